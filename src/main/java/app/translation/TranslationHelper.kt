/*
 * Connects Android view translation to Compose semantics nodes, found by virtual id in the owner's
 * node map. buildTranslationRequests sends one request per node that has text;
 * dispatchTranslationResponses, on API 31 or later, makes sure results reach
 * applyTranslationResponses on the main thread, which passes each translated text to its node's
 * SetTextSubstitution action. Ids with no node, text or action are skipped.
 */
package app.translation

import android.os.Build
import android.os.Looper
import android.util.LongSparseArray
import android.view.translation.TranslationRequestValue
import android.view.translation.ViewTranslationRequest
import android.view.translation.ViewTranslationResponse
import app.focus.SemanticsNodeWithAdjustedBounds
import app.focus.TranslationApi
import androidx.compose.ui.semantics.getOrNull
import dispatch.DispatchTask
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import java.util.function.Consumer

object TranslationHelper {
    @JvmStatic
    fun applyTranslationResponses(owner: AndroidContentCaptureManager, array: LongSparseArray<ViewTranslationResponse>) {
        // Walks by position rather than by key, since the LongSparseArray keys are sparse virtual
        // ids.
        var index = 0
        val size = array.size()
        while (index < size) {
            val key = array.keyAt(index)
            val response = array[key]
            val value = response?.let { TranslationApi.responseValue(it) }
            val text = value?.text
            if (text != null) {
                // Keys are Long but the node map is indexed by Int, so each key is narrowed with
                // toInt.
                val entry: SemanticsNodeWithAdjustedBounds? = owner.nodes()[key.toInt()]
                val node = entry?.node
                if (node != null) {
                    val action = node.config.getOrNull(SemanticsActions.SetTextSubstitution)
                    // The safe call yields null when the node has no SetTextSubstitution action,
                    // which skips the node.
                    val translate = action?.action as ((AnnotatedString) -> Boolean)?
                    if (translate != null) {
                        translate(AnnotatedString(text.toString()))
                    }
                }
            }
            index++
        }
    }

    fun buildTranslationRequests(
        owner: AndroidContentCaptureManager,
        virtualIds: LongArray,
        supportedFormats: IntArray,
        requestsCollector: Consumer<ViewTranslationRequest>,
    ) {
        for (id in virtualIds) {
            val entry: SemanticsNodeWithAdjustedBounds? = owner.nodes()[id.toInt()]
            val node = entry?.node
            if (node != null) {
                TranslationApi.prepare()
                val builder = TranslationApi.newRequest(owner.view.autofillId, node.id)
                val textList = node.config.getOrNull(SemanticsProperties.Text)
                // Multiple text segments become one string, so ["a", "b"] turns into "a\nb".
                val text = textList?.joinToString("\n")
                if (text != null) {
                    TranslationApi.setValue(builder, TranslationRequestValue.forText(AnnotatedString(text)))
                    requestsCollector.accept(builder.build())
                }
            }
        }
    }

    fun dispatchTranslationResponses(owner: AndroidContentCaptureManager, array: LongSparseArray<ViewTranslationResponse>) {
        // Below API 31 the responses are dropped without effect.
        if (Build.VERSION.SDK_INT < 31) {
            return
        }
        // Off the main thread the work is posted to the owner's view as a DispatchTask, so the
        // responses are applied on the main thread.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            applyTranslationResponses(owner, array)
        } else {
            owner.view.post(DispatchTask(owner, 3, array))
        }
    }
}

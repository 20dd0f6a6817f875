package app.lambda

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda

/** Puts the autofill settings activity's content (a composable lambda) on screen. */
object AutofillRegistry {
    @JvmStatic
    fun registerAll(activity: ComponentActivity, content: ComposableLambda) {
        @Suppress("UNCHECKED_CAST")
        activity.setContent(content = content as @Composable () -> Unit)
    }
}

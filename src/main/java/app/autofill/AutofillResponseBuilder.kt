/*
 * Builds the pieces of an autofill reply: pending-intent senders, the row shown for a dataset, the
 * dataset itself, save info and the save-activity intent. buildDataset calls
 * buildPresentationTitle for the row's subtitle and buildPresentation for its layout, then maps
 * each field ref to its autofill id. buildSaveSender wraps buildSaveIntent, and both sender
 * methods draw request codes from one shared counter.
 */
package app.autofill

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.service.autofill.Dataset
import android.service.autofill.SaveInfo
import android.view.autofill.AutofillValue
import android.widget.RemoteViews
import app.autofill.credentials.CredentialType
import app.autofill.credentials.DatasetPlan
import app.autofill.credentials.FieldFill
import app.autofill.credentials.FormCluster
import app.autofill.credentials.FormType
import cloud.ralvifen.password.R
import cloud.ralvifen.password.autofill.AutofillSaveActivity
import java.util.concurrent.atomic.AtomicInteger
import structure.AutofillFields

internal object AutofillResponseBuilder {
    /**
     * Each call takes the next value, so pending intents built here get distinct request codes
     * rather than replacing one another under FLAG_CANCEL_CURRENT.
     */
    private val requestCodes = AtomicInteger(0x4100)

    fun activityIntentSender(context: Context, intent: Intent): IntentSender {
        var flags = PendingIntent.FLAG_CANCEL_CURRENT
        // Android 12 and later require a mutability flag, and a mutable intent lets the framework
        // add its extras when it launches the activity.
        if (Build.VERSION.SDK_INT >= 31) flags = flags or PendingIntent.FLAG_MUTABLE
        return PendingIntent.getActivity(context, requestCodes.incrementAndGet(), intent, flags).intentSender
    }

    fun buildPresentationTitle(context: Context, plan: DatasetPlan): String? {
        val username = plan.entry.username.takeUnless { it.isBlank() }
        val kindLabel = when (plan.entry.kind) {
            "apikey" -> context.getString(R.string.autofill_eo_kind_apikey)
            "secret" -> context.getString(R.string.autofill_eo_kind_secret)
            else -> null
        }
        // The username wins; an apikey or secret entry without one falls back to its kind label,
        // and any other kind falls back to null.
        val title = username ?: kindLabel
        val fills = plan.fills as List<FieldFill>
        // With exactly one fill and that fill TOTP, a user "bob" gives the code-for string built
        // on "bob", and no title gives it built on the login label; every other case keeps the
        // plain title.
        return when {
            fills.isEmpty() || fills.none { it.source == CredentialType.TOTP } -> title
            fills.size == 1 -> {
                val base = title ?: context.getString(R.string.autofill_label_login)
                context.getString(R.string.autofill_label_code_for, base)
            }
            else -> title
        }
    }

    fun buildPresentation(context: Context, title: String, subtitle: String?): RemoteViews {
        return RemoteViews(context.packageName, R.layout.item_autofill).apply {
            setTextViewText(R.id.autofill_title, title)
            // A blank or null subtitle hides the subtitle view instead of showing empty text.
            if (subtitle.isNullOrBlank()) {
                setViewVisibility(R.id.autofill_subtitle, android.view.View.GONE)
            } else {
                setTextViewText(R.id.autofill_subtitle, subtitle)
            }
        }
    }

    fun buildDataset(context: Context, fields: AutofillFields, plan: DatasetPlan, values: Map<Int, String>): Dataset {
        val entry = plan.entry
        val title = entry.title.takeUnless { it.isBlank() } ?: entry.username
        val presentationTitle = buildPresentationTitle(context, plan)
        val presentation = buildPresentation(context, title, presentationTitle)
        val builder = Dataset.Builder(presentation)
        // Only refs present in values are set, so fields with no resolved value stay out of the
        // dataset.
        for ((ref, value) in values) {
            builder.setValue(fields.autofillIdOf(ref), AutofillValue.forText(value))
        }
        return builder.build()
    }

    fun buildSaveInfo(fields: AutofillFields, cluster: FormCluster): SaveInfo? {
        val saveable = cluster.formType == FormType.LOGIN ||
            cluster.formType == FormType.SIGNUP ||
            cluster.formType == FormType.CHANGE_PASSWORD
        if (!saveable) return null
        // A new-password field is preferred over a current one; with neither, no save info is
        // built.
        val passwordTarget = cluster.newPasswordFields().firstOrNull() ?: cluster.passwordFields().firstOrNull() ?: return null
        val username = cluster.findUsernameField()
        val builder = SaveInfo.Builder(
            if (username != null) SaveInfo.SAVE_DATA_TYPE_USERNAME or SaveInfo.SAVE_DATA_TYPE_PASSWORD else SaveInfo.SAVE_DATA_TYPE_PASSWORD,
            arrayOf(fields.autofillIdOf(passwordTarget.node.ref)),
        )
        if (username != null) builder.setOptionalIds(arrayOf(fields.autofillIdOf(username.node.ref)))
        builder.setFlags(SaveInfo.FLAG_SAVE_ON_ALL_VIEWS_INVISIBLE)
        return builder.build()
    }

    fun buildSaveIntent(context: Context, token: String): Intent {
        return Intent(context, AutofillSaveActivity::class.java)
            .putExtra("cloud.ralvifen.password.autofill.SAVE_TOKEN", token)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    fun buildSaveSender(context: Context, token: String): IntentSender {
        // One-shot and immutable: the save token is fixed in the intent and the sender fires once.
        var flags = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        return PendingIntent.getActivity(context, requestCodes.incrementAndGet(), buildSaveIntent(context, token), flags).intentSender
    }
}

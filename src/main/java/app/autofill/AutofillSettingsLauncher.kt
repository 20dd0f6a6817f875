/*
 * Opens a system settings screen or starts CoreHost, depending on the mode given at construction.
 * Mode 0 asks the system to let the user choose this package as the autofill service, and falls
 * back to the general settings screen when no activity handles that request. Mode 1 opens general
 * settings directly. Each settings launch goes through startActivityAsNeeded.
 */
package app.autofill

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import cloud.ralvifen.password.core.CoreHost

internal class AutofillSettingsLauncher(
    private val context: Context,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val requestIntent = Intent(
                    Settings.ACTION_REQUEST_SET_AUTOFILL_SERVICE,
                    Uri.parse("package:${context.packageName}")
                )
                try {
                    context.startActivityAsNeeded(requestIntent)
                } catch (e: ActivityNotFoundException) {
                    try {
                        context.startActivityAsNeeded(Intent(Settings.ACTION_SETTINGS))
                    } catch (e1: ActivityNotFoundException) {
                    }
                }
            }
            1 -> {
                try {
                    context.startActivityAsNeeded(Intent(Settings.ACTION_SETTINGS))
                } catch (e: ActivityNotFoundException) {
                }
            }
            else -> CoreHost.start(context)
        }
    }
}

// Outside an activity the intent has to open a new task.
private fun Context.startActivityAsNeeded(intent: Intent) {
    if (this !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(intent)
}

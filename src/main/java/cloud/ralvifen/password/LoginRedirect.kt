@file:JvmName("LoginRedirect")

package cloud.ralvifen.password

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.flow.LoginCompleter
import kotlinx.coroutines.launch

/** The account sign-in's redirect back into the app (the manifest's VIEW filter), completed by the core. */
fun completeLogin(activity: MainActivity, intent: Intent?) {
    val uri = intent?.data ?: return
    if (intent.action != Intent.ACTION_VIEW) return
    activity.lifecycleScope.launch { LoginCompleter(uri).complete() }
}

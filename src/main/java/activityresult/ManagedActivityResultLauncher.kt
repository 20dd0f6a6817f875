// androidx.activity's ManagedActivityResultLauncher, whose constructor the library keeps internal:
// the launcher that VaultScreensAndHelpers.rememberLauncher returns, launching through the holder's
// current registration.
package activityresult

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat

class ManagedActivityResultLauncher(private val holder: ActivityResultLauncherHolder) : ActivityResultLauncher<Any?>() {
    override fun launch(input: Any?, options: ActivityOptionsCompat?) {
        holder.launch(input, options)
    }

    override fun unregister() {
        throw UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult")
    }

    override val contract: ActivityResultContract<Any?, *>
        get() = holder.launcher?.contract ?: throw IllegalStateException("Launcher has not been initialized")
}

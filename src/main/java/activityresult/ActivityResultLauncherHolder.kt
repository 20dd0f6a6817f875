// androidx.activity's ActivityResultLauncherHolder (internal to the library), which the Compose
// launcher of VaultScreensAndHelpers.rememberLauncher needs: holds the registry's launcher, which
// RegisterLauncherEffect renews.
package activityresult

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat

class ActivityResultLauncherHolder {
    var launcher: ActivityResultLauncher<Any?>? = null

    fun launch(input: Any?, options: ActivityOptionsCompat?) {
        launcher?.launch(input, options) ?: throw IllegalStateException("Launcher has not been initialized")
    }

    fun unregister() {
        launcher?.unregister() ?: throw IllegalStateException("Launcher has not been initialized")
    }
}

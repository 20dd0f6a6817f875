// The register effect of VaultScreensAndHelpers.rememberLauncher: registers the contract under the key,
// forwards each result to the latest onResult and unregisters when disposed.
package activityresult

import android.net.Uri
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State

class RegisterLauncherEffect(
    private val holder: ActivityResultLauncherHolder,
    private val registry: ActivityResultRegistry,
    private val key: String,
    private val contract: ActivityResultContract<Any?, Uri?>,
    private val onResult: State<(Any?) -> Any?>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        holder.launcher = registry.register(key, contract) { result -> onResult.value(result) }
        return (scope as DisposableEffectScope).onDispose { holder.unregister() }
    }
}

// The register effect of rememberLauncher under its R8 name (kind 3 of an R8 lambda group, the only
// kind built): registers the contract under the key, forwards each result to the latest onResult and
// unregisters when disposed.
package F

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State

class j0_2(
    private val holder: d.a_2,
    private val registry: ActivityResultRegistry,
    private val key: String,
    private val contract: ActivityResultContract<Any?, Any?>,
    private val onResult: State<(Any?) -> Any?>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        holder.launcher = registry.register(key, contract) { result -> onResult.value(result) }
        return (scope as DisposableEffectScope).onDispose { holder.unregister() }
    }
}

// Compose activity's ManagedActivityResultLauncher under its R8 name, as the ActivityResultLauncher it
// is: i_2(holder) = the launcher that rememberLauncher returns (the library keeps its constructor
// internal), launching through the holder's current registration; g0 = launch.
package d

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat

typealias i_2 = ActivityResultLauncher<Any?>

fun i_2(holder: a_2): ActivityResultLauncher<Any?> = object : ActivityResultLauncher<Any?>() {
    override fun launch(input: Any?, options: ActivityOptionsCompat?) {
        holder.launch(input, options)
    }

    override fun unregister() {
        throw UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult")
    }

    override val contract: ActivityResultContract<Any?, *>
        get() = holder.launcher?.contract ?: throw IllegalStateException("Launcher has not been initialized")
}

/** launch */
fun ActivityResultLauncher<Any?>.g0(input: Any?) = launch(input)

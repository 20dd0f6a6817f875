// rememberSaveable's update action: run as a side effect, it hands the holder the latest saver,
// registry, key, value and inputs.
package compose.runtime

import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver

class SaveableHolderUpdate(
    private val holder: SaveableHolder,
    private val saver: Saver<Any?, Any>,
    private val registry: SaveableStateRegistry?,
    private val key: String,
    private val value: Any?,
    private val inputs: Array<Any?>,
) : () -> Unit {
    override fun invoke() {
        holder.update(saver, registry, key, value, inputs)
    }
}

// Compose's saveable SaverKt under its R8 holder name: a = autoSaver().
package Z

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.autoSaver

object n_2 {
    @JvmField
    val a: Saver<Any?, Any> = autoSaver()
}

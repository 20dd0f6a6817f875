// Modifier.Companion under its R8 name.
package c0

import androidx.compose.ui.Modifier

object n_2 {
    @JvmField val a: Modifier = Modifier
}

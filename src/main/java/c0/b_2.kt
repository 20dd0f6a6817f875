// Alignment.Companion under its R8 name.
package c0

import androidx.compose.ui.Alignment

object b_2 {
    @JvmField val i: Alignment = Alignment.TopStart
    @JvmField val n: Alignment.Vertical = Alignment.Top
    @JvmField val o: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val q: Alignment.Horizontal = Alignment.Start
    @JvmField val r: Alignment.Horizontal = Alignment.CenterHorizontally
}

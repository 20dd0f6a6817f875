// Compose UI text's FontFamily.Companion under its R8 name; c = Monospace.
package O0

import androidx.compose.ui.text.font.FontFamily

object q_2 {
    @JvmField
    val c: FontFamily = FontFamily.Monospace
}

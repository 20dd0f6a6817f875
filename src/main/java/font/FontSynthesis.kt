// Compose's FontSynthesis from its int value (the library keeps that constructor internal), as
// font.TypefaceRequest prints it: 0 None, 1 Weight, 2 Style, 3 All.
package font

import androidx.compose.ui.text.font.FontSynthesis

@Suppress("FunctionName")
fun FontSynthesis(value: Int): FontSynthesis = when (value) {
    0 -> FontSynthesis.None
    1 -> FontSynthesis.Weight
    2 -> FontSynthesis.Style
    else -> FontSynthesis.All
}

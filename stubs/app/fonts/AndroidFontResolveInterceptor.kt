// Stand-in for Compose's AndroidFontResolveInterceptor, which the library keeps internal: holds the
// user's font weight adjustment and applies it to a weight.
package app.fonts

import androidx.compose.ui.text.font.FontWeight

class AndroidFontResolveInterceptor(val fontWeightAdjustment: Int) {
    fun interceptFontWeight(fontWeight: FontWeight): FontWeight =
        if (fontWeightAdjustment == 0 || fontWeightAdjustment == Int.MAX_VALUE) fontWeight
        else FontWeight((fontWeight.weight + fontWeightAdjustment).coerceIn(1, 1000))
}

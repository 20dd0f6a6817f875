// Compose's FontFamily under the name font.TypefaceRequest gives it.
package font

typealias FontFamily = androidx.compose.ui.text.font.FontFamily

// Compose UI text's GenericFontFamily under its R8 name, held as the FontFamily it is (O0.q_2's
// families are typed so).
package O0

typealias m_2 = androidx.compose.ui.text.font.FontFamily

// Compose UI text's TextStyle under its R8 name.
package J0

typealias J_2 = androidx.compose.ui.text.TextStyle

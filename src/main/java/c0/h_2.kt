// Compose UI's Alignment.Vertical under its R8 name.
package c0

typealias h_2 = androidx.compose.ui.Alignment.Vertical

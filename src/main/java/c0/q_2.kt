// Compose UI's Modifier under its R8 name.
package c0

typealias q_2 = androidx.compose.ui.Modifier

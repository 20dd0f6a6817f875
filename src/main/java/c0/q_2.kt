// Compose UI's Modifier under its R8 name; e = then.
package c0

import androidx.compose.ui.Modifier

typealias q_2 = Modifier

/** then */
fun Modifier.e(other: Modifier): Modifier = then(other)

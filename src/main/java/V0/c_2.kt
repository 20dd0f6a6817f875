// Compose's Density(density, fontScale) under its R8 name.
package V0

import androidx.compose.ui.unit.Density

typealias c_2 = Density

fun c_2(density: Float, fontScale: Float): Density = Density(density, fontScale)

// Compose's Density under the name app.focus.ReceiverFunction3 gives it, and its factory.
package app.unit

import androidx.compose.ui.unit.Density

typealias ScreenDensity = Density

@Suppress("FunctionName")
fun ScreenDensity(density: Float, fontScale: Float): Density = Density(density, fontScale)

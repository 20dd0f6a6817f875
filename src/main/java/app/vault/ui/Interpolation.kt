package app.vault.ui

/** Compose's linear interpolation under the name the offset helpers use. */
object Interpolation {
    @JvmStatic
    fun lerp(start: Float, stop: Float, fraction: Float): Float = androidx.compose.ui.util.lerp(start, stop, fraction)
}

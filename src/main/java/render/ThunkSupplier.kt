package render

/**
 * Wraps [delegate]: kinds 0 and 1 run it and answer true; any other kind reads its value as
 * a fraction clamped to 0..1.
 */
internal class ThunkSupplier(
    private val delegate: () -> Any?,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        // Other kinds need a Number from delegate or the cast throws; e.g. 1.7 becomes 1.0.
        return when (kind) {
            0 -> { delegate.invoke(); true }
            1 -> { delegate.invoke(); true }
            else -> (delegate.invoke() as Number).toFloat().coerceIn(0f, 1f)
        }
    }
}

package app.autofill

import app.flow.UpdateState

/**
 * A progress value, one class for several kinds; the kind built (2) is the update download's share done, from 0
 * to 1 (0 while the size is unknown).
 */
class ProgressSupplier(@Suppress("UNUSED_PARAMETER") kind: Int, private val state: Any?) : () -> Float {
    override fun invoke(): Float {
        val update = state as UpdateState
        return if (update.total > 0L) (update.received.toDouble() / update.total).coerceIn(0.0, 1.0).toFloat() else 0.0f
    }
}

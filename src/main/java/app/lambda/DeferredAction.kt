/*
 * Defers one of two actions behind a no-argument function; the constructor used fixes kind, and
 * invoke returns Unit either way.
 */
package app.lambda

import androidx.activity.OnBackPressedCallback

class DeferredAction private constructor(
    val kind: Int,
    val flag: Boolean,
    val target: Any,
) : () -> Any? {
    /**
     * A plain function target gets kind 1.
     */
    constructor(target: () -> Any?, flag: Boolean) : this(1, flag, target)

    constructor(target: OnBackPressedCallback, flag: Boolean) : this(0, flag, target)

    override fun invoke(): Any? {
        when (kind) {
            // Kind 0 comes from the OnBackPressedCallback constructor and copies flag into
            // isEnabled.
            0 -> {
                val effect = target as OnBackPressedCallback
                effect.isEnabled = flag
                // Notify the listener that the enabled state was set
                val callback = effect.enabledChangedCallback
                if (callback != null) {
                    (callback as () -> Any?).invoke()
                }
                return Unit
            }
            else -> {
                // Any other kind runs the target only when flag is true.
                if (flag) {
                    (target as () -> Any?).invoke()
                }
                return Unit
            }
        }
    }
}

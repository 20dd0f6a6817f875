package actions

/**
 * Wraps an action so the unlock screen can hand the same one to the keyboard's done action (kind 3)
 * and to the unlock button (kind 4); both kinds run it.
 */
class ActionWrapper(private val action: () -> Any?, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() {
        action()
    }
}

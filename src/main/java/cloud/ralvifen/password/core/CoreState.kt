package cloud.ralvifen.password.core

/** Lifecycle of the embedded core instance. */
sealed interface CoreState {
    /**
     * Initial state, and set again on every start or reset.
     */
    data object Starting : CoreState
    /**
     * Set only after the core is published and its event pump is running.
     */
    data object Ready : CoreState

    /**
     * Startup failed. [code] is a short error code, [message] the text shown to the user,
     * and [canReset] whether the failure allows resetting the local data.
     */
    data class Failed(
        val code: String,
        val message: String,
        val canReset: Boolean,
    ) : CoreState
}

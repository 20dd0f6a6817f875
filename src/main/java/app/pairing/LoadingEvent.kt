package app.pairing

/**
 * The settings tab's view model as the Java sync sections name it: [PairingViewModel] is the only
 * implementation. Declares what those sections call on it.
 */
interface LoadingEvent {
    /** The sync switch (true: on). */
    fun setEnabled(enabled: Boolean)

    /** Runs one sync call ([callback] is a suspend task of the continuation style) unless one runs. */
    fun startSyncing(callback: (Any?) -> Any?)

    fun cancelPairing()

    companion object {
        /** The pairing-status poll, for its continuation (SyncContinuation). */
        @JvmStatic
        suspend fun pollPairStatus(owner: LoadingEvent) = (owner as PairingViewModel).pollPairStatus(owner)
    }
}

package app.pairing

import androidx.compose.runtime.MutableState

/**
 * Joins a sync with the recovery key typed into [keyState] (kind 0, the only one built): it closes
 * the dialog ([dialogState]), clears the field and runs the join as a sync call.
 */
class JoinSyncAction(
    private val viewModel: PairingViewModel,
    private val keyState: MutableState<Any?>,
    private val dialogState: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    override fun invoke() {
        val key = (keyState.value as String).trim()
        dialogState.value = false
        keyState.value = ""
        viewModel.startSyncing(object : SuspendTask() {
            override suspend fun invoke() = syncJoinAction(key)
        })
    }
}

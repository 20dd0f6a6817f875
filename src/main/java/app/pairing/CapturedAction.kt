package app.pairing

import androidx.compose.runtime.MutableState

/**
 * R8 lambda group; the kind built (0) joins a sync with the recovery key typed into [keyState]: it
 * closes the dialog ([dialogState]), clears the field and runs the join as a sync call.
 */
class CapturedAction(
    private val viewModel: PairingViewModel,
    private val keyState: MutableState<Any?>,
    private val dialogState: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    override fun invoke() {
        val key = (keyState.value as String).trim()
        dialogState.value = false
        keyState.value = ""
        viewModel.startSyncing(object : ContinuationTask() {
            override suspend fun invoke() = syncJoinCoroutine(key)
        })
    }
}

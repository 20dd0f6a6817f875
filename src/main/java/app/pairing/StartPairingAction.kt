package app.pairing

/**
 * The sync sections' pairing buttons, by kind: 2 and 4 invite another device (this device already
 * syncs), 3 and 5 prepare this device to be invited.
 */
class StartPairingAction(private val viewModel: PairingViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        viewModel.startPairing(isHost = kind == 2 || kind == 4)
    }
}

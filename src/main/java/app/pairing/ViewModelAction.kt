package app.pairing

/**
 * R8 lambda group of the sync sections' pairing buttons: kinds 2 and 4 invite another device (this
 * device already syncs), kinds 3 and 5 prepare this device to be invited.
 */
class ViewModelAction(private val viewModel: PairingViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        viewModel.startPairing(isHost = kind == 2 || kind == 4)
    }
}

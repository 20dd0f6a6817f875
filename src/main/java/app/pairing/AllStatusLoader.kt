package app.pairing

/** The first load of the settings tab: sync, account, update and device status. */
suspend fun loadAllStatus(viewModel: PairingViewModel) {
    loadSyncStatus(viewModel)
    loadAccountStatus(viewModel)
    UpdateStatusLoader(viewModel).invoke()
    loadDeviceStatus(viewModel)
}

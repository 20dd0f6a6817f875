package app.pairing

/** The first load of the settings tab: sync, account, update and device status. */
suspend fun StateRefresher(viewModel: PairingViewModel) {
    loadSyncStatus(viewModel)
    loadAccountStatus(viewModel)
    StatusUpdateTask(viewModel).invoke()
    loadDeviceStatus(viewModel)
}

package app.vault.ui

/** Dismisses the backup view model's message: kind 6 on the export screen, 7 on the import screen. */
internal class DismissBackupMessage(
    private val viewModel: BackupViewModel,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.clearMessage()
    }
}

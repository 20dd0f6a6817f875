package app.vault.ui

/**
 * The back actions of the vault's sub-pages (15 change password, 16 export, 17 import): each pops the
 * top of the vault's back stack.
 */
class PageBackAction(
    private val viewModel: UnlockViewModel,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.popPage()
    }
}

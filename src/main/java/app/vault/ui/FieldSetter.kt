package app.vault.ui

import kotlinx.coroutines.flow.update

/**
 * kind picks the draft field this setter writes: 0 title, 1 username, 2 password, 3 url, 4 notes,
 * 5 kind, 6 totp, 7 tags, any other value expires. While the draft is null it stays null.
 * update retries the copy if the flow changed concurrently.
 */
class FieldSetter(
    private val viewModel: VaultViewModel,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (kind) {
            0 ->
                viewModel.draftFlow.update { current ->
                    current?.copy(title = value)
                }
            1 ->
                viewModel.draftFlow.update { current ->
                    current?.copy(username = value)
                }
            2 ->
                viewModel.draftFlow.update { current ->
                    current?.copy(password = value)
                }
            3 ->
                viewModel.draftFlow.update { current ->
                    current?.copy(url = value)
                }
            4 ->
                viewModel.draftFlow.update { current ->
                    current?.copy(notes = value)
                }
            5 ->
                viewModel.draftFlow.update { current ->
                    current?.copy(kind = value)
                }
            6 ->
                viewModel.draftFlow.update { current ->
                    current?.copy(totp = value)
                }
            7 ->
                viewModel.draftFlow.update { current ->
                    current?.copy(tags = value)
                }
            else ->
                viewModel.draftFlow.update { current ->
                    current?.copy(expires = value)
                }
        }
    }
}

package app.vault.ui

import androidx.compose.runtime.MutableState

/**
 * The import screen's .kdbx merge: mode 0 keeps the picked file and opens the credentials prompt,
 * mode 1 takes the credentials and imports the file (FilePickerCallback).
 */
@Suppress("UNCHECKED_CAST")
internal fun ImportResultHandler(viewModel: BackupViewModel, promptOpen: MutableState<Any?>, mode: Int): (Any?) -> Unit =
    FilePickerCallback(viewModel, promptOpen as MutableState<Boolean>, mode)

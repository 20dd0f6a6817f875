package app.vault.ui

import androidx.compose.runtime.MutableState

/** 调用 loader，把结果写入 error 状态。 */
private suspend fun loadState(loader: suspend () -> String?, error: MutableState<String?>) {
  // A null result clears any earlier error; a non-null string becomes the error.
  error.value = loader()
}

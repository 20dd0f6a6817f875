/*
 * Clears a non-null error after fifteen seconds; with no error set it returns at once.
 */
package app.vault.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun clearErrorAfterDelay(error: MutableState<String?>) {
  if (error.value != null) {
    delay(15_000L)
    error.value = null
  }
}

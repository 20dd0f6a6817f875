/*
 * Generates a secret from the current generator options and publishes it to UI state.
 */
package app.vault.ui

import androidx.compose.runtime.MutableState
import app.vault.GeneratorOptions
import cloud.ralvifen.password.core.GeneratedSecret

private suspend fun generateSecretAction(vm: VaultViewModel, generatorOptionsState: MutableState<GeneratorOptions>, generatedSecretState: MutableState<GeneratedSecret?>) {
    // A failed request stores null, clearing any secret shown before.
    generatedSecretState.value = vm.generateSecret(generatorOptionsState.value)
}

package app.vault.ui

import app.sync.MutableState2
import app.vault.GeneratorOptions
import cloud.ralvifen.password.core.GeneratedSecret

/**
 * A failed generation stores null, which replaces any previously generated secret.
 */
private suspend fun generateSecretAction(vm: VaultViewModel, generatorOptionsState: MutableState2<GeneratorOptions>, generatedSecretState: MutableState2<GeneratedSecret?>) {
    generatedSecretState.value = vm.generateSecret(generatorOptionsState.value)
}

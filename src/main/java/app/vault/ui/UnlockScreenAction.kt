package app.vault.ui

import androidx.compose.runtime.MutableState

/**
 * The unlock screen's unlock action (UnlockWithPasswordAction): with no lockout left ([stage] 0), not busy
 * and a password typed, clears the field and unlocks with the password and the picked key file.
 */
@Suppress("UNCHECKED_CAST", "FunctionName")
internal fun UnlockAction(
    stage: Int,
    password: MutableState<Any?>,
    busy: MutableState<Any?>,
    keyFile: MutableState<Any?>,
    viewModel: UnlockViewModel,
): () -> Unit = UnlockWithPasswordAction(
    stage,
    password as MutableState<String>,
    busy as MutableState<Boolean>,
    keyFile as MutableState<KeyFile?>,
    viewModel,
)

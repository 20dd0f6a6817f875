package app.vault.ui;

import androidx.lifecycle.ViewModelKt;
import cloud.ralvifen.password.core.VaultCreds;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import app.async.CoroutineLauncher;

/**
 * Collects the current and confirmation credentials and starts a master password change, unless
 * one is already running.
 */
public final class SubmitCredentialsAction implements Function0<Object> {
    public final MutableState confirmNameInput;
    public final MutableState confirmSecretInput;
    public final MutableState errorInput;
    public final MutableState nameInput;
    public final MutableState secretInput;
    public final UnlockViewModel state;
    public final MutableState submitting;

    public SubmitCredentialsAction(UnlockViewModel vaultActions, MutableState mutableState2, MutableState mutableState22, MutableState mutableState23, MutableState mutableState24, MutableState mutableState25, MutableState mutableState26) {
        this.state = vaultActions;
        this.submitting = mutableState2;
        this.nameInput = mutableState22;
        this.secretInput = mutableState23;
        this.confirmNameInput = mutableState24;
        this.confirmSecretInput = mutableState25;
        this.errorInput = mutableState26;
    }

    @Override
    public final Object invoke() {
        this.submitting.setValue(false);
        String str = (String) this.nameInput.getValue();
        KeyFile keyFile = (KeyFile) this.secretInput.getValue();
        // A missing key file becomes null bytes rather than an error.
        VaultCreds creds = new VaultCreds(str, keyFile != null ? keyFile.bytes : null);
        String str2 = (String) this.confirmNameInput.getValue();
        KeyFile keyFile2 = (KeyFile) this.confirmSecretInput.getValue();
        VaultCreds creds2 = new VaultCreds(str2, keyFile2 != null ? keyFile2.bytes : null);
        // The values were read above, so clearing the inputs now does not affect the credentials
        // being sent. The key-file inputs are left as they are. The inputs are cleared even when
        // the busy check below skips the change.
        this.nameInput.setValue("");
        this.confirmNameInput.setValue("");
        this.errorInput.setValue("");
        UnlockViewModel vaultActions = this.state;
        // Skips launching while the actions report busy.
        if (!((Boolean) vaultActions.isBusy.getValue()).booleanValue()) {
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(vaultActions), null, null, new MasterPasswordChanger(vaultActions, creds, creds2, null), 3);
        }
        return Unit.INSTANCE;
    }
}

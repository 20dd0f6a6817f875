package app.vault.ui;

import androidx.lifecycle.ViewModelKt;
import cloud.ralvifen.password.core.VaultCreds;

import app.functions.ActionCallback;
import app.runtime.UnitValue;
import app.sync.MutableState2;
import app.tasks.CoroutineLauncher;

/**
 * Collects the current and confirmation credentials and starts a master password change, unless
 * one is already running.
 */
public final class SubmitCredentialsAction implements ActionCallback {
    public final MutableState2 confirmNameInput;
    public final MutableState2 confirmSecretInput;
    public final MutableState2 errorInput;
    public final MutableState2 nameInput;
    public final MutableState2 secretInput;
    public final VaultActions state;
    public final MutableState2 submitting;

    public SubmitCredentialsAction(VaultActions vaultActions, MutableState2 mutableState2, MutableState2 mutableState22, MutableState2 mutableState23, MutableState2 mutableState24, MutableState2 mutableState25, MutableState2 mutableState26) {
        this.state = vaultActions;
        this.submitting = mutableState2;
        this.nameInput = mutableState22;
        this.secretInput = mutableState23;
        this.confirmNameInput = mutableState24;
        this.confirmSecretInput = mutableState25;
        this.errorInput = mutableState26;
    }

    @Override
    public final Object run() {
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
        VaultActions vaultActions = this.state;
        // Skips launching while the actions report busy.
        if (!((Boolean) vaultActions.isBusy.getValue()).booleanValue()) {
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(vaultActions), null, null, new MasterPasswordChanger(vaultActions, creds, creds2, null), 3);
        }
        return UnitValue.INSTANCE;
    }
}

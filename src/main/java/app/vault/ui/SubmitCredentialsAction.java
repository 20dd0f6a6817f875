/*
 * Submit handler for a change-master-password dialog. It closes the dialog and builds the current
 * and new VaultCreds from the state holders. It then clears the three password text fields and
 * launches MasterPasswordChanger in the view model's scope, unless the view model reports it is
 * busy. The key file selections are read but not reset.
 */
package app.vault.ui;

import androidx.lifecycle.ViewModelKt;
import cloud.ralvifen.password.core.VaultCreds;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import app.async.CoroutineLauncher;

public final class SubmitCredentialsAction implements Function0<Object> {
    public final MutableState newPassword;
    public final MutableState newKeyFile;
    public final MutableState confirmPassword;
    public final MutableState currentPassword;
    public final MutableState currentKeyFile;
    public final UnlockViewModel viewModel;
    public final MutableState dialogOpen;

    public SubmitCredentialsAction(UnlockViewModel viewModel, MutableState dialogOpen, MutableState currentPassword, MutableState currentKeyFile, MutableState newPassword, MutableState newKeyFile, MutableState confirmPassword) {
        this.viewModel = viewModel;
        this.dialogOpen = dialogOpen;
        this.currentPassword = currentPassword;
        this.currentKeyFile = currentKeyFile;
        this.newPassword = newPassword;
        this.newKeyFile = newKeyFile;
        this.confirmPassword = confirmPassword;
    }

    @Override
    public final Object invoke() {
        // The dialog closes even when the busy check below stops the change from starting.
        this.dialogOpen.setValue(false);
        String currentPasswordText = (String) this.currentPassword.getValue();
        KeyFile currentKey = (KeyFile) this.currentKeyFile.getValue();
        // When no key file is selected, the key bytes are null, so the credentials rely on the
        // password alone.
        VaultCreds currentCreds = new VaultCreds(currentPasswordText, currentKey != null ? currentKey.bytes : null);
        String newPasswordText = (String) this.newPassword.getValue();
        KeyFile newKey = (KeyFile) this.newKeyFile.getValue();
        VaultCreds newCreds = new VaultCreds(newPasswordText, newKey != null ? newKey.bytes : null);
        // The values were already copied into the creds above, so clearing them here does not
        // alter the pending request.
        this.currentPassword.setValue("");
        this.newPassword.setValue("");
        this.confirmPassword.setValue("");
        UnlockViewModel viewModel = this.viewModel;
        // While busy, the entered credentials are dropped: the fields are already cleared and no
        // change is attempted.
        if (!((Boolean) viewModel.isBusy.getValue()).booleanValue()) {
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new MasterPasswordChanger(viewModel, currentCreds, newCreds, null), 3);
        }
        return Unit.INSTANCE;
    }
}

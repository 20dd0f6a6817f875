package app.vault.ui;

import android.content.Context;

import java.util.List;

import app.functions.ActionCallback;
import app.functions.Callback;
import app.runtime.UnitValue;
import app.scopes.LaunchScope;
import app.sync.MutableState2;
import app.tasks.CoroutineLauncher;

/**
 * Captures the import inputs at construction and starts the import as a background task when run.
 */
public final class ImportVaultAction implements ActionCallback {
    public final Context context;
    public final LaunchScope scope;
    public final MutableState2 errorState;
    public final List items;
    public final MutableState2 loadingState;
    public final String name;
    public final Callback onDone;
    public final MutableState2 resultState;
    public final VaultActions state;
    public final VaultViewModel viewModel;

    public ImportVaultAction(LaunchScope coroutineScope, List list, String str, Callback callback, Context context, VaultViewModel vaultViewModel, VaultActions vaultActions, MutableState2 mutableState2, MutableState2 mutableState22, MutableState2 mutableState23) {
        this.scope = coroutineScope;
        this.items = list;
        this.name = str;
        this.onDone = callback;
        this.context = context;
        this.viewModel = vaultViewModel;
        this.state = vaultActions;
        this.loadingState = mutableState2;
        this.errorState = mutableState22;
        this.resultState = mutableState23;
    }

    @Override
    public final Object run() {
        LaunchScope coroutineScope = this.scope;
        List list = this.items;
        String str = this.name;
        Callback callback = this.onDone;
        Context context = this.context;
        VaultViewModel vaultViewModel = this.viewModel;
        VaultActions vaultActions = this.state;
        MutableState2 mutableState2 = this.loadingState;
        MutableState2 mutableState22 = this.errorState;
        MutableState2 mutableState23 = this.resultState;
        // Returns at once; the loading, error and result states and onDone are handled by the
        // launched task, not here. Each call starts a separate task. The trailing null gives the
        // new task no continuation yet.
        CoroutineLauncher.launch(coroutineScope, null, null, new ImportOtpAction(list, str, callback, context, vaultViewModel, vaultActions, mutableState2, mutableState22, mutableState23, null), 3);
        return UnitValue.INSTANCE;
    }
}

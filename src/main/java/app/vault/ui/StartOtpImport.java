/*
 * A click action that starts an OTP import. The constructor captures the scope, the items, a name,
 * a completion callback, the context, both view models and three MutableStates. Each invoke
 * launches a new ImportOtpAction with all of them in that scope and returns Unit at once. The
 * import itself runs in the launched coroutine.
 */
package app.vault.ui;

import android.content.Context;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import app.async.CoroutineLauncher;

public final class StartOtpImport implements Function0<Object> {
    public final Context context;
    public final CoroutineScope scope;
    public final MutableState errorState;
    public final List items;
    public final MutableState loadingState;
    public final String name;
    public final Function1 onDone;
    public final MutableState resultState;
    public final UnlockViewModel state;
    public final VaultViewModel viewModel;

    /**
     * The three states are stored in order as loadingState, errorState and resultState. invoke
     * passes them to ImportOtpAction in that same order.
     */
    public StartOtpImport(CoroutineScope coroutineScope, List list, String str, Function1 callback, Context context, VaultViewModel vaultViewModel, UnlockViewModel vaultActions, MutableState mutableState2, MutableState mutableState22, MutableState mutableState23) {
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
    public final Object invoke() {
        CoroutineScope coroutineScope = this.scope;
        List list = this.items;
        String str = this.name;
        Function1 callback = this.onDone;
        Context context = this.context;
        VaultViewModel vaultViewModel = this.viewModel;
        UnlockViewModel vaultActions = this.state;
        MutableState mutableState2 = this.loadingState;
        MutableState mutableState22 = this.errorState;
        MutableState mutableState23 = this.resultState;
        // Each call starts its own coroutine. Nothing here stops a second launch while an earlier
        // import is still running.
        CoroutineLauncher.launch(coroutineScope, null, null, new ImportOtpAction(list, str, callback, context, vaultViewModel, vaultActions, mutableState2, mutableState22, mutableState23, null), 3);
        return Unit.INSTANCE;
    }
}

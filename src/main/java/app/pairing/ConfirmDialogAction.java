/*
 * Click handler that always sets the shared enabled state to false first. For variant 0 it then
 * turns the sync switch off through the view model; for any other variant it starts syncing with a
 * SyncDisconnectAction built from 1 and null.
 */
package app.pairing;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmDialogAction implements Function0<Object> {
    public final int variant;
    public final MutableState enabledState;
    public final PairingViewModel viewModel;

    public ConfirmDialogAction(PairingViewModel viewModel, MutableState enabledState, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.enabledState = enabledState;
    }

    @Override // Function0
    public final Object invoke() {
        Boolean bool = Boolean.FALSE;
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                this.enabledState.setValue(bool);
                this.viewModel.setSyncSwitch(false);
                return unit;
            default:
                this.enabledState.setValue(bool);
                this.viewModel.startSyncing(new SyncDisconnectAction(1, null));
                return unit;
        }
    }
}

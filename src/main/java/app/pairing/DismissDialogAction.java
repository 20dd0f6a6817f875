package app.pairing;

import app.sync.MutableState2;

/**
 * Dialog button action. Both variants set the shared state to false before calling the view model.
 * Variant 0 disables; any other value starts syncing with a disconnect action.
 */
public final class DismissDialogAction implements functions.ActionCallback {
    public final int variant;
    public final MutableState2 enabledState;
    public final LoadingEvent viewModel;

    public DismissDialogAction(LoadingEvent viewModel, MutableState2 mutableState, int i) {
        this.variant = i;
        this.viewModel = viewModel;
        this.enabledState = mutableState;
    }

    @Override // functions.ActionCallback
    public final Object run() {
        Boolean bool = Boolean.FALSE;
        base.Unit unit = base.Unit.VALUE;
        switch (this.variant) {
            case 0:
                this.enabledState.setValue(bool);
                this.viewModel.setEnabled(false);
                return unit;
            default:
                this.enabledState.setValue(bool);
                this.viewModel.startSyncing(new SyncDisconnectAction(1, null));
                return unit;
        }
    }
}

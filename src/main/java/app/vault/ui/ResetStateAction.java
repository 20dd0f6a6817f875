package app.vault.ui;

import app.functions.ActionCallback;
import app.functions.Callback;
import app.runtime.UnitValue;
import app.sync.MutableState2;

/**
 * Two actions share this class. The constructor fixes both kind and the runtime type of target, so
 * the casts in run always match.
 */
public final class ResetStateAction implements ActionCallback {
    public final int kind;
    public final MutableState2 state;
    public final Object target;
    public final int value;

    public ResetStateAction(int i, MutableState2 mutableState2, MutableState2 mutableState22) {
        this.kind = 0;
        this.value = i;
        this.state = mutableState2;
        this.target = mutableState22;
    }

    public ResetStateAction(int i, Callback callback, MutableState2 mutableState2) {
        this.kind = 1;
        this.target = callback;
        this.value = i;
        this.state = mutableState2;
    }

    @Override
    public final Object run() {
        switch (this.kind) {
            // Stores the chosen value first, then sets the target flag to false.
            case 0:
                Integer valueOf = Integer.valueOf(this.value);
                this.state.setValue(valueOf);
                ((MutableState2) this.target).setValue(false);
                return UnitValue.INSTANCE;
            default:
                // Sets the flag to false before the callback runs, so the callback sees it already
                // false.
                this.state.setValue(false);
                Integer valueOf2 = Integer.valueOf(this.value);
                ((Callback) this.target).invoke(valueOf2);
                return UnitValue.INSTANCE;
        }
    }
}

package app.vault.ui;

import app.callbacks.ActionCallback;
import app.messages.AppUtilsKt;
import app.sync.MutableState2;

/**
 * Kind selects the branch, but every branch does the same two steps: clear flag, then set state to
 * true.
 */
public final class FlagAction
implements ActionCallback {
    public final int kind;
    public final MutableState2 flag;
    public final MutableState2 state;

    public FlagAction(int kind, MutableState2 $flag, MutableState2 $state) {
        this.kind = kind;
        this.flag = $flag;
        this.state = $state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                AppUtilsKt.setState(this.flag, false);
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                AppUtilsKt.setState(this.flag, false);
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Writes flag directly, where kinds 0 and 1 go through AppUtilsKt.setState.
                this.flag.setValue(Boolean.FALSE);
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}

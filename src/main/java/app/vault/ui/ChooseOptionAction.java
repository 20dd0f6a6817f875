/*
 * An option-click action whose constructor picks one of two forms. Kind 0 stores the chosen number
 * in state and sets target, a second state, to false. Kind 1 sets state to false and then passes
 * the number to target, a one-argument callback. Both forms return Unit.
 */
package app.vault.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

public final class ChooseOptionAction implements Function0<Object> {
    public final int kind;
    public final MutableState state;
    public final Object target;
    public final int value;

    /**
     * Only the constructor's signature picks kind 0. A state as the second argument selects this
     * form, and a function selects kind 1.
     */
    public ChooseOptionAction(int i, MutableState mutableState2, MutableState mutableState22) {
        this.kind = 0;
        this.value = i;
        this.state = mutableState2;
        this.target = mutableState22;
    }

    public ChooseOptionAction(int i, Function1 callback, MutableState mutableState2) {
        this.kind = 1;
        this.target = callback;
        this.value = i;
        this.state = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Integer valueOf = Integer.valueOf(this.value);
                this.state.setValue(valueOf);
                ((MutableState) this.target).setValue(false);
                return Unit.INSTANCE;
            default:
                // Kind 1 clears its flag before the callback runs, the reverse of kind 0's order.
                this.state.setValue(false);
                Integer valueOf2 = Integer.valueOf(this.value);
                ((Function1) this.target).invoke(valueOf2);
                return Unit.INSTANCE;
        }
    }
}

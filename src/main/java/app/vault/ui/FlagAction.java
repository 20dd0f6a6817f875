/*
 * A no-argument callback that updates two shared states, flag and then state, on a kind fixed at
 * construction, and always returns Unit. Kinds 0 and 1 pass flag and false to AppUtilsKt.setState.
 * Any other kind writes Boolean.FALSE straight into flag. Every kind then sets state to true.
 */
package app.vault.ui;

import kotlin.jvm.functions.Function0;
import app.messages.AppUtilsKt;
import androidx.compose.runtime.MutableState;

public final class FlagAction
implements Function0<Object> {
    public final int kind;
    public final MutableState flag;
    public final MutableState state;

    public FlagAction(int kind, MutableState $flag, MutableState $state) {
        this.kind = kind;
        this.flag = $flag;
        this.state = $state;
    }

    @Override
    public final Object invoke() {
        // All three cases keep the same order, flag first and state second, so observers of state
        // see flag already changed.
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
                this.flag.setValue(Boolean.FALSE);
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}

/*
 * Zero-argument action that reads a value held in a MutableState and hands it to a callback. Kind
 * 0 takes the typed text, empties the state, then passes the old text on. Any other kind forwards
 * the value of a generated secret, and only when one exists.
 */
package app.autofill;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

import cloud.ralvifen.password.core.GeneratedSecret;

import kotlin.Unit;

public final class ActionRunner implements Function0 {
    public final Function1 callback;
    public final MutableState source;
    public final int kind;

    public ActionRunner(int kind, Function1 callback, MutableState source) {
        this.kind = kind;
        this.callback = callback;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                String text = (String) this.source.getValue();
                // The state is emptied before the callback runs, yet the callback still receives
                // the text captured a line earlier.
                this.source.setValue("");
                this.callback.invoke(text);
                return Unit.INSTANCE;
            }
            default: {
                GeneratedSecret generatedSecret = (GeneratedSecret) this.source.getValue();
                String secret = generatedSecret != null ? generatedSecret.getValue() : null;
                // A null secret object or a null value leaves the callback uncalled.
                if (secret != null) {
                    this.callback.invoke(secret);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

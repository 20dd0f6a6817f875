package app.pairing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the wrapped action and returns Unit. Every variant behaves the same way, and the delegate's
 * own return value is dropped.
 */
public final class DelegatingAction implements Function0<Object> {
    public final Function0 $delegate;
    public final int variant;

    public DelegatingAction(Function0 actionCallback, int i) {
        this.variant = i;
        this.$delegate = actionCallback;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$delegate.invoke();
                return Unit.INSTANCE;
            case 1:
                this.$delegate.invoke();
                return Unit.INSTANCE;
            case 2:
                this.$delegate.invoke();
                return Unit.INSTANCE;
            case 3:
                this.$delegate.invoke();
                return Unit.INSTANCE;
            default:
                this.$delegate.invoke();
                return Unit.INSTANCE;
        }
    }
}

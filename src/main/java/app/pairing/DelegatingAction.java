package app.pairing;

/**
 * Runs the wrapped action and returns Unit. Every variant behaves the same way, and the delegate's
 * own return value is dropped.
 */
public final class DelegatingAction implements functions.ActionCallback {
    public final functions.ActionCallback $delegate;
    public final int variant;

    public DelegatingAction(functions.ActionCallback actionCallback, int i) {
        this.variant = i;
        this.$delegate = actionCallback;
    }

    @Override // functions.ActionCallback
    public final Object run() {
        switch (this.variant) {
            case 0:
                this.$delegate.run();
                return base.Unit.VALUE;
            case 1:
                this.$delegate.run();
                return base.Unit.VALUE;
            case 2:
                this.$delegate.run();
                return base.Unit.VALUE;
            case 3:
                this.$delegate.run();
                return base.Unit.VALUE;
            default:
                this.$delegate.run();
                return base.Unit.VALUE;
        }
    }
}

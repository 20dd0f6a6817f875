/*
 * Function0 wrapper that invokes the delegate and returns Unit. All five branches of the variant
 * switch make the same call, so the variant does not change the result. An exception from the
 * delegate reaches the caller unchanged.
 */
package app.pairing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingAction implements Function0<Object> {
    public final Function0 delegate;
    public final int variant;

    public DelegatingAction(Function0 delegate, int variant) {
        this.variant = variant;
        this.delegate = delegate;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 1:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 2:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 3:
                this.delegate.invoke();
                return Unit.INSTANCE;
            default:
                this.delegate.invoke();
                return Unit.INSTANCE;
        }
    }
}

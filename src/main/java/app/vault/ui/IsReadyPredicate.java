/*
 * Suspend lambda that tests whether a CoreState is Ready; invoke makes a fresh copy holding the
 * state and runs its body at once.
 */
package app.vault.ui;

import cloud.ralvifen.password.core.CoreState;

public final class IsReadyPredicate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object state;

    public IsReadyPredicate(int i, kotlin.coroutines.Continuation completionContinuation) {
        super(i, completionContinuation);
    }

    /**
     * Each call returns a new instance with the argument stored in state, so separate invocations
     * never share the field.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completionContinuation) {
        IsReadyPredicate isReadyPredicate = new IsReadyPredicate(2, completionContinuation);
        isReadyPredicate.state = obj;
        return isReadyPredicate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IsReadyPredicate) create((CoreState) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumption result is a failure; the body has no suspension point, so it
        // finishes in one step.
        kotlin.ResultKt.throwOnFailure(obj);
        return Boolean.valueOf(((CoreState) this.state) instanceof CoreState.Ready);
    }
}

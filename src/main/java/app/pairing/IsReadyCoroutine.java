/*
 * Suspend predicate over CoreState that returns true only when the value it is invoked with is a
 * CoreState.Ready. create stores that value in state on a fresh instance, and invoke runs it at
 * once, so state is set before invokeSuspend reads it.
 */
package app.pairing;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import cloud.ralvifen.password.core.CoreState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class IsReadyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;

    public IsReadyCoroutine(int arity, Continuation completionContinuation) {
        super(arity, completionContinuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation completionContinuation) {
        IsReadyCoroutine coroutine = new IsReadyCoroutine(2, completionContinuation);
        coroutine.state = obj;
        return coroutine;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // An argument that is not a CoreState fails the cast. Null passes the cast and then yields
        // false, because instanceof rejects null.
        return ((IsReadyCoroutine) create((CoreState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoreState current = (CoreState) this.state;
        if (current instanceof CoreState.Ready) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}

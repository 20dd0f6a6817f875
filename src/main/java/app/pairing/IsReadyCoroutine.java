package app.pairing;

import app.coroutines.ContinuationImpl;
import cloud.ralvifen.password.core.CoreState;
import util.ResultKt;

/**
 * Predicate over the core state that yields TRUE only for CoreState.Ready.
 */
public final class IsReadyCoroutine extends ContinuationImpl implements functions.EffectLambda {
    public Object state;

    public IsReadyCoroutine(int arity, async.CompletionContinuation completionContinuation) {
        super(arity, completionContinuation);
    }

    @Override
    public final async.CompletionContinuation create(Object obj, async.CompletionContinuation completionContinuation) {
        // The new instance always gets arity 2 and takes the incoming value as the state to test.
        IsReadyCoroutine coroutine = new IsReadyCoroutine(2, completionContinuation);
        coroutine.state = obj;
        return coroutine;
    }

    @Override // functions.EffectLambda
    public final Object invoke(Object obj, Object obj2) {
        return ((IsReadyCoroutine) create((CoreState) obj, (async.CompletionContinuation) obj2)).invokeSuspend(base.Unit.VALUE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.checkResult(obj);
        CoreState current = (CoreState) this.state;
        // Any other state, including null, gives FALSE.
        if (current instanceof CoreState.Ready) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}

package app.pairing;

import app.coroutines.ContinuationImpl;
import app.sync.MutableState2;
import util.ResultKt;

/**
 * Coroutine body that cancels pairing unless pairing both succeeded and the state is still true.
 */
public final class ConditionalSyncCoroutine extends ContinuationImpl implements functions.EffectLambda {
    public final boolean $success;
    public final MutableState2 $enabledState;
    public final LoadingEvent viewModel;

    public ConditionalSyncCoroutine(boolean success, LoadingEvent loadingEvent, MutableState2 mutableState2, async.CompletionContinuation completionContinuation) {
        super(2, completionContinuation);
        this.$success = success;
        this.viewModel = loadingEvent;
        this.$enabledState = mutableState2;
    }

    @Override
    public final async.CompletionContinuation create(Object obj, async.CompletionContinuation completionContinuation) {
        // Each start gets a fresh instance carrying the same captured flag, view model and state.
        return new ConditionalSyncCoroutine(this.$success, this.viewModel, this.$enabledState, completionContinuation);
    }

    @Override // functions.EffectLambda
    public final Object invoke(Object obj, Object obj2) {
        return ((ConditionalSyncCoroutine) create((scope.CoroutineScopeRef) obj, (async.CompletionContinuation) obj2)).invokeSuspend(base.Unit.VALUE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.checkResult(obj);
        // Cancels when the state is false, when success is false, or both. Only true with true
        // leaves pairing running.
        if ((((Boolean) this.$enabledState.getValue()).booleanValue() && this.$success) ? false : true) {
            this.viewModel.cancelPairing();
        }
        return base.Unit.VALUE;
    }
}

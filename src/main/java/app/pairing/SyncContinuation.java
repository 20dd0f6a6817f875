package app.pairing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for LoadingEvent.pollPairStatus, which is re-entered with this object on
 * every resume.
 */
public final class SyncContinuation extends ContinuationImpl {
    public int labelState;
    public Object result;
    public final LoadingEvent owner;
    public LoadingEvent viewModel;

    public SyncContinuation(LoadingEvent loadingEvent, Continuation continuation) {
        super(continuation);
        this.owner = loadingEvent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entering so pollPairStatus can read the resumed result.
        this.result = obj;
        // sign bit marks the call as a resumption
        this.labelState |= Integer.MIN_VALUE;
        return LoadingEvent.pollPairStatus(this.owner, this);
    }
}

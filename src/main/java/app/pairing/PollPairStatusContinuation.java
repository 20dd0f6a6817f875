package app.pairing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for PairingViewModel.pollPairStatus, which is re-entered with this object on
 * every resume.
 */
public final class PollPairStatusContinuation extends ContinuationImpl {
    public int labelState;
    public Object result;
    public final PairingViewModel owner;
    public PairingViewModel viewModel;

    public PollPairStatusContinuation(PairingViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entering so pollPairStatus can read the resumed result.
        this.result = obj;
        // sign bit marks the call as a resumption
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.pollPairStatus(this.owner, this);
    }
}

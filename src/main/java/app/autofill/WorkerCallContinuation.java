package app.autofill;

import app.coroutines.CompletionContinuation;
import app.coroutines.Continuation;

import app.functions.Callback;

/**
 * Resume state for VaultClient.callCore; the callback is kept across suspension.
 */
public final class WorkerCallContinuation extends Continuation {
    public Callback callback;
    public Object result;
    public int label;
    public final VaultClient owner;


    public WorkerCallContinuation(VaultClient vaultClient, CompletionContinuation completionContinuation) {
        super(completionContinuation);
        this.owner = vaultClient;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // All three arguments are null; the state comes from this object.
        return this.owner.callCore(null, null, null, this);
    }
}

package app.autofill;

import app.coroutines.Continuation;

/**
 * Resume state for VaultClient.fetchStatusCode; only the result and the resume label are kept.
 */
public final class WorkerContinuation extends Continuation {
    public Object result;
    public int label;
    public final VaultClient owner;


    public WorkerContinuation(VaultClient vaultClient, Continuation continuation) {
        super(continuation);
        this.owner = vaultClient;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchStatusCode(this);
    }
}

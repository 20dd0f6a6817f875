/*
 * Carries the suspended state of VaultRpc.fetchStatusCode, which takes only its continuation, so
 * resuming needs just the result and label.
 */
package app.autofill;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for VaultRpc.fetchStatusCode; only the result and the resume label are kept.
 */
public final class FetchStatusCodeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final VaultRpc owner;


    public FetchStatusCodeContinuation(VaultRpc vaultClient, Continuation continuation) {
        super(continuation);
        this.owner = vaultClient;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the following fetchStatusCode call as a resume of this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchStatusCode(this);
    }
}

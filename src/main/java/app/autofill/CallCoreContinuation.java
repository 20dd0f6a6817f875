package app.autofill;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function1;

/**
 * Resume state for VaultRpc.callCore; the callback is kept across suspension.
 */
public final class CallCoreContinuation extends ContinuationImpl {
    public Function1 callback;
    public Object result;
    public int label;
    public final VaultRpc owner;


    public CallCoreContinuation(VaultRpc vaultClient, Continuation completionContinuation) {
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

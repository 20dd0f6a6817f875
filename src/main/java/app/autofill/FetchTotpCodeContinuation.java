package app.autofill;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for FillValueResolver.fetchTotpCode; the key is kept across suspension, and the
 * argument is passed null.
 */
public final class FetchTotpCodeContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public int label;
    public final FillValueResolver owner;


    public FetchTotpCodeContinuation(FillValueResolver fillValueResolver, Continuation continuation) {
        super(continuation);
        this.owner = fillValueResolver;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchTotpCode(null, this);
    }
}

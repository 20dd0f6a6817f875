/*
 * Keeps the suspended state of AutofillResponses.buildFillResponse. The response builder, context,
 * target, plan iterator, current plan, item count and two flags are kept in fields across each
 * suspension.
 */
package app.autofill;

import android.content.Context;
import android.service.autofill.FillResponse;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.autofill.FillTarget;
import app.autofill.credentials.DatasetPlan;
import app.autofill.credentials.DatasetPlans;

import java.util.Iterator;

public final class FillResponseContinuation extends ContinuationImpl {
    public FillResponse.Builder builder;
    public Context context;
    public int count;
    public FillTarget target;
    public Iterator iterator;
    public DatasetPlan plan;
    public DatasetPlans plans;
    public boolean skipped;
    public boolean hasMore;
    public Object result;
    public int label;
    public final AutofillResponses owner;


    public FillResponseContinuation(AutofillResponses owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes null and false for all six ordinary arguments and passes this object as
        // the continuation, after the sign bit of label has been set.
        return this.owner.buildFillResponse(null, null, null, false, false, false, this);
    }
}

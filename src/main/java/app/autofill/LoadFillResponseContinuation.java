/*
 * Suspension state for the view model's fill-response loader, resumed through invokeSuspend.
 */
package app.autofill;

import android.app.Application;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.autofill.FillTarget;
import app.autofill.credentials.DatasetPlan;

/**
 * Resume state for AutofillViewModel.loadFillResponse; the application, target, current plan
 * and hasMore flag are kept across suspension.
 */
public final class LoadFillResponseContinuation extends ContinuationImpl {
    public Application app;
    public FillTarget target;
    public DatasetPlan plan;
    public AutofillViewModel viewModel;
    public boolean hasMore;
    public Object result;
    public int label;
    /**
     * owner is fixed at construction, while viewModel is a separate mutable field that the
     * constructor leaves null.
     */
    public final AutofillViewModel owner;


    public LoadFillResponseContinuation(AutofillViewModel owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, label 2 reads as -2147483646; loadFillResponse is then re-entered
        // with false and this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadFillResponse(false, this);
    }
}

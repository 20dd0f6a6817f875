/*
 * Holds the suspended state of the autofill service's fill-response builder and re-enters that
 * builder when resumed.
 */
package app.autofill;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.autofill.FillTarget;

import cloud.ralvifen.password.autofill.VaultAutofillService;

/**
 * Resume state for VaultAutofillService.buildFillResponse; the service and target are kept
 * across suspension.
 */
public final class AutofillContinuation extends ContinuationImpl {
    public VaultAutofillService service;
    public FillTarget target;
    public Object result;
    public int label;
    public final VaultAutofillService owner;

    public AutofillContinuation(VaultAutofillService owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resume, so label 1 becomes -2147483647. The
        // builder is then re-entered with null in place of the target and with this object as its
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return VaultAutofillService.buildFillResponse(this.owner, null, this);
    }
}

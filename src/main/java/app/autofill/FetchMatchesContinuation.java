/*
 * Keeps the suspended state of AutofillResponses.fetchMatches, with the form source saved in a
 * field across suspension.
 */
package app.autofill;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.autofill.credentials.FormSource;

public final class FetchMatchesContinuation extends ContinuationImpl {
    public FormSource source;
    public Object result;
    public int label;
    public final AutofillResponses owner;


    public FetchMatchesContinuation(AutofillResponses owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, and fetchMatches is re-entered with null for its first
        // argument and this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchMatches(null, this);
    }
}

/*
 * Suspension state for DuplicateChecker.findDuplicate: it holds the password matcher, item list,
 * iterator and last result across suspensions, and on resume re-enters findDuplicate with itself
 * so the loop continues from state.
 */
package app.autofill.credentials;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import java.util.Iterator;
import java.util.List;

public final class FindDuplicateContinuation extends ContinuationImpl {
    public Function2 passwordMatches;
    public List items;
    public Iterator iterator;
    public Object result;
    public int state;
    public final DuplicateChecker owner;

    public FindDuplicateContinuation(DuplicateChecker owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as a resumption, which is why findDuplicate gets
        // null arguments and works from the saved fields.
        this.state |= Integer.MIN_VALUE;
        return this.owner.findDuplicate(null, null, null, this);
    }
}

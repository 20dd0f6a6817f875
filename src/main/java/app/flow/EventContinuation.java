/*
 * Keeps the suspended state of UpdateManager.handleEvent, saving a manager and the current event,
 * and re-enters the handler on resume.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import cloud.ralvifen.password.core.CoreEvent;

public final class EventContinuation extends ContinuationImpl {
    public UpdateManager updateManager;
    public CoreEvent event;
    public Object result;
    public int label;
    public final UpdateManager target;

    public EventContinuation(UpdateManager manager, Continuation continuation) {
        super(continuation);
        this.target = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the resume, so for example label 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.target.handleEvent(null, this);
    }
}

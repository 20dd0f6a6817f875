/*
 * Keeps the suspended state of EventDispatcher.handleEvent, saving a dispatcher and the current
 * event in fields. invokeSuspend re-enters the handler with null in place of the event.
 */
package app.flow;

import app.focus.EventDispatcher;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import cloud.ralvifen.password.core.CoreEvent;

public final class DispatchEventContinuation extends ContinuationImpl {
    public EventDispatcher eventDispatcher;
    public CoreEvent event;
    public Object result;
    public int label;
    /**
     * Fixed at construction and used for re-entry, while the mutable eventDispatcher field is a
     * separate slot.
     */
    public final EventDispatcher target;

    public DispatchEventContinuation(EventDispatcher eventDispatcher, Continuation continuation) {
        super(continuation);
        this.target = eventDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.target.handleEvent(null, this);
    }
}

package app.flow;

import app.focus.EventDispatcher;

import app.coroutines.CompletionContinuation;
import app.coroutines.Continuation;

import cloud.ralvifen.password.core.CoreEvent;

/**
 * Resume state for EventDispatcher.handleEvent; the dispatcher and event are kept in the fields
 * across suspension.
 */
public final class StateContinuation extends Continuation {
    public EventDispatcher eventDispatcher;
    public CoreEvent event;
    public Object result;
    public int label;
    public final EventDispatcher target;

    public StateContinuation(EventDispatcher eventDispatcher, CompletionContinuation continuation) {
        super(continuation);
        this.target = eventDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The event argument is null here, so on resume the values come from this object.
        return this.target.handleEvent(null, this);
    }
}

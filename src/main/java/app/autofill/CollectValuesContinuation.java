/*
 * Holds FillValueResolver.collectValues' state between resumes: plan, the map being filled, its
 * iterator and the current field fill, so the loop continues where it stopped.
 */
package app.autofill;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.autofill.credentials.DatasetPlan;
import app.autofill.credentials.FieldFill;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Resume state for FillValueResolver.collectValues; the map, iterator and current field fill are
 * kept across suspension. LinkedHashMap keeps insertion order.
 */
public final class CollectValuesContinuation extends ContinuationImpl {
    public FillValueResolver sourceOwner;
    public FieldFill current;
    public DatasetPlan plan;
    public LinkedHashMap map;
    public Iterator iterator;
    public Object result;
    public int label;
    public final FillValueResolver owner;


    public CollectValuesContinuation(FillValueResolver owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the next call as a resume; collectValues gets null and this object,
        // so its state comes from these fields.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectValues(null, this);
    }
}

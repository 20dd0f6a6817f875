package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Continuation for restricted suspension: it always runs in the empty context and rejects a
 * completion that carries any other context.
 */
public abstract class RestrictedContinuation extends kotlin.coroutines.jvm.internal.BaseContinuationImpl {
  @Override
  public final CoroutineContext getContext() {
    return EmptyCoroutineContext.INSTANCE;
  }

  public RestrictedContinuation(Continuation completion) {
    super(completion);
    // A null completion is accepted without any context check.
    if (completion != null) {
      // Identity comparison, so only the EmptyCoroutineContext singleton passes and any other
      // context throws.
      if (completion.getContext() != EmptyCoroutineContext.INSTANCE) {
        throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
      }
    }
  }
}

package app.state;

import app.async.Resumer;
import app.sync.MutableValue;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class StateSetter implements Resumer {
  public final int kind;
  public final MutableValue target;

  public StateSetter(MutableValue target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object resume(Object value, Continuation continuation) {
    // Every kind, including 0, stores the value in target and returns Unit, so kind never changes
    // the effect.
    switch (this.kind) {
      case 0:
        this.target.setValue(value);
        return Unit.INSTANCE;
      default:
        this.target.setValue(value);
        return Unit.INSTANCE;
    }
  }
}

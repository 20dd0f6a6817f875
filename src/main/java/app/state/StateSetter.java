/*
 * Collects flow values by writing each emitted value into a Compose MutableState, then returning
 * Unit at once without suspending.
 */
package app.state;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class StateSetter implements FlowCollector {
  public final int kind;
  public final MutableState target;

  public StateSetter(MutableState target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    // Any kind value, 0 or otherwise, takes the same setValue path.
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

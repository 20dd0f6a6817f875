// Compose's collectAsState under its R8 holder name: f = StateFlow.collectAsState(). R8 folded State
// into MutableState (their one implementation), so the decompiled files take the result as one; the
// state collectAsState returns is a mutable state, and it is handed back as such.
package t1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlinx.coroutines.flow.StateFlow;

public final class i_2 {
    private i_2() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static MutableState<Object> f(StateFlow<?> flow, Composer composer) {
        State<?> state = SnapshotStateKt.collectAsState(flow, null, composer, 0, 1);
        return (MutableState) state;
    }
}

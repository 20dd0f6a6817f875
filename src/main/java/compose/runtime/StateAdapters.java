// Compose state holders for Kotlin callers that pass their composer explicitly (Kotlin can't call a
// @Composable so): collectAsState of a StateFlow, and rememberScrollState. The state collectAsState
// returns is a mutable state, and it is handed back as one, the type its callers take it as.
package compose.runtime;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlinx.coroutines.flow.StateFlow;

public final class StateAdapters {
    private StateAdapters() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static MutableState<Object> collectAsState(StateFlow<?> flow, Composer composer) {
        State<?> state = SnapshotStateKt.collectAsState(flow, null, composer, 0, 1);
        return (MutableState) state;
    }

    public static ScrollState rememberScrollState(Composer composer) {
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }
}

// R8-merged holder: y = kotlin.ResultKt.throwOnFailure, z = Modifier.verticalScroll,
// w = rememberScrollState().
package t1;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.ResultKt;

public final class s_2 {
    private s_2() {}

    public static void y(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Modifier z(Modifier modifier, ScrollState state) {
        return ScrollKt.verticalScroll(modifier, state, true, null, false);
    }

    public static ScrollState w(Composer composer) {
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }
}

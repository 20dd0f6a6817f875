// Foundation's RowScope instance under its R8 name: a = the scope, a(scope, modifier) = weight 1.
package z;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

public final class T_2 {
    private T_2() {}

    public static final RowScope a = RowScopeInstance.INSTANCE;

    public static Modifier a(RowScope scope, Modifier modifier) {
        return scope.weight(modifier, 1f, true);
    }
}

// Foundation's RowScope instance, for the Kotlin code that lays out a Row's children with an explicit
// composer (the library publishes it for its own inline Row only): INSTANCE = the scope,
// weight(scope, modifier) = weight 1.
package compose.foundation;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

public final class RowScopes {
    private RowScopes() {}

    public static final RowScope INSTANCE = RowScopeInstance.INSTANCE;

    public static Modifier weight(RowScope scope, Modifier modifier) {
        return scope.weight(modifier, 1f, true);
    }
}

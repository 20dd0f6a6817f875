// Compose runtime's static helpers under the names the decompiled Java files give them:
// mergeFlags = updateChangedFlags (the changed flags a recomposition lambda passes on).
package app.sync;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposerHelpers {
    private ComposerHelpers() {}

    public static int mergeFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}

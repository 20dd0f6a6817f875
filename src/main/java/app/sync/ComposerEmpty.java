// Composer.Companion.Empty under the name the decompiled Java files give it: the marker of a remembered
// slot that holds nothing yet.
package app.sync;

import androidx.compose.runtime.Composer;

public final class ComposerEmpty {
    private ComposerEmpty() {}

    public static final Object EMPTY = Composer.Companion.getEmpty();
}

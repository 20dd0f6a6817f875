/*
 * Holds the arguments of one passwordInput call so that Compose can run the same call again when
 * its scope recomposes. invoke receives the Composer and an Integer that it reads and ignores,
 * then returns Unit.
 */
package app.vault.ui;

import app.messages.AppUtilsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Repeats passwordInput with the stored values. Bit 0 is forced onto changedFlags, while
 * defaultFlags is passed through unchanged.
 */
public final class PasswordInputRecompose implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String label;
    public final kotlin.jvm.functions.Function1 onClick;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final boolean enabled;
    public final boolean visible;
    /**
     * These are the change flags from the first call. invoke ORs 1 into them before
     * updateChangedFlags, so a stored 6 goes in as 7.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public PasswordInputRecompose(String str, kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function0 actionCallback, boolean z, boolean z2, int i, int i2) {
        this.label = str;
        this.onClick = callback;
        this.onDismiss = actionCallback;
        this.enabled = z;
        this.visible = z2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer, or the cast throws ClassCastException.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // The arguments go out in the order passwordInput takes them, with the Composer placed
        // between the visible flag and the two flag ints.
        AppUtilsKt.passwordInput(this.label, this.onClick, this.onDismiss, this.enabled, this.visible, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}

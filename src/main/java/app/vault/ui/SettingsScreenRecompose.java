/*
 * Stores a handler, a callback and change flags so that Compose can run one screen composable
 * again when its scope is invalidated. invoke receives the Composer and an Integer that it reads
 * and ignores. It then calls the chosen screen with the adjusted flags and returns Unit.
 */
package app.vault.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Recomposition wrapper. Kind 0 redraws SettingsScreen, and any other kind redraws
 * PasswordSetupScreen, with the same handler and callback.
 */
public final class SettingsScreenRecompose
implements Function2<Object, Object, Object> {
    public final Function1 callback;
    public final int flags;
    public final UnlockViewModel handler;
    public final int kind;

    /**
     * The third argument is the flags and the fourth is kind, so swapping them picks a different
     * screen.
     */
    public SettingsScreenRecompose(UnlockViewModel vaultResultHandler, Function1 callback, int n, int n2) {
        this.kind = n2;
        this.handler = vaultResultHandler;
        this.callback = callback;
        this.flags = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n;
        switch (this.kind) {
            // default is written first, but it still runs only for kinds other than 0, because
            // Java matches case labels whatever their order.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)object;
                ((Number)object2).intValue();
                int n2 = this.flags;
                // flags | 1 sets the lowest bit before updateChangedFlags. With flags 4, the value passed is
                // 5.
                n = RecomposeScopeImplKt.updateChangedFlags(n2 | 1);
                PasswordSetupUi.PasswordSetupScreen(this.handler, this.callback, composer, n);
                break;
            }
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)object;
                ((Number)object2).intValue();
                int n3 = this.flags;
                n = RecomposeScopeImplKt.updateChangedFlags(n3 | 1);
                ComposeUtils.SettingsScreen(this.handler, this.callback, composer, n);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}

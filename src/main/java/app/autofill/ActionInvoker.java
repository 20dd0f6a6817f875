/*
 * Adapts a modifier into a two-argument composable call that Compose can invoke with a Composer
 * and an int, with kind choosing the screen. Kind 0 draws the autofill settings section, and any
 * other kind draws the loading screen. Each is given the stored modifier and a changed mask
 * derived from flags.
 */
package app.autofill;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.vault.ui.VaultScreensAndHelpers;
import app.ui.vault.VaultUi;

import kotlin.Unit;

public final class ActionInvoker implements Function2<Object, Object, Object> {
    public final int flags;
    public final Modifier state;
    public final int kind;

    public ActionInvoker(Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.state = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch(this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // OR-ing 1 sets the low bit before updateChangedFlags rebuilds the mask, so flags
                // 6 is passed on as updateChangedFlags(7).
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                VaultUi.AutofillSettingsSection(this.state, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                VaultScreensAndHelpers.LoadingScreen(this.state, composer2, changed2);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Recompose lambda that calls one of two composables again with arguments captured as plain
 * Objects. Variant 0 passes three strings and two Function0 callbacks to ConfirmDialog; any other
 * variant passes three view models, a Function1 and a Modifier to VaultScreen.content. The casts
 * in invoke follow the constructor order, so captured values of the wrong types for the variant
 * fail with ClassCastException when the lambda runs.
 */
package app.pairing;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.vault.ui.BackupViewModel;
import app.vault.ui.UnlockViewModel;
import app.vault.ui.VaultScreen;
import app.vault.ui.VaultViewModel;
import app.messages.AppUtilsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConfirmDialogOrVaultScreenRecompose implements Function2<Object, Object, Object> {
    public final Object first;
    public final int flags;
    public final Function callback;
    public final Object second;
    public final Object third;
    public final int variant;
    public final Object fourth;

    public ConfirmDialogOrVaultScreenRecompose(Object obj, Object obj2, Object obj3, Function function, Object obj4, int i, int i2) {
        this.variant = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.callback = function;
        this.fourth = obj4;
        this.flags = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing 1 into the stored flags sets the bit Compose reads as a forced call, and
                // updateChangedFlags adapts the remaining flags for the re-entered composable.
                AppUtilsKt.ConfirmDialog((String) this.first, (String) this.second, (String) this.third, (Function0) this.callback, (Function0) this.fourth, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                Unit unit = Unit.INSTANCE;
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Same flag handling as the dialog branch; here the fourth captured value is the
                // Modifier.
                VaultScreen.content((UnlockViewModel) this.first, (VaultViewModel) this.second, (BackupViewModel) this.third, (Function1) this.callback, (Modifier) this.fourth, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                Unit unit2 = Unit.INSTANCE;
                return unit2;
        }
    }
}

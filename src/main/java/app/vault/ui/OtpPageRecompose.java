/*
 * Recompose callback of the form (Composer, Int) that redraws one of two OTP pages with the values
 * captured at first composition. Kind 0 calls otpImportPage and kind 1 calls otpExportPage, each
 * with the same callback, view models and title. The two constructors take the same values in a
 * different order, and that order alone fixes the kind.
 */
package app.vault.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.messages.AppUtilsKt;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class OtpPageRecompose implements Function2<Object, Object, Object> {
    /**
     * These are the caller's changed flags. They are reused on every recomposition instead of the
     * Int passed to invoke.
     */
    public final int changed;
    public final int kind;
    public final Function1 callback;
    public final String title;
    public final UnlockViewModel state;
    public final VaultViewModel viewModel;

    public OtpPageRecompose(UnlockViewModel vaultActions, VaultViewModel vaultViewModel, String str, Function1 callback, int i) {
        this.kind = 0;
        this.state = vaultActions;
        this.viewModel = vaultViewModel;
        this.title = str;
        this.callback = callback;
        this.changed = i;
    }

    public OtpPageRecompose(String str, UnlockViewModel vaultActions, VaultViewModel vaultViewModel, Function1 callback, int i) {
        this.kind = 1;
        this.title = str;
        this.state = vaultActions;
        this.viewModel = vaultViewModel;
        this.callback = callback;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Setting the low bit and passing the flags through updateChangedFlags follows how
                // Compose restart lambdas call their composable again.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppUtilsKt.otpImportPage(updatedFlags, this.callback, composer, this.viewModel, this.state, this.title);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppUtilsKt.otpExportPage(updatedFlags2, this.callback, composer2, this.viewModel, this.state, this.title);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Replays one of three argument-free composables when Compose calls it with a Composer and an int.
 * Kind 0 draws loadingRow, kind 1 runs secureScreenEffect, and 2 or any other kind draws
 * TotpBadge. Each target takes the changed mask before the composer, which is the reverse of the
 * other holders here.
 */
package app.autofill;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui2.AppUtils;
import app.vault.ui.ComposeUtils;

import kotlin.Unit;

public final class ValueAction implements Function2<Object, Object, Object> {
    public final int kind;
    public final int flags;

    /**
     * In this constructor flags comes first and kind second.
     */
    public ValueAction(int flags, int kind) {
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                AppUtils.loadingRow(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), composer);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                AppUtils.secureScreenEffect(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), composer2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                ComposeUtils.TotpBadge(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), composer3);
                return Unit.INSTANCE;
        }
    }
}

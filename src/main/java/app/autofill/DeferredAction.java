/*
 * Stores the arguments for one of two dialog-style composables and replays them when Compose calls
 * it with a Composer and an int. The constructor chosen fixes kind: the one taking a String extra
 * sets kind 0 and draws AppUtils.promptContent, and the one taking a Function1 extra sets kind 1
 * and draws VaultUi.ConfirmDialog. Because extra is typed Object, its cast in invoke holds only
 * because each constructor pairs it with the matching kind.
 */
package app.autofill;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui2.AppUtils;
import app.ui.vault.VaultUi;

import kotlin.Unit;

public final class DeferredAction implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final int kind;
    public final Object extra;
    public final Function0 onCancel;
    public final Function1 onResult;
    public final int count;
    public final int flags;
    public final String primary;
    public final String secondary;
    public final String tertiary;

    public DeferredAction(String primary, String secondary, String tertiary, Function1 onResult, Function1 extra, Function0 onCancel, boolean enabled, int count, int flags) {
        this.kind = 1;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.onResult = onResult;
        this.extra = extra;
        this.onCancel = onCancel;
        this.enabled = enabled;
        this.count = count;
        this.flags = flags;
    }

    public DeferredAction(String primary, String secondary, String tertiary, boolean enabled, String extra, int count, Function1 onResult, Function0 onCancel, int flags) {
        this.kind = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.enabled = enabled;
        this.extra = extra;
        this.count = count;
        this.onResult = onResult;
        this.onCancel = onCancel;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Kind 0 passes count as a plain argument and derives the changed mask from flags
                // with the low bit set.
                AppUtils.promptContent(this.primary, this.secondary, this.tertiary, this.enabled, (String) this.extra, this.count, this.onResult, this.onCancel, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // Kind 1 swaps the roles of the two ints. Count gets the low bit and becomes the
                // changed mask, while flags is passed unchanged as the final argument.
                VaultUi.ConfirmDialog(this.primary, this.secondary, this.tertiary, this.onResult, (Function1) this.extra, this.onCancel, this.enabled, composer2, RecomposeScopeImplKt.updateChangedFlags(this.count | 1), this.flags);
                return Unit.INSTANCE;
        }
    }
}

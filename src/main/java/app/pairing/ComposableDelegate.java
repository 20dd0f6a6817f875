package app.pairing;

import app.sync.ComposerHelpers;
import app.vault.ui.BackupViewModel;
import app.vault.ui.UnlockViewModel;
import app.vault.ui.VaultScreen;
import app.vault.ui.VaultViewModel;
import app.messages.AppUtilsKt;

/**
 * Re-invokes one of two composables with stored arguments. Variant 0 calls ConfirmDialog with
 * three Strings and two ActionCallbacks. Any other value calls VaultScreen.content with three view
 * models, a Callback and a Modifier.
 */
public final class ComposableDelegate implements functions.EffectLambda {
    public final Object first;
    public final int flags;
    public final base.FunctionType modifier;
    public final Object second;
    public final Object third;
    public final int variant;
    public final Object fourth;

    /**
     * Argument types are checked only by the casts in invoke, so a mismatch fails there with
     * ClassCastException.
     */
    public ComposableDelegate(Object obj, Object obj2, Object obj3, base.FunctionType function, Object obj4, int i, int i2) {
        this.variant = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.modifier = function;
        this.fourth = obj4;
        this.flags = i;
    }

    @Override // functions.EffectLambda
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                app.sync.Composer composer = (app.sync.Composer) obj;
                ((Integer) obj2).intValue();
                AppUtilsKt.ConfirmDialog((String) this.first, (String) this.second, (String) this.third, (functions.ActionCallback) this.modifier, (functions.ActionCallback) this.fourth, composer, ComposerHelpers.mergeFlags(this.flags | 1));
                base.Unit unit = base.Unit.VALUE;
                return unit;
            default:
                app.sync.Composer composer2 = (app.sync.Composer) obj;
                ((Integer) obj2).intValue();
                VaultScreen.content((UnlockViewModel) this.first, (VaultViewModel) this.second, (BackupViewModel) this.third, (functions.Callback) this.modifier, (ui.Modifier) this.fourth, composer2, ComposerHelpers.mergeFlags(this.flags | 1));
                base.Unit unit2 = base.Unit.VALUE;
                return unit2;
        }
    }
}

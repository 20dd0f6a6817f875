package app.autofill;

import app.functions.ActionCallback;
import app.functions.Callback;
import app.functions.EffectLambda;
import app.sync.Composer;
import app.sync.ComposerHelpers;
import app.ui2.AppUtils;
import app.ui.vault.VaultUi;

import kotlin.Unit;

/**
 * Two layouts share these fields: kind 0 drives a prompt dialog with a String extra, kind 1 a
 * confirm dialog with a Callback extra.
 */
public final class DeferredAction implements EffectLambda {
    public final boolean enabled;
    public final int kind;
    public final Object extra;
    public final ActionCallback onCancel;
    public final Callback onResult;
    public final int count;
    public final int flags;
    public final String primary;
    public final String secondary;
    public final String tertiary;

    public DeferredAction(String string, String string2, String string3, Callback callback, Callback callback2, ActionCallback actionCallback, boolean z, int i, int i2) {
        this.kind = 1;
        this.primary = string;
        this.secondary = string2;
        this.tertiary = string3;
        this.onResult = callback;
        this.extra = callback2;
        this.onCancel = actionCallback;
        this.enabled = z;
        this.count = i;
        this.flags = i2;
    }

    /**
     * Parameter order differs from the kind 1 constructor; here enabled comes fourth and the
     * String extra fifth.
     */
    public DeferredAction(String str, String str2, String str3, boolean z, String str4, int i, Callback callback, ActionCallback actionCallback, int i2) {
        this.kind = 0;
        this.primary = str;
        this.secondary = str2;
        this.tertiary = str3;
        this.enabled = z;
        this.extra = str4;
        this.count = i;
        this.onResult = callback;
        this.onCancel = actionCallback;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Kind 0 sets the low bit of flags; count is passed through as is.
                AppUtils.promptDialog(this.primary, this.secondary, this.tertiary, this.enabled, (String) this.extra, this.count, this.onResult, this.onCancel, composer, ComposerHelpers.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // Kind 1 sets the low bit of count instead and passes flags unchanged as the last
                // argument.
                VaultUi.ConfirmDialog(this.primary, this.secondary, this.tertiary, this.onResult, (Callback) this.extra, this.onCancel, this.enabled, composer2, ComposerHelpers.updateChangedFlags(this.count | 1), this.flags);
                return Unit.INSTANCE;
        }
    }
}

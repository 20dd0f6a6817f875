package app.pairing;

import android.content.Context;
import app.sync.ComposerEmpty;
import render.ActionButton;

/**
 * Draws a single plain button whose action receives the callback, the context and the three
 * strings.
 */
public final class SyncButtonSection implements functions.EffectLambda {
    public final String $password;
    public final String $serverUrl;
    public final functions.Callback $syncState;
    public final Context $context;
    public final String $username;

    public SyncButtonSection(functions.Callback callback, Context context, String str, String str2, String str3) {
        this.$syncState = callback;
        this.$context = context;
        this.$serverUrl = str;
        this.$username = str2;
        this.$password = str3;
    }

    @Override // functions.EffectLambda
    public final Object invoke(Object obj, Object obj2) {
        base.Unit unit = base.Unit.VALUE;
        app.sync.Composer composer = (app.sync.Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) != 2 || !composer.isSkipping()) {
            composer.beginGroup(1857024239);
            boolean callbackChanged = composer.valueChanged(this.$syncState);
            Context context = this.$context;
            // Uses | rather than || so every comparison runs on each pass, whatever the earlier
            // ones returned. The context is compared by instance and the strings by value; any
            // difference rebuilds the action.
            boolean anyChanged = callbackChanged | composer.instanceChanged(context) | composer.valueChanged(this.$serverUrl) | composer.valueChanged(this.$username) | composer.valueChanged(this.$password);
            Object remembered = composer.cachedValue();
            if (anyChanged || remembered == ComposerEmpty.EMPTY) {
                remembered = new ClipboardOrVaultAction(this.$syncState, context, this.$serverUrl, this.$username, this.$password, 0);
                composer.setCachedValue(remembered);
            }
            composer.finishGroup(false);
            ActionButton.plain((functions.ActionCallback) remembered, null, false, null, null, null, null, null, null, ButtonContents.clipboardLabel, composer, 805306368, 510);
        } else {
            composer.skipGroup();
        }
        return unit;
    }
}

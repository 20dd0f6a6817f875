/*
 * Renders one TextButton and caches its click handler, a ClipboardOrVaultAction of variant 0 over
 * the callback, the context and three strings. The cache is checked against all five inputs, so a
 * change to any of them yields a new handler on the next recomposition and no old values stay
 * captured.
 */
package app.pairing;

import android.content.Context;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Draws a single plain button whose action receives the callback, the context and the three
 * strings.
 *
 * It is the diagnostics dialog's copy button: the action copies the text and hands the copied or the
 * failed message to the callback.
 */
public final class CopyDiagnosticsButton implements Function2<Object, Object, Object> {
    public final String failedMessage;
    public final String text;
    public final Function1 onMessage;
    public final Context context;
    public final String copiedMessage;

    public CopyDiagnosticsButton(Function1 onMessage, Context context, String text, String copiedMessage, String failedMessage) {
        this.onMessage = onMessage;
        this.context = context;
        this.text = text;
        this.copiedMessage = copiedMessage;
        this.failedMessage = failedMessage;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips only when the changed flags report no changed input and the composer allows
        // skipping.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            composer.startReplaceGroup(1857024239);
            // changed compares the callback and the strings by equality, while changedInstance
            // compares the context by identity.
            boolean callbackChanged = composer.changed(this.onMessage);
            Context context = this.context;
            // The non-short-circuit | makes every check run in the same order on each pass. The
            // composer needs this because each check reads its next slot; with || a later check
            // could be skipped and the slots would shift.
            boolean anyChanged = callbackChanged | composer.changedInstance(context) | composer.changed(this.text) | composer.changed(this.copiedMessage) | composer.changed(this.failedMessage);
            Object remembered = composer.rememberedValue();
            if (anyChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new ClipboardOrVaultAction(this.onMessage, context, this.text, this.copiedMessage, this.failedMessage, 0);
                composer.updateRememberedValue(remembered);
            }
            composer.endReplaceGroup();
            ButtonKt.TextButton((Function0) remembered, null, false, null, null, null, null, null, null, ButtonContents.clipboardLabel, composer, 805306368, 510);
        } else {
            composer.skipToGroupEnd();
        }
        return unit;
    }
}

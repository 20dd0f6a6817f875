/*
 * Composable body that shows one string resource as plain text, picked by the stored connected
 * flag each time it runs.
 */
package app.pairing;

import cloud.ralvifen.password.R;
import androidx.compose.ui.res.StringResources_androidKt;
import render.MaterialText;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Draws one label whose text depends only on the connected flag. The flag is fixed at construction
 * for this instance.
 */
public final class PairingIdleText implements Function2<Object, Object, Object> {
    public final boolean connected;

    public PairingIdleText(boolean connected) {
        this.connected = connected;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Text is drawn unless the low two flag bits equal 2 and the composer is skipping. For
        // example, flags 6 have low bits 2, so a skipping composer jumps to the group end.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            // A true flag shows R.string.pairing_shared and a false one R.string.pairing_alone.
            MaterialText.text(StringResources_androidKt.stringResource(this.connected ? R.string.pairing_shared : R.string.pairing_alone, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return unit;
    }
}

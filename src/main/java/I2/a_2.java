// R8-merged holder of string resources, a float rounding and two composables: c0 = stringResource(id),
// d0 = stringResource(id, args), b0 = roundToInt, a = the autofill settings card, d = the credentials
// dialog (app.vault.ui).
package I2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.ui.vault.VaultUi;
import androidx.compose.ui.res.StringResources_androidKt;
import app.vault.ui.CredentialsDialogKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class a_2 {
    private a_2() {}

    public static String c0(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static String d0(int id, Object[] args, Composer composer) {
        return StringResources_androidKt.stringResource(id, args, composer, 0);
    }

    public static int b0(float value) {
        return MathKt.roundToInt(value);
    }

    /** The autofill settings card (VaultUi.AutofillSettingsSection). */
    public static void a(Modifier modifier, Composer composer, int changed) {
        VaultUi.AutofillSettingsSection(modifier, composer, changed);
    }

    /** CredentialsDialog(title, text, confirmLabel, onMessage, onSubmit, onDismiss, busy); bit 6 of defaults leaves busy false. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void d(String title, String text, String confirmLabel, Function1 onMessage, Function1 onSubmit, Function0 onDismiss, boolean busy, Composer composer, int changed, int defaults) {
        CredentialsDialogKt.CredentialsDialog(title, text, confirmLabel, onMessage, onSubmit, onDismiss, busy, composer, changed, defaults);
    }
}

// The vault screens' credentials dialog for Kotlin callers that pass their composer explicitly
// (Kotlin can't call a @Composable so).
package components;

import androidx.compose.runtime.Composer;
import app.vault.ui.CredentialsDialogKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VaultDialogs {
    private VaultDialogs() {}

    /** CredentialsDialog(title, text, confirmLabel, onMessage, onSubmit, onDismiss, busy); bit 6 of defaults leaves busy false. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void credentialsDialog(String title, String text, String confirmLabel, Function1 onMessage, Function1 onSubmit, Function0 onDismiss, boolean busy, Composer composer, int changed, int defaults) {
        CredentialsDialogKt.CredentialsDialog(title, text, confirmLabel, onMessage, onSubmit, onDismiss, busy, composer, changed, defaults);
    }
}

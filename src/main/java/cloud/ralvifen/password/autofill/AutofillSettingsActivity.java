/*
 * Activity that lays out edge to edge and shows ListComposables.themedContent as its Compose UI;
 * EdgeToEdge.enable runs after super.onCreate and before the content is set.
 */
package cloud.ralvifen.password.autofill;

import app.autofill.ListComposables;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;

import androidx.activity.compose.ComponentActivityKt;
import kotlin.jvm.functions.Function2;

public final class AutofillSettingsActivity extends ComponentActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        ComponentActivityKt.setContent(this, null, (Function2) ListComposables.themedContent);
    }
}

/*
 * Click handler that launches a stored activity-result launcher, with the input chosen by kind.
 * Every branch calls recordForegroundTime before it launches. Kind 1 passes a single file-name
 * string, so for that kind the launcher must accept a String input. The other kinds pass arrays of
 * MIME types.
 */
package app.vault.ui;

import kotlin.jvm.functions.Function0;
import androidx.activity.result.ActivityResultLauncher;
import kotlin.Unit;
import app.vault2.AppLifecycleTracker;

public final class PickFileAction implements Function0<Object> {
    public final int kind;
    public final ActivityResultLauncher picker;

    public PickFileAction(ActivityResultLauncher picker, int i) {
        this.kind = i;
        this.picker = picker;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ActivityResultLauncher picker = this.picker;
        switch (this.kind) {
            case 0:
                AppLifecycleTracker.recordForegroundTime();
                // Kind 0 offers only image files and plain-text files.
                picker.launch(new String[]{"image/*", "text/plain"});
                return unit;
            case 1:
                AppLifecycleTracker.recordForegroundTime();
                // The string is passed unchanged as the launcher input for kind 1.
                picker.launch("moonpassword-otp.txt");
                return unit;
            case 2:
                AppLifecycleTracker.recordForegroundTime();
                picker.launch(new String[]{"*/*"});
                return unit;
            case 3:
                AppLifecycleTracker.recordForegroundTime();
                picker.launch(new String[]{"*/*"});
                return unit;
            case 4:
                AppLifecycleTracker.recordForegroundTime();
                picker.launch(new String[]{"*/*"});
                return unit;
            case 5:
                AppLifecycleTracker.recordForegroundTime();
                picker.launch(new String[]{"text/*", "application/csv", "application/vnd.ms-excel", "*/*"});
                return unit;
            // Any kind outside 0–5 behaves like kinds 2–4 and accepts every type.
            default:
                AppLifecycleTracker.recordForegroundTime();
                picker.launch(new String[]{"*/*"});
                return unit;
        }
    }
}

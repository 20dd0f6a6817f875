package cloud.ralvifen.password;

import android.os.Bundle;

import com.journeyapps.barcodescanner.CaptureActivity;

public final class PortraitCaptureActivity extends CaptureActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        // FLAG_SECURE: keep the scanner window out of screenshots and recents
        getWindow().addFlags(8192);
        // The flag is set before super.onCreate so the window is secured before any content shows.
        super.onCreate(bundle);
    }
}

package cloud.ralvifen.password;

import android.os.Bundle;
import android.view.WindowManager;

import com.journeyapps.barcodescanner.CaptureActivity;

public final class PortraitCaptureActivity extends CaptureActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE: keep the scanner window out of screenshots and recents
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // The flag is set before super.onCreate so the window is secured before any content shows.
        super.onCreate(savedInstanceState);
    }
}

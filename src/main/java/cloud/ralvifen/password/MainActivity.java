package cloud.ralvifen.password;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import kotlinx.coroutines.flow.MutableStateFlow;
import lazyui.Requests;

/** The launcher activity: the vault and settings tabs. A FragmentActivity, for the biometric prompt. */
public class MainActivity extends FragmentActivity {
    /** Extra naming the tab to open ("vault" or "settings"). */
    public static final String EXTRA_TAB = "cloud.ralvifen.password.extra.TAB";

    public final Requests requests = new Requests();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        takeRequest(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        takeRequest(intent);
    }

    private void takeRequest(Intent intent) {
        String tab = intent == null ? null : intent.getStringExtra(EXTRA_TAB);
        // The pending tab flow, typed Object on the merged class.
        if (tab != null) ((MutableStateFlow<String>) requests.getSource()).setValue(tab);
    }
}

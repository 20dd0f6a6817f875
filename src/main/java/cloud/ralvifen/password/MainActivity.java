package cloud.ralvifen.password;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.fragment.app.FragmentActivity;

import app.flow.MainContentLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

import lazyui.Requests;

/** The launcher activity: the vault and settings tabs. A FragmentActivity, for the biometric prompt. */
public class MainActivity extends FragmentActivity {
    /** Extra naming the tab to open ("vault" or "settings"). */
    public static final String EXTRA_TAB = "cloud.ralvifen.password.extra.TAB";

    public final Requests requests = new Requests();

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        takeRequest(getIntent());
        ComponentActivityKt.setContent(this, null, (Function2) new MainContentLambda(this, 1));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        takeRequest(intent);
    }

    /** A tab to open, or the account sign-in's redirect. */
    @SuppressWarnings("unchecked")
    private void takeRequest(Intent intent) {
        String tab = intent == null ? null : intent.getStringExtra(EXTRA_TAB);
        if (tab != null) ((MutableStateFlow<String>) requests.getSource()).setValue(tab);
        LoginRedirect.completeLogin(this, intent);
    }
}

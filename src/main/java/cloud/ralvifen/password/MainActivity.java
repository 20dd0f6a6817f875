package cloud.ralvifen.password;

import android.content.Intent;
import android.os.Bundle;

import java.lang.reflect.Field;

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

    /**
     * The activity library's result registry hands out request codes above 16 bits, which
     * FragmentActivity (fragment 1.2.5, older than the registry) refuses unless it set them itself
     * for a fragment: its flag for that case lets them through.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        try {
            Field fromFragment = FragmentActivity.class.getDeclaredField("mStartedActivityFromFragment");
            fromFragment.setAccessible(true);
            fromFragment.setBoolean(this, true);
            try {
                super.startActivityForResult(intent, requestCode, options);
            } finally {
                fromFragment.setBoolean(this, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Results go to the registry first: FragmentActivity would take those codes for a fragment's. */
    @Override
    @SuppressWarnings("deprecation")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!getActivityResultRegistry().dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** A tab to open, or the account sign-in's redirect. */
    @SuppressWarnings("unchecked")
    private void takeRequest(Intent intent) {
        String tab = intent == null ? null : intent.getStringExtra(EXTRA_TAB);
        if (tab != null) ((MutableStateFlow<String>) requests.getSource()).setValue(tab);
        LoginRedirect.completeLogin(this, intent);
    }
}

package cloud.ralvifen.password.autofill;

import app.autofill.ListComposables;

import android.os.Bundle;

import app.activity.AutofillBaseActivity;
import app.activity.AutofillHelper;

import app.lambda.AutofillRegistry;

public final class AutofillSettingsActivity extends AutofillBaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        // super.onCreate must run first; both calls below take this activity.
        super.onCreate(bundle);
        AutofillHelper.setUp(this);
        AutofillRegistry.registerAll(this, ListComposables.themedContent);
    }
}

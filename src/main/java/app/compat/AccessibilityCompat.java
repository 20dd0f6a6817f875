/*
 * Thin static wrappers over newer Android calls: typed parcelable reads from a Bundle and an
 * Intent, and two AccessibilityNodeInfo queries, each forwarding its argument and returning the
 * platform result unchanged.
 */
package app.compat;

import android.app.assist.AssistStructure;
import android.content.Intent;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import app.model.AutofillInlineSuggestionsResponse;

public abstract class AccessibilityCompat {
    public static Object getParcelableFromBundle(String key, Bundle bundle) {
        return bundle.getParcelable(key, AutofillInlineSuggestionsResponse.class);
    }

    public static Object getAssistStructureExtra(Intent intent) {
        // Reads the assist structure extra by its framework key, typed as AssistStructure, and
        // hands it back as Object.
        return intent.getParcelableExtra("android.view.autofill.extra.ASSIST_STRUCTURE", AssistStructure.class);
    }

    public static String getUniqueId(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getUniqueId();
    }

    public static boolean isTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isTextSelectable();
    }
}

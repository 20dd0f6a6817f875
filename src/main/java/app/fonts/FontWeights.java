package app.fonts;

import android.content.Context;

/** Compose's FontWeightAdjustmentHelperApi31 (internal in the library): the user's font weight adjustment. */
public final class FontWeights {
    public static final FontWeights INSTANCE = new FontWeights();

    private FontWeights() {
    }

    /** Configuration.fontWeightAdjustment, API 31 and up. */
    public int adjustment(Context context) {
        return context.getResources().getConfiguration().fontWeightAdjustment;
    }
}

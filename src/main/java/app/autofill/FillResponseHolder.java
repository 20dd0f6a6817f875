package app.autofill;

import android.service.autofill.FillResponse;

/**
 * Pairs a fill response with an int of flags, both fixed.
 */
public final class FillResponseHolder {
    public final FillResponse response;
    public final int flags;

    public FillResponseHolder(FillResponse fillResponse, int i) {
        this.response = fillResponse;
        this.flags = i;
    }
}

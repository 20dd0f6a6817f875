package app.autofill;

import android.service.autofill.FillResponse;

/**
 * Pairs a fill response with the number of items it holds, both fixed.
 */
public final class FillResponseHolder {
    public final FillResponse response;
    public final int itemCount;

    public FillResponseHolder(FillResponse response, int itemCount) {
        this.response = response;
        this.itemCount = itemCount;
    }
}

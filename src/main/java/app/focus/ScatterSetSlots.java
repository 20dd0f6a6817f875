// androidx.collection's ScatterSet slot arrays (published to inline code, so public to Java), which
// the focus copy in ReceiverActionFunction scans group by group.
package app.focus;

import androidx.collection.ScatterSet;

public final class ScatterSetSlots {
    private ScatterSetSlots() {}

    public static Object[] elements(ScatterSet<?> set) {
        return set.elements;
    }

    public static long[] metadata(ScatterSet<?> set) {
        return set.metadata;
    }
}

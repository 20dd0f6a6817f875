package app.vault;

import cloud.ralvifen.password.core.VaultEntrySummary;

import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.camera.PreviewScalingStrategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

// Mode 0 orders entries by expiry, then by title; mode 1 orders items by
// descending score against the target.
public final class SortComparator implements Comparator {
    public final int mode;
    public final Object target;
    public final Object comparator;

    /**
     * Mode 0 needs VaultEntrySummary items, and comparator must accept title strings.
     */
    public SortComparator(ExpiresAtComparator target, Comparator comparator) {
        this.mode = 0;
        this.target = target;
        this.comparator = comparator;
    }

    public SortComparator(PreviewScalingStrategy comparator, Size target) {
        this.mode = 1;
        this.comparator = comparator;
        this.target = target;
    }

    @Override
    public final int compare(Object o, Object o1) {
        // Each constructor fixes mode together with the types of target and comparator, so the
        // casts below match the constructor used.
        switch (this.mode) {
            case 0: {
                int compare = ((ExpiresAtComparator)this.target).compare(o, o1);
                // Titles are compared only when the expiry comparison returns 0.
                if (compare == 0) {
                    final String title = ((VaultEntrySummary)o).getTitle();
                    final String title2 = ((VaultEntrySummary)o1).getTitle();
                    compare = ((Comparator)this.comparator).compare(title, title2);
                }
                return compare;
            }
            default: {
                final Size size = (Size)o;
                final Size other = (Size)o1;
                final Size target = (Size)this.target;
                final PreviewScalingStrategy strategy = (PreviewScalingStrategy)this.comparator;
                final float score = score(strategy, size, other, target);
                // Arguments are swapped so higher scores sort first; both items are scored against
                // the same target.
                return Float.compare(score(strategy, other, size, target), score);
            }
        }
    }

    // getScore is protected in the library: 1 when the strategy's own best-first order (a stable
    // sort) puts size ahead of other, else 0, so two sizes of equal score compare as 0.
    private static float score(PreviewScalingStrategy strategy, Size size, Size other, Size target) {
        return strategy.getBestPreviewOrder(new ArrayList<>(Arrays.asList(other, size)), target).get(0) == size ? 1f : 0f;
    }
}

package app.vault;

import cloud.ralvifen.password.core.VaultEntrySummary;

import java.util.Comparator;

import r2.v_2;
import s2.k_2;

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

    public SortComparator(k_2 comparator, v_2 target) {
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
                final v_2 searchItem = (v_2)o;
                final v_2 searchItem2 = (v_2)o1;
                final v_2 searchItem3 = (v_2)this.target;
                final k_2 scoreFunction = (k_2)this.comparator;
                final float score = scoreFunction.a(searchItem, searchItem3);
                // Arguments are swapped so higher scores sort first; both items are scored against
                // the same target.
                return Float.compare(scoreFunction.a(searchItem2, searchItem3), score);
            }
        }
    }
}

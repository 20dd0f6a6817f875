package app.text;

import android.text.SegmentFinder;

/**
 * Exposes SegmentBoundaries as a platform SegmentFinder; every method forwards the offset and the
 * result unchanged, SegmentFinder.DONE included.
 */
public final class SegmentFinderAdapter extends SegmentFinder {
    public final SegmentBoundaries boundaries;

    public SegmentFinderAdapter(SegmentBoundaries segmentBoundaries) {
        this.boundaries = segmentBoundaries;
    }

    public final int nextStartBoundary(int i) {
        return this.boundaries.nextStartBoundary(i);
    }

    public final int previousStartBoundary(int i) {
        return this.boundaries.previousStartBoundary(i);
    }

    public final int nextEndBoundary(int i) {
        return this.boundaries.nextEndBoundary(i);
    }

    public final int previousEndBoundary(int i) {
        return this.boundaries.previousEndBoundary(i);
    }
}

package app.text;

/**
 * Boundary lookups by offset, in the SegmentFinder method shapes.
 */
public interface SegmentBoundaries {
    int nextEndBoundary(int i);

    int nextStartBoundary(int i);

    int previousEndBoundary(int i);

    int previousStartBoundary(int i);
}

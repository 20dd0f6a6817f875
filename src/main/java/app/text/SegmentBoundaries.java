/*
 * Four boundary lookups, each mapping a text offset to another offset.
 */
package app.text;

public interface SegmentBoundaries {
    int nextEndBoundary(int offset);

    int nextStartBoundary(int offset);

    int previousEndBoundary(int offset);

    int previousStartBoundary(int offset);
}

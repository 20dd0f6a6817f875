/*
 * Holds a mutable line and column along with a fixed kind. toCoordinate passes line and column to
 * zxing's ResultPoint as x and y. toString prints "<line column>" only when kind is 1, and uses
 * Object's default text for any other kind.
 */
package render;

import com.google.zxing.ResultPoint;

public final class CursorPosition {
    public final int kind;
    public int line;
    public int column;

    /**
     * line and column start at 0 until they are assigned.
     */
    public CursorPosition(int kind) {
        this.kind = kind;
    }

    public CursorPosition(int line, int column, int kind) {
        this.kind = kind;
        this.line = line;
        this.column = column;
    }

    public ResultPoint toCoordinate() {
        return new ResultPoint(this.line, this.column);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return new StringBuilder("<").append(this.line).append(' ').append(this.column).append('>').toString();
            default:
                return super.toString();
        }
    }
}

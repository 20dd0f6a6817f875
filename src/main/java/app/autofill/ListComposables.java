package app.autofill;

import app.compose.ComposableLambda;

/**
 * Three shared lambdas built once when the class loads; each pairs a ComposeSlots instance with a
 * fixed key.
 */
public abstract class ListComposables {
    public static final ComposableLambda themedContent;
    public static final ComposableLambda scrollingColumn;
    public static final ComposableLambda emptyState;

    static {
        scrollingColumn = new ComposableLambda(-1892926704, ComposeSlots.SCROLLING_COLUMN, false);
        emptyState = new ComposableLambda(1417748981, ComposeSlots.EMPTY_STATE, false);
        themedContent = new ComposableLambda(862456439, ComposeSlots.THEMED_CONTENT, false);
    }

}

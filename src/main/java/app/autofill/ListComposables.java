/*
 * Builds three shared composable slots at class load, a scrolling column, an empty state and
 * themed content, each backed by a ComposeSlots entry under a fixed key.
 */
package app.autofill;

import compose.runtime.ComposableLambdaImpl;

public abstract class ListComposables {
    public static final ComposableLambdaImpl themedContent;
    public static final ComposableLambdaImpl scrollingColumn;
    public static final ComposableLambdaImpl emptyState;

    static {
        scrollingColumn = new ComposableLambdaImpl(-1892926704, ComposeSlots.SCROLLING_COLUMN, false);
        emptyState = new ComposableLambdaImpl(1417748981, ComposeSlots.EMPTY_STATE, false);
        themedContent = new ComposableLambdaImpl(862456439, ComposeSlots.THEMED_CONTENT, false);
    }

}

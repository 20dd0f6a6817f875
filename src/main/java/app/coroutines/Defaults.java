/*
 * Keeps one shared Bundle built from three nulls, plus a mutable static current Bundle that starts
 * null.
 */
package app.coroutines;

import app.data.Bundle;

public abstract class Defaults {

  public static final Bundle EMPTY = new Bundle(null, null, null);

  public static Bundle current;
}

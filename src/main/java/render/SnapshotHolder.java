/*
 * Three public mutable fields, scope, value and history, with no methods; history starts null.
 */
package render;

import java.util.ArrayList;

public final class SnapshotHolder {
    public Object scope;
    public Object value;
    public ArrayList history;
}

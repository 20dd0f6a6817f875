/*
 * Fills, once at class load, a table from ErrorScope ordinals to the case numbers 1 to 4 for
 * IMPORT, SYNC, BACKUP and EXPORT. Any other ordinal keeps 0.
 */
package app.vault;

// Switch case numbers for ErrorScope, indexed by ordinal.
public abstract class ErrorScopeSwitchMap {
    public static final int[] SCOPE_CASES;

    static {
        int[] cases = new int[ErrorScope.values().length];
        try {
            cases[ErrorScope.IMPORT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[ErrorScope.SYNC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[ErrorScope.BACKUP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cases[ErrorScope.EXPORT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        SCOPE_CASES = cases;
    }
}

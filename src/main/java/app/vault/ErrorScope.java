package app.vault;

/**
 * ErrorScopeSwitchMap gives IMPORT, SYNC, BACKUP and EXPORT case numbers; the rest map to 0.
 */
public enum ErrorScope {
    GENERAL,
    UNLOCK,
    CREATE,
    EXPORT,
    IMPORT,
    BACKUP,
    SYNC;

    ErrorScope() {
    }
}

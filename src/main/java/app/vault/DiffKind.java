package app.vault;

// How an entry differs between a backup and the current vault.
public enum DiffKind {
    /**
     * The constant order fixes ordinal values, so add new kinds at the end.
     */
    ONLY_IN_BACKUP,
    CHANGED,
    ONLY_IN_CURRENT;

    DiffKind() {
    }
}

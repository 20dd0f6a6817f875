package app.vault;

/**
 * Filters of the entry list. SlotContent labels them by ordinal, so the order is fixed:
 * all, logins, API keys, secrets, notes, expiring soon, trash.
 */
public enum EntryFilter {
    ALL,
    LOGINS,
    APIKEYS,
    SECRETS,
    NOTES,
    EXPIRING,
    TRASH;

    EntryFilter() {
    }
}

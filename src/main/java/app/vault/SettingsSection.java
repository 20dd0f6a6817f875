package app.vault;

/**
 * SectionSwitchMap gives IMPORT, SYNC, BACKUP and EXPORT case numbers; the rest map to 0.
 */
public enum SettingsSection {
    GENERAL,
    UNLOCK,
    CREATE,
    EXPORT,
    IMPORT,
    BACKUP,
    SYNC;

    SettingsSection() {
    }
}

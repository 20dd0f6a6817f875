package app.vault;

// Switch case numbers for SettingsSection, indexed by ordinal.
public abstract class SectionSwitchMap {
    public static final int[] SECTION_CASES;

    static {
        // The array is sized from values() at runtime, so slots follow the current ordinals.
        // Sections that are not listed stay 0.
        int[] cases = new int[SettingsSection.values().length];
        try {
            // The caught NoSuchFieldError leaves a slot at 0 if that constant is missing at
            // runtime.
            cases[SettingsSection.IMPORT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SettingsSection.SYNC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SettingsSection.BACKUP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SettingsSection.EXPORT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        SECTION_CASES = cases;
    }
}

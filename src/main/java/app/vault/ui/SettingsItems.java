package app.vault.ui;

/**
 * Shared Y.a_2 values, each built once in the static initializer from a fixed int, one content
 * object and false.
 */
public abstract class SettingsItems {
    public static final Y.a_2 settingA;
    public static final Y.a_2 settingB;
    public static final Y.a_2 settingC;
    public static final Y.a_2 settingD;
    public static final Y.a_2 settingE;

    static {
        // Fields are final and set only here, so every reader gets the same instance.
        SettingsContent settingsContent = SettingsContent.content0;
        settingA = new Y.a_2(-56979736, settingsContent, false);
        SettingsContent settingsContent2 = SettingsContent.content1;
        settingB = new Y.a_2(-555187809, settingsContent2, false);
        ScreenContent screenContent = ScreenContent.content0;
        settingC = new Y.a_2(539483855, screenContent, false);
        ButtonContent buttonContent4 = ButtonContent.buttonVariant29;
        settingD = new Y.a_2(120740510, buttonContent4, false);
        Object buttonContentFactory = ButtonContentFactory.buttonContent0;
        settingE = new Y.a_2(-753066724, buttonContentFactory, false);
    }
}

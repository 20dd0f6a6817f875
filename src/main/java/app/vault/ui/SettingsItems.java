/*
 * Five shared setting values drawn from four content sources: SettingsContent entries 0 and 1,
 * ScreenContent.content0, ButtonContent.buttonVariant29 and LabelLambdas.buttonContent0. All five
 * are created together the first time the class is touched, so each of those sources is
 * initialized by then.
 */
package app.vault.ui;

import compose.runtime.ComposableLambdaImpl;

/**
 * Shared ComposableLambdaImpl values, each built once in the static initializer from a fixed int, one content
 * object and false.
 */
public abstract class SettingsItems {
    public static final ComposableLambdaImpl settingA;
    public static final ComposableLambdaImpl settingB;
    public static final ComposableLambdaImpl settingC;
    public static final ComposableLambdaImpl settingD;
    public static final ComposableLambdaImpl settingE;

    static {
        SettingsContent settingsContent = SettingsContent.content0;
        settingA = new ComposableLambdaImpl(-56979736, settingsContent, false);
        SettingsContent settingsContent2 = SettingsContent.content1;
        settingB = new ComposableLambdaImpl(-555187809, settingsContent2, false);
        ScreenContent screenContent = ScreenContent.content0;
        // This is the only use of ScreenContent.content0 across these classes; PreferenceKeys
        // starts at content1.
        settingC = new ComposableLambdaImpl(539483855, screenContent, false);
        ButtonContent buttonContent4 = ButtonContent.buttonVariant29;
        settingD = new ComposableLambdaImpl(120740510, buttonContent4, false);
        Object buttonContentFactory = LabelLambdas.buttonContent0;
        settingE = new ComposableLambdaImpl(-753066724, buttonContentFactory, false);
    }
}

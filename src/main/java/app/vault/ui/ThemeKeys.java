package app.vault.ui;

/**
 * Theme values built once at class load. Each pairs a fixed int with one content object.
 */
public abstract class ThemeKeys {
    public static final Y.a_2 themeA;
    public static final Y.a_2 themeB;
    public static final Y.a_2 themeC;
    public static final Y.a_2 themeD;
    public static final Y.a_2 themeE;

    static {
        Object buttonContentFactory = ButtonContentFactory.buttonContent5;
        themeA = new Y.a_2(389170699, buttonContentFactory, false);
        Object buttonContentFactory2 = ButtonContentFactory.buttonContent6;
        themeB = new Y.a_2(1215070846, buttonContentFactory2, false);
        // themeC is the only ScreenContent entry here. The rest use ButtonContentFactory 5 to 8.
        ScreenContent screenContent = ScreenContent.content15;
        themeC = new Y.a_2(-1550442702, screenContent, false);
        Object buttonContentFactory3 = ButtonContentFactory.buttonContent7;
        themeD = new Y.a_2(-816144138, buttonContentFactory3, false);
        Object buttonContentFactory4 = ButtonContentFactory.buttonContent8;
        themeE = new Y.a_2(-1042336374, buttonContentFactory4, false);
    }
}

package app.vault.ui;

import compose.runtime.ComposableLambdaImpl;

/**
 * Theme values built once at class load. Each pairs a fixed int with one content object.
 */
public abstract class ThemeKeys {
    public static final ComposableLambdaImpl themeA;
    public static final ComposableLambdaImpl themeB;
    public static final ComposableLambdaImpl themeC;
    public static final ComposableLambdaImpl themeD;
    public static final ComposableLambdaImpl themeE;

    static {
        Object buttonContentFactory = LabelLambdas.buttonContent5;
        themeA = new ComposableLambdaImpl(389170699, buttonContentFactory, false);
        Object buttonContentFactory2 = LabelLambdas.buttonContent6;
        themeB = new ComposableLambdaImpl(1215070846, buttonContentFactory2, false);
        // themeC is the only ScreenContent entry here. The rest use LabelLambdas 5 to 8.
        ScreenContent screenContent = ScreenContent.content15;
        themeC = new ComposableLambdaImpl(-1550442702, screenContent, false);
        Object buttonContentFactory3 = LabelLambdas.buttonContent7;
        themeD = new ComposableLambdaImpl(-816144138, buttonContentFactory3, false);
        Object buttonContentFactory4 = LabelLambdas.buttonContent8;
        themeE = new ComposableLambdaImpl(-1042336374, buttonContentFactory4, false);
    }
}

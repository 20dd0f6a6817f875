package app.vault.ui;

import compose.runtime.ComposableLambdaImpl;

/**
 * Export values built once at class load. Factory entries 9 to 12 and screen contents 16 to 19 are
 * interleaved.
 */
public abstract class ExportKeys {
    public static final ComposableLambdaImpl exportA;
    public static final ComposableLambdaImpl exportB;
    public static final ComposableLambdaImpl exportC;
    public static final ComposableLambdaImpl exportD;
    public static final ComposableLambdaImpl exportE;
    public static final ComposableLambdaImpl exportF;
    public static final ComposableLambdaImpl exportG;
    public static final ComposableLambdaImpl exportH;

    static {
        // Order follows field letters. Keep each int next to its content when moving lines,
        // because the pair forms one value.
        Object buttonContentFactory = LabelLambdas.buttonContent9;
        exportA = new ComposableLambdaImpl(207906994, buttonContentFactory, false);
        Object buttonContentFactory2 = LabelLambdas.buttonContent10;
        exportB = new ComposableLambdaImpl(813681776, buttonContentFactory2, false);
        ScreenContent screenContent = ScreenContent.content16;
        exportC = new ComposableLambdaImpl(2121288011, screenContent, false);
        ScreenContent screenContent2 = ScreenContent.content17;
        exportD = new ComposableLambdaImpl(-1870791894, screenContent2, false);
        Object buttonContentFactory3 = LabelLambdas.buttonContent11;
        exportE = new ComposableLambdaImpl(-648969943, buttonContentFactory3, false);
        Object buttonContentFactory4 = LabelLambdas.buttonContent12;
        exportF = new ComposableLambdaImpl(1680010599, buttonContentFactory4, false);
        ScreenContent screenContent3 = ScreenContent.content18;
        exportG = new ComposableLambdaImpl(-135815294, screenContent3, false);
        ScreenContent screenContent4 = ScreenContent.content19;
        exportH = new ComposableLambdaImpl(-1118808671, screenContent4, false);
    }
}

package app.vault.ui;

import compose.runtime.ComposableLambdaImpl;

/**
 * Settings-tab button labels (clear clipboard, rescan devices, rescan, download) and four empty contents
 * (content16 to content19, drawing nothing) as composable lambdas, built once at class load; no screen uses them.
 */
public abstract class ExportKeys {
    public static final ComposableLambdaImpl clearClipboardLabel;
    public static final ComposableLambdaImpl rescanDevicesLabel;
    public static final ComposableLambdaImpl content16;
    public static final ComposableLambdaImpl content17;
    public static final ComposableLambdaImpl rescanLabel;
    public static final ComposableLambdaImpl downloadLabel;
    public static final ComposableLambdaImpl content18;
    public static final ComposableLambdaImpl content19;

    static {
        // Fields in declaration order. Keep each int next to its content when moving lines,
        // because the pair forms one value.
        Object buttonContentFactory = LabelLambdas.buttonContent9;
        clearClipboardLabel = new ComposableLambdaImpl(207906994, buttonContentFactory, false);
        Object buttonContentFactory2 = LabelLambdas.buttonContent10;
        rescanDevicesLabel = new ComposableLambdaImpl(813681776, buttonContentFactory2, false);
        ScreenContent screenContent = ScreenContent.content16;
        content16 = new ComposableLambdaImpl(2121288011, screenContent, false);
        ScreenContent screenContent2 = ScreenContent.content17;
        content17 = new ComposableLambdaImpl(-1870791894, screenContent2, false);
        Object buttonContentFactory3 = LabelLambdas.buttonContent11;
        rescanLabel = new ComposableLambdaImpl(-648969943, buttonContentFactory3, false);
        Object buttonContentFactory4 = LabelLambdas.buttonContent12;
        downloadLabel = new ComposableLambdaImpl(1680010599, buttonContentFactory4, false);
        ScreenContent screenContent3 = ScreenContent.content18;
        content18 = new ComposableLambdaImpl(-135815294, screenContent3, false);
        ScreenContent screenContent4 = ScreenContent.content19;
        content19 = new ComposableLambdaImpl(-1118808671, screenContent4, false);
    }
}

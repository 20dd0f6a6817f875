package app.vault.ui;

/**
 * Export values built once at class load. Factory entries 9 to 12 and screen contents 16 to 19 are
 * interleaved.
 */
public abstract class ExportKeys {
    public static final Y.a_2 exportA;
    public static final Y.a_2 exportB;
    public static final Y.a_2 exportC;
    public static final Y.a_2 exportD;
    public static final Y.a_2 exportE;
    public static final Y.a_2 exportF;
    public static final Y.a_2 exportG;
    public static final Y.a_2 exportH;

    static {
        // Order follows field letters. Keep each int next to its content when moving lines,
        // because the pair forms one value.
        Object buttonContentFactory = ButtonContentFactory.buttonContent9;
        exportA = new Y.a_2(207906994, buttonContentFactory, false);
        Object buttonContentFactory2 = ButtonContentFactory.buttonContent10;
        exportB = new Y.a_2(813681776, buttonContentFactory2, false);
        ScreenContent screenContent = ScreenContent.content16;
        exportC = new Y.a_2(2121288011, screenContent, false);
        ScreenContent screenContent2 = ScreenContent.content17;
        exportD = new Y.a_2(-1870791894, screenContent2, false);
        Object buttonContentFactory3 = ButtonContentFactory.buttonContent11;
        exportE = new Y.a_2(-648969943, buttonContentFactory3, false);
        Object buttonContentFactory4 = ButtonContentFactory.buttonContent12;
        exportF = new Y.a_2(1680010599, buttonContentFactory4, false);
        ScreenContent screenContent3 = ScreenContent.content18;
        exportG = new Y.a_2(-135815294, screenContent3, false);
        ScreenContent screenContent4 = ScreenContent.content19;
        exportH = new Y.a_2(-1118808671, screenContent4, false);
    }
}

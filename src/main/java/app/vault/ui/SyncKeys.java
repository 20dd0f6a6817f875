package app.vault.ui;

/**
 * Sync values built once at class load, mixing ScreenContent and ButtonContentFactory entries.
 */
public abstract class SyncKeys {
    public static final Y.a_2 syncA;
    public static final Y.a_2 syncB;
    public static final Y.a_2 syncC;
    public static final Y.a_2 syncD;
    public static final Y.a_2 syncE;
    public static final Y.a_2 syncF;
    public static final Y.a_2 syncG;
    public static final Y.a_2 syncH;
    public static final Y.a_2 syncI;
    public static final Y.a_2 syncJ;
    public static final Y.a_2 syncK;
    public static final Y.a_2 syncL;
    public static final Y.a_2 syncM;
    /** Labels of the backups page's third and fourth actions (ActionIconsContent). */
    public static final Y.a_2 iconThree = new Y.a_2(-1525914226, ScreenContent.content23, false);
    public static final Y.a_2 iconFour = new Y.a_2(1049112371, ScreenContent.content24, false);

    static {
        // Field letters do not follow content numbers. syncA takes content20, while content21 and
        // content22 land on syncK and syncM.
        ScreenContent screenContent = ScreenContent.content20;
        syncA = new Y.a_2(-948782644, screenContent, false);
        Object buttonContentFactory = ButtonContentFactory.buttonContent16;
        syncB = new Y.a_2(-1871312343, buttonContentFactory, false);
        Object buttonContentFactory2 = ButtonContentFactory.buttonContent17;
        syncC = new Y.a_2(1446461586, buttonContentFactory2, false);
        Object buttonContentFactory3 = ButtonContentFactory.buttonContent18;
        syncD = new Y.a_2(-1896673871, buttonContentFactory3, false);
        Object buttonContentFactory4 = ButtonContentFactory.buttonContent19;
        syncE = new Y.a_2(208873182, buttonContentFactory4, false);
        ScreenContent screenContent2 = ScreenContent.content23;
        syncF = new Y.a_2(297602167, screenContent2, false);
        Object buttonContentFactory5 = ButtonContentFactory.buttonContent20;
        syncG = new Y.a_2(974696696, buttonContentFactory5, false);
        ScreenContent screenContent3 = ScreenContent.content24;
        syncH = new Y.a_2(1897226395, screenContent3, false);
        Object buttonContentFactory6 = ButtonContentFactory.buttonContent21;
        syncI = new Y.a_2(-2496671, buttonContentFactory6, false);
        // syncJ and syncL take buttonContent14 and 15, after 16 to 21 were used above. Keep each
        // int with its own content when reordering.
        Object buttonContentFactory7 = ButtonContentFactory.buttonContent14;
        syncJ = new Y.a_2(-1240085075, buttonContentFactory7, false);
        ScreenContent screenContent4 = ScreenContent.content21;
        syncK = new Y.a_2(-1151356090, screenContent4, false);
        Object buttonContentFactory8 = ButtonContentFactory.buttonContent15;
        syncL = new Y.a_2(80334497, buttonContentFactory8, false);
        ScreenContent screenContent5 = ScreenContent.content22;
        syncM = new Y.a_2(1163268947, screenContent5, false);
    }
}

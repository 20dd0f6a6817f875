/*
 * Builds fifteen ComposableLambdaImpl values, each from a fixed int, one content object and false.
 * iconThree and iconFour are created by their field initializers, which Java runs before the
 * static block because they appear earlier in the text. The block then fills syncA to syncM. The
 * values use ScreenContent entries 20 to 24 and LabelLambdas entries 14 to 21. Entries content23
 * and content24 are each wrapped twice under different ints.
 */
package app.vault.ui;

import compose.runtime.ComposableLambdaImpl;

/**
 * Sync values built once at class load, mixing ScreenContent and LabelLambdas entries.
 */
public abstract class SyncKeys {
    /**
     * syncA to syncM are named alphabetically but draw on entries out of numeric order. For
     * example, syncB takes buttonContent16, while syncJ takes buttonContent14.
     */
    public static final ComposableLambdaImpl syncA;
    public static final ComposableLambdaImpl syncB;
    public static final ComposableLambdaImpl syncC;
    public static final ComposableLambdaImpl syncD;
    public static final ComposableLambdaImpl syncE;
    public static final ComposableLambdaImpl syncF;
    public static final ComposableLambdaImpl syncG;
    public static final ComposableLambdaImpl syncH;
    public static final ComposableLambdaImpl syncI;
    public static final ComposableLambdaImpl syncJ;
    public static final ComposableLambdaImpl syncK;
    public static final ComposableLambdaImpl syncL;
    public static final ComposableLambdaImpl syncM;
    /** Labels of the backups page's third and fourth actions (ActionIconsContent). */
    public static final ComposableLambdaImpl iconThree = new ComposableLambdaImpl(-1525914226, ScreenContent.content23, false);
    /**
     * iconFour shares content24 with syncH, but it is a separate instance with its own int, so the
     * two never compare as the same object. The same holds for iconThree and syncF with content23.
     */
    public static final ComposableLambdaImpl iconFour = new ComposableLambdaImpl(1049112371, ScreenContent.content24, false);

    static {
        ScreenContent screenContent = ScreenContent.content20;
        syncA = new ComposableLambdaImpl(-948782644, screenContent, false);
        Object buttonContentFactory = LabelLambdas.buttonContent16;
        syncB = new ComposableLambdaImpl(-1871312343, buttonContentFactory, false);
        Object buttonContentFactory2 = LabelLambdas.buttonContent17;
        syncC = new ComposableLambdaImpl(1446461586, buttonContentFactory2, false);
        Object buttonContentFactory3 = LabelLambdas.buttonContent18;
        syncD = new ComposableLambdaImpl(-1896673871, buttonContentFactory3, false);
        Object buttonContentFactory4 = LabelLambdas.buttonContent19;
        syncE = new ComposableLambdaImpl(208873182, buttonContentFactory4, false);
        ScreenContent screenContent2 = ScreenContent.content23;
        // content23 was already read by iconThree's initializer before this block started, so this
        // reuses the same content object rather than triggering new setup.
        syncF = new ComposableLambdaImpl(297602167, screenContent2, false);
        Object buttonContentFactory5 = LabelLambdas.buttonContent20;
        syncG = new ComposableLambdaImpl(974696696, buttonContentFactory5, false);
        ScreenContent screenContent3 = ScreenContent.content24;
        syncH = new ComposableLambdaImpl(1897226395, screenContent3, false);
        Object buttonContentFactory6 = LabelLambdas.buttonContent21;
        syncI = new ComposableLambdaImpl(-2496671, buttonContentFactory6, false);
        Object buttonContentFactory7 = LabelLambdas.buttonContent14;
        // buttonContent14 and buttonContent15 are used last, by syncJ and syncL, after entries 16
        // to 21 have been used.
        syncJ = new ComposableLambdaImpl(-1240085075, buttonContentFactory7, false);
        ScreenContent screenContent4 = ScreenContent.content21;
        syncK = new ComposableLambdaImpl(-1151356090, screenContent4, false);
        Object buttonContentFactory8 = LabelLambdas.buttonContent15;
        syncL = new ComposableLambdaImpl(80334497, buttonContentFactory8, false);
        ScreenContent screenContent5 = ScreenContent.content22;
        // content22 completes the ScreenContent range 20 to 24; with syncM, every field of the
        // class has been assigned.
        syncM = new ComposableLambdaImpl(1163268947, screenContent5, false);
    }
}

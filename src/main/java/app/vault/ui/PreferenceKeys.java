/*
 * Builds eighteen ComposableLambdaImpl values, keyA to keyR, in a single static block that runs
 * when the class is first initialized. Because every field is static final and assigned only
 * there, all readers share the same instances. Letters follow assignment order, not content order:
 * ScreenContent entries 1 to 14 and LabelLambdas entries 1 to 4 are spread across the keys out of
 * sequence.
 */
package app.vault.ui;

import compose.runtime.ComposableLambdaImpl;

/**
 * Shared ComposableLambdaImpl values built once at class load, mixing ScreenContent and LabelLambdas
 * entries.
 */
public abstract class PreferenceKeys {
    /**
     * keyA holds ScreenContent.content1, not content0; content0 is taken by SettingsItems as
     * settingC.
     */
    public static final ComposableLambdaImpl keyA;
    public static final ComposableLambdaImpl keyB;
    public static final ComposableLambdaImpl keyC;
    public static final ComposableLambdaImpl keyD;
    public static final ComposableLambdaImpl keyE;
    public static final ComposableLambdaImpl keyF;
    public static final ComposableLambdaImpl keyG;
    public static final ComposableLambdaImpl keyH;
    public static final ComposableLambdaImpl keyI;
    public static final ComposableLambdaImpl keyJ;
    public static final ComposableLambdaImpl keyK;
    public static final ComposableLambdaImpl keyL;
    public static final ComposableLambdaImpl keyM;
    public static final ComposableLambdaImpl keyN;
    public static final ComposableLambdaImpl keyO;
    public static final ComposableLambdaImpl keyP;
    public static final ComposableLambdaImpl keyQ;
    public static final ComposableLambdaImpl keyR;

    static {
        // Entries content1 and content8 to content13 fill keyA to keyG, while content2 to content7
        // come later in keyJ, keyL and keyO to keyR. For example, keyB maps to content8 and keyJ
        // to content2, so a key's letter says nothing about its content number.
        ScreenContent screenContent = ScreenContent.content1;
        keyA = new ComposableLambdaImpl(1542326222, screenContent, false);
        ScreenContent screenContent2 = ScreenContent.content8;
        keyB = new ComposableLambdaImpl(1249617224, screenContent2, false);
        ScreenContent screenContent3 = ScreenContent.content9;
        keyC = new ComposableLambdaImpl(778974796, screenContent3, false);
        ScreenContent screenContent4 = ScreenContent.content10;
        keyD = new ComposableLambdaImpl(-1568262067, screenContent4, false);
        ScreenContent screenContent5 = ScreenContent.content11;
        keyE = new ComposableLambdaImpl(-415077306, screenContent5, false);
        ScreenContent screenContent6 = ScreenContent.content12;
        keyF = new ComposableLambdaImpl(1542244102, screenContent6, false);
        ScreenContent screenContent7 = ScreenContent.content13;
        keyG = new ComposableLambdaImpl(-387231619, screenContent7, false);
        // keyH, keyK, keyM and keyN take LabelLambdas entries. Every other key takes a
        // ScreenContent entry.
        Object buttonContentFactory = LabelLambdas.buttonContent4;
        // keyH takes buttonContent4 although it is the first label key; buttonContent1 to
        // buttonContent3 follow in keyK, keyM and keyN.
        keyH = new ComposableLambdaImpl(-358162839, buttonContentFactory, false);
        ScreenContent screenContent8 = ScreenContent.content14;
        keyI = new ComposableLambdaImpl(-24204322, screenContent8, false);
        ScreenContent screenContent9 = ScreenContent.content2;
        keyJ = new ComposableLambdaImpl(1098852206, screenContent9, false);
        Object buttonContentFactory2 = LabelLambdas.buttonContent1;
        keyK = new ComposableLambdaImpl(1832159533, buttonContentFactory2, false);
        ScreenContent screenContent10 = ScreenContent.content3;
        keyL = new ComposableLambdaImpl(666136178, screenContent10, false);
        Object buttonContentFactory3 = LabelLambdas.buttonContent2;
        keyM = new ComposableLambdaImpl(2049886676, buttonContentFactory3, false);
        Object buttonContentFactory4 = LabelLambdas.buttonContent3;
        keyN = new ComposableLambdaImpl(-1859218218, buttonContentFactory4, false);
        ScreenContent screenContent11 = ScreenContent.content4;
        keyO = new ComposableLambdaImpl(-1421198117, screenContent11, false);
        ScreenContent screenContent12 = ScreenContent.content5;
        keyP = new ComposableLambdaImpl(-1560896266, screenContent12, false);
        ScreenContent screenContent13 = ScreenContent.content6;
        keyQ = new ComposableLambdaImpl(1216977463, screenContent13, false);
        ScreenContent screenContent14 = ScreenContent.content7;
        // content7 closes the block. ScreenContent entries from content15 on are used by
        // VaultButtonLabels, ExportKeys and SyncKeys instead. If reading ScreenContent or
        // LabelLambdas throws anywhere in this block, PreferenceKeys fails to initialize, and
        // later accesses raise NoClassDefFoundError.
        keyR = new ComposableLambdaImpl(-1859915767, screenContent14, false);
    }
}

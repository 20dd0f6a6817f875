package app.vault.ui;

/**
 * Shared Y.a_2 values built once at class load, mixing ScreenContent and ButtonContentFactory
 * entries.
 */
public abstract class PreferenceKeys {
    public static final Y.a_2 keyA;
    public static final Y.a_2 keyB;
    public static final Y.a_2 keyC;
    public static final Y.a_2 keyD;
    public static final Y.a_2 keyE;
    public static final Y.a_2 keyF;
    public static final Y.a_2 keyG;
    public static final Y.a_2 keyH;
    public static final Y.a_2 keyI;
    public static final Y.a_2 keyJ;
    public static final Y.a_2 keyK;
    public static final Y.a_2 keyL;
    public static final Y.a_2 keyM;
    public static final Y.a_2 keyN;
    public static final Y.a_2 keyO;
    public static final Y.a_2 keyP;
    public static final Y.a_2 keyQ;
    public static final Y.a_2 keyR;

    static {
        // Field letters do not follow content numbers: keyB takes content8 while keyJ takes
        // content2. Reordering by index would rebind the keys.
        ScreenContent screenContent = ScreenContent.content1;
        keyA = new Y.a_2(1542326222, screenContent, false);
        ScreenContent screenContent2 = ScreenContent.content8;
        keyB = new Y.a_2(1249617224, screenContent2, false);
        ScreenContent screenContent3 = ScreenContent.content9;
        keyC = new Y.a_2(778974796, screenContent3, false);
        ScreenContent screenContent4 = ScreenContent.content10;
        keyD = new Y.a_2(-1568262067, screenContent4, false);
        ScreenContent screenContent5 = ScreenContent.content11;
        keyE = new Y.a_2(-415077306, screenContent5, false);
        ScreenContent screenContent6 = ScreenContent.content12;
        keyF = new Y.a_2(1542244102, screenContent6, false);
        ScreenContent screenContent7 = ScreenContent.content13;
        keyG = new Y.a_2(-387231619, screenContent7, false);
        // keyH, keyK, keyM and keyN take ButtonContentFactory entries. Every other key takes a
        // ScreenContent entry.
        Object buttonContentFactory = ButtonContentFactory.buttonContent4;
        keyH = new Y.a_2(-358162839, buttonContentFactory, false);
        ScreenContent screenContent8 = ScreenContent.content14;
        keyI = new Y.a_2(-24204322, screenContent8, false);
        ScreenContent screenContent9 = ScreenContent.content2;
        keyJ = new Y.a_2(1098852206, screenContent9, false);
        Object buttonContentFactory2 = ButtonContentFactory.buttonContent1;
        keyK = new Y.a_2(1832159533, buttonContentFactory2, false);
        // content3 to content7 go to keyL, keyO, keyP, keyQ and keyR, with factory entries placed
        // between them.
        ScreenContent screenContent10 = ScreenContent.content3;
        keyL = new Y.a_2(666136178, screenContent10, false);
        Object buttonContentFactory3 = ButtonContentFactory.buttonContent2;
        keyM = new Y.a_2(2049886676, buttonContentFactory3, false);
        Object buttonContentFactory4 = ButtonContentFactory.buttonContent3;
        keyN = new Y.a_2(-1859218218, buttonContentFactory4, false);
        ScreenContent screenContent11 = ScreenContent.content4;
        keyO = new Y.a_2(-1421198117, screenContent11, false);
        ScreenContent screenContent12 = ScreenContent.content5;
        keyP = new Y.a_2(-1560896266, screenContent12, false);
        ScreenContent screenContent13 = ScreenContent.content6;
        keyQ = new Y.a_2(1216977463, screenContent13, false);
        ScreenContent screenContent14 = ScreenContent.content7;
        keyR = new Y.a_2(-1859915767, screenContent14, false);
    }
}

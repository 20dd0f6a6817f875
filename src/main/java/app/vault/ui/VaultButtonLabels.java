package app.vault.ui;

import compose.runtime.ComposableLambdaImpl;

/**
 * Button labels of the vault's dialogs and menus as composable lambdas, built once at class load.
 * Each pairs a fixed key with one content object.
 */
public abstract class VaultButtonLabels {
    public static final ComposableLambdaImpl encryptedBackupLabel;
    public static final ComposableLambdaImpl keepLabel;
    public static final ComposableLambdaImpl emptyContent;
    public static final ComposableLambdaImpl changeMasterPasswordLabel;
    public static final ComposableLambdaImpl lockNowLabel;

    static {
        encryptedBackupLabel = new ComposableLambdaImpl(389170699, LabelLambdas.buttonContent5, false);
        keepLabel = new ComposableLambdaImpl(1215070846, LabelLambdas.buttonContent6, false);
        // emptyContent is the only ScreenContent entry here (it draws nothing). The rest use
        // LabelLambdas 5 to 8.
        emptyContent = new ComposableLambdaImpl(-1550442702, ScreenContent.content15, false);
        changeMasterPasswordLabel = new ComposableLambdaImpl(-816144138, LabelLambdas.buttonContent7, false);
        lockNowLabel = new ComposableLambdaImpl(-1042336374, LabelLambdas.buttonContent8, false);
    }
}

package app.autofill;

import app.functions.ActionCallback;
import app.vault2.AppLifecycleTracker;
import app.sync.ComposerHelpers;
import app.sync.EmptyPolicy;
import app.vault.ui.UnlockViewModel;

import java.security.SecureRandom;

import kotlin.Unit;

/**
 * Returns a value chosen by kind; every kind other than 0 to 3 locks the vault.
 */
public final class SupplierAction implements ActionCallback {
    public final int kind;

    public SupplierAction(int kind) {
        this.kind = kind;
    }

    public SupplierAction(UnlockViewModel unlockViewModel, int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                int length = 32;
                // A new 32-byte array on every call, filled from a fresh SecureRandom.
                byte[] bArr = new byte[length];
                new SecureRandom().nextBytes(bArr);
                return bArr;
            } else if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        AppLifecycleTracker.lockVault();
                        return Unit.INSTANCE;
                    }
                    AppLifecycleTracker.lockVault();
                    return Unit.INSTANCE;
                }
                return ComposerHelpers.rememberKeyed("vault", EmptyPolicy.DEFAULT);
            } else {
                // Boxed epoch milliseconds.
                return Long.valueOf(System.currentTimeMillis());
            }
        }
        return Unit.INSTANCE;
    }
}

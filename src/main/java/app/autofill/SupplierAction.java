/*
 * Zero-argument action whose result depends on kind. Kind 0 does nothing, 1 returns 32 fresh bytes
 * from SecureRandom, 2 returns the current time in milliseconds as a Long, and 3 returns a new
 * snapshot state holding "vault" with structural equality. Kind 4, or any other value with
 * negatives included, locks the vault through AppLifecycleTracker.
 */
package app.autofill;

import kotlin.jvm.functions.Function0;
import app.vault2.AppLifecycleTracker;
import androidx.compose.runtime.SnapshotStateKt;
import app.vault.ui.UnlockViewModel;

import java.security.SecureRandom;

import kotlin.Unit;

public final class SupplierAction implements Function0 {
    public final int kind;

    public SupplierAction(int kind) {
        this.kind = kind;
    }

    public SupplierAction(UnlockViewModel unlockViewModel, int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                int length = 32;
                byte[] bArr = new byte[length];
                // A new SecureRandom is created on each call and fills the whole 32-byte array.
                new SecureRandom().nextBytes(bArr);
                return bArr;
            } else if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        AppLifecycleTracker.INSTANCE.lockVault();
                        return Unit.INSTANCE;
                    }
                    AppLifecycleTracker.INSTANCE.lockVault();
                    return Unit.INSTANCE;
                }
                return SnapshotStateKt.mutableStateOf("vault", SnapshotStateKt.structuralEqualityPolicy());
            } else {
                return Long.valueOf(System.currentTimeMillis());
            }
        }
        return Unit.INSTANCE;
    }
}

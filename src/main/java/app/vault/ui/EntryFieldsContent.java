package app.vault.ui;

import app.messages.AppUtilsKt;

/**
 * Repeats passwordInput with the stored values. Bit 0 is forced onto changedFlags, while
 * defaultFlags is passed through unchanged.
 */
public final class EntryFieldsContent implements G2.e_2 {
    public final String label;
    public final G2.c_2 onClick;
    public final G2.a_2 onDismiss;
    public final boolean enabled;
    public final boolean visible;
    public final int changedFlags;
    public final int defaultFlags;

    public EntryFieldsContent(String str, G2.c_2 callback, G2.a_2 actionCallback, boolean z, boolean z2, int i, int i2) {
        this.label = str;
        this.onClick = callback;
        this.onDismiss = actionCallback;
        this.enabled = z;
        this.visible = z2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Q.p_2 composer = (Q.p_2) obj;
        ((Number) obj2).intValue();
        AppUtilsKt.passwordInput(this.label, this.onClick, this.onDismiss, this.enabled, this.visible, composer, Q.d_2.U(this.changedFlags | 1), this.defaultFlags);
        return t2.n_2.a;
    }
}

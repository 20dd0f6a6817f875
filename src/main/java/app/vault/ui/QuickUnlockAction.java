/*
 * Runs one of two unlock actions for UnlockViewModel, chosen by caseIndex. Case 0 starts a quick
 * unlock: when the view model is not busy and quick unlock is available, it reads a stored blob
 * from preferences, takes an IV from it, opens an AES-GCM decryption cipher with a key from the
 * Android Keystore and hands cipher and blob to BiometricHelper.authenticate, with results routed
 * to a VaultEventHandler. Any other case consumes pending credentials and turns quick unlock on
 * with them.
 */
package app.vault.ui;

import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.util.Base64;

import app.vault.QuickUnlockStatus;
import app.vault2.ConditionalResultCallback;
import app.vault2.VaultActionCallback;
import app.vault2.QuickUnlockFailed;
import app.biometric.BiometricHelper;
import cloud.ralvifen.password.MainActivity;
import cloud.ralvifen.password.core.VaultCreds;

import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public final class QuickUnlockAction implements kotlin.jvm.functions.Function0<Object> {
    /**
     * 0 selects the quick-unlock attempt; every other value selects enabling quick unlock from
     * pending credentials.
     */
    public final int caseIndex;
    public final UnlockViewModel viewModel;
    public final MainActivity activity;

    public QuickUnlockAction(UnlockViewModel unlockViewModel, MainActivity mainActivity, int i) {
        this.caseIndex = i;
        this.viewModel = unlockViewModel;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                MainActivity mainActivity = this.activity;
                UnlockViewModel unlockViewModel = this.viewModel;
                kotlinx.coroutines.flow.MutableStateFlow stateFlow = unlockViewModel.isBusy;
                if (!((Boolean) stateFlow.getValue()).booleanValue()) {
                    // Refreshed before the check on the next line reads it.
                    unlockViewModel.updateQuickUnlockState();
                    if (unlockViewModel.quickUnlockState.getValue() == QuickUnlockStatus.AVAILABLE) {
                        // Clears any earlier error before the attempt; when the status is anything
                        // but AVAILABLE, nothing runs and no error is set.
                        unlockViewModel.errorMessage.setValue(null);
                        VaultEventHandler eventHandler = new VaultEventHandler(unlockViewModel, 8);
                        BiometricHelper biometricHelper = unlockViewModel.biometricHelper;
                        String string = biometricHelper.prefsHolder.prefs.getString("quick_blob", null);
                        // Flag 2 is Base64.NO_WRAP; a missing preference gives null, which is
                        // reported as QuickUnlockFailed below.
                        byte[] decode = string != null ? Base64.decode(string, 2) : null;
                        QuickUnlockFailed quickUnlockFailed = QuickUnlockFailed.INSTANCE;
                        if (decode == null) {
                            eventHandler.invoke(quickUnlockFailed);
                        } else {
                            Cipher cipher;
                            try {
                                // Blob layout: format byte (1), IV length, IV, wrapped key.
                                if (decode.length <= 2 || decode[0] != 1) {
                                    throw new IllegalArgumentException("unsupported wrapped key format");
                                } else {
                                    // Masking with 255 reads the length byte as 0 to 255 instead
                                    // of a signed value. For a length of 12 the IV is bytes 2 to
                                    // 13 and the wrapped key starts at index 14, so the blob must
                                    // be at least 15 bytes long.
                                    int i = decode[1] & 255;
                                    if (i > 0 && decode.length > i + 2) {
                                        byte[] iv = java.util.Arrays.copyOfRange(decode, 2, i + 2);
                                        java.util.Arrays.copyOfRange(decode, i + 2, decode.length);
                                        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                                        // The Android Keystore needs load(null) before getKey; a
                                        // missing or non-secret key is thrown as invalidated and
                                        // caught below.
                                        keyStore.load(null);
                                        Key key = keyStore.getKey("moonpassword_vault_quick_unlock_v1", null);
                                        SecretKey secretKey = key instanceof SecretKey ? (SecretKey) key : null;
                                        if (secretKey != null) {
                                            cipher = Cipher.getInstance("AES/GCM/NoPadding");
                                            // Mode 2 is Cipher.DECRYPT_MODE, with a 128-bit GCM
                                            // tag and the IV taken from the blob.
                                            cipher.init(2, secretKey, new GCMParameterSpec(128, iv));
                                        } else {
                                            throw new KeyPermanentlyInvalidatedException();
                                        }
                                    } else {
                                        throw new IllegalArgumentException("truncated wrapped key");
                                    }
                                }
                            } catch (Exception e) {
                                // Every failure ends the same way as a missing blob: the handler
                                // gets QuickUnlockFailed and no prompt is shown.
                                eventHandler.invoke(quickUnlockFailed);
                                return kotlin.Unit.INSTANCE;
                            }
                            // The whole decoded blob, not just the wrapped key, goes to the
                            // success callback along with the helper and handler;
                            // ConditionalResultCallback gets the same handler.
                            BiometricHelper.authenticate(mainActivity, cipher, "解锁密码库", "用指纹或面容解锁", new VaultActionCallback(decode, biometricHelper, eventHandler, 0), new ConditionalResultCallback(0, eventHandler));
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                MainActivity mainActivity2 = this.activity;
                UnlockViewModel unlockViewModel2 = this.viewModel;
                VaultCreds vaultCreds = unlockViewModel2.pendingCreds;
                Boolean bool = Boolean.FALSE;
                kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = unlockViewModel2.showQuickOffer;
                // The offer is hidden and pendingCreds cleared before enabling, so a second invoke
                // finds null and does nothing more.
                mutableStateFlow.setValue(bool);
                unlockViewModel2.pendingCreds = null;
                if (vaultCreds != null) {
                    unlockViewModel2.enableQuickUnlock(mainActivity2, vaultCreds);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}

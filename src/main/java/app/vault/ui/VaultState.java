/*
 * Four vault states: loading, no vault, locked and unlocked.
 */
package app.vault.ui;

public enum VaultState {
    LOADING,
    NO_VAULT,
    LOCKED,
    UNLOCKED;

    VaultState() {
    }
}

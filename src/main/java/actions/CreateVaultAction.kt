// The create button's action of the create screen: ClipboardOrVaultAction's kind other than 0 clears
// the password fields and, unless busy, creates the vault from the password, key file and KDF level
// through UnlockViewModel.createVault.
package actions

typealias CreateVaultAction = app.pairing.ClipboardOrVaultAction

// The quick-unlock status (UnlockViewModel.quickUnlockState) under the name the unlock screen uses.
package model

typealias BiometricState = app.vault.KeyStatus

// The master-password checks (empty, under 8 code points, confirmation mismatch) under the name the
// vault screens use.
package model

typealias PasswordValidation = app.vault.PasswordCheckError

// The strength levels, weakest first, under the name the vault screens use; levels = LEVELS.
package model

import app.vault.StrengthLabels

typealias PasswordStrength = StrengthLabels

val StrengthLabels.levels: List<String> get() = LEVELS

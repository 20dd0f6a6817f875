// Whether the vault expects a key file, under the name the unlock screen uses.
package model

typealias KeyFileRequirement = app.vault.FieldRequirement

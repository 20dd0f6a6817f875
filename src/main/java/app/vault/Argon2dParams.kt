package app.vault

import model.KdfLevel

/** The key-derivation choice of the create screen as the create action reads it from its state. */
typealias Argon2dParams = KdfLevel

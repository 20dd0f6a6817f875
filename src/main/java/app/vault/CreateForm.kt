package app.vault

/** The create screen's choices beside the credentials: the key-derivation level ("low", "standard", "high"). */
class CreateForm(val kdf: String) {
    override fun toString() = "CreateForm(kdf=$kdf)"
}

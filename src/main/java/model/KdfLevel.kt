package model

/**
 * Key-derivation strength picked when a vault is created (Argon2 at 32, 64 or 128 MiB); its name in
 * lower case ("low", "standard", "high") is the kdf that vault.create takes. The screens label the
 * levels by ordinal.
 */
enum class KdfLevel {
    LOW,
    STANDARD,
    HIGH,
}

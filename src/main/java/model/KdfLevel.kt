package model

/**
 * Key-derivation strength picked when a vault is created (Argon2 at 32, 64 or 128 MiB); [wire] is
 * the value the core's vault.create takes as kdf. The screens label the levels by ordinal.
 */
enum class KdfLevel(val wire: String) {
    LOW("low"),
    STANDARD("standard"),
    HIGH("high"),
}

package cloud.ralvifen.password.core

/** Result of a Bitwarden import: entries added, entries skipped and passkeys skipped. */
data class BitwardenImportResult(val added: Int, val skipped: Int, val passkeysSkipped: Int)

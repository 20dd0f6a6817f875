package keyfile

import app.vault.VaultException
import app.vault2.KeystoreKeyUnwrapper
import java.io.File
import java.security.KeyStoreException
import java.util.Base64
import keysource.DatabaseKeySupplier

/**
 * The key of the core's local database: made once, kept in the data dir wrapped by the Android
 * Keystore key of [unwrapper], and unwrapped on each later start.
 */
internal class LocalDatabaseKey(
    private val dataDir: File,
    private val unwrapper: KeystoreKeyUnwrapper,
    private val supplier: DatabaseKeySupplier,
) {
    /** [base64] is the key as Base64 text for the core; [migrated] is true when this start stored a new key. */
    data class Resolved(val base64: String, val migrated: Boolean) {
        override fun toString(): String = "Resolved(migrated=$migrated)"
    }

    /**
     * Throws [VaultException] when the stored key can't be unwrapped, and any other exception
     * when the keystore itself can't be used.
     */
    fun resolve(): Resolved {
        val file = File(dataDir, "db_key.wrapped")
        if (file.exists()) {
            val raw = try {
                unwrapper.unwrapKey(file.readBytes())
            } catch (failure: KeyStoreException) {
                throw failure
            } catch (failure: Exception) {
                throw VaultException("stored database key can't be unwrapped", failure)
            }
            return Resolved(b64(raw), migrated = false)
        }
        val (raw, wrapped) = supplier.newKey(unwrapper.alias)
        val tmp = File(dataDir, "db_key.wrapped.tmp")
        tmp.writeBytes(wrapped)
        check(tmp.renameTo(file)) { "can't store the database key" }
        return Resolved(b64(raw), migrated = true)
    }

    private fun b64(bytes: ByteArray): String = Base64.getEncoder().encodeToString(bytes)
}

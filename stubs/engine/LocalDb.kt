// The engine's own local database (part of the core replacement in stubs/): settings and state
// kept as one JSON object in a file under data_dir, encrypted with AES-GCM under the app's
// database key (db_key_b64). A key that does not open an existing file fails the start with
// KEY_INVALID; a file that can't be read or written gives DB_UNAVAILABLE.
package engine

import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

class LocalDb private constructor(private val file: File, private val key: SecretKeySpec, val data: JSONObject) {
    /** Writes [data] back to the file, encrypted. */
    @Synchronized
    fun save() {
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
        val tmp = File(file.path + ".tmp")
        tmp.writeBytes(iv + cipher.doFinal(data.toString().toByteArray()))
        if (!tmp.renameTo(file)) throw IOException("can't replace ${file.name}")
    }

    companion object {
        fun open(file: File, keyB64: String): LocalDb {
            val raw = try {
                Base64.getDecoder().decode(keyB64)
            } catch (e: IllegalArgumentException) {
                throw IllegalStateException("KEY_INVALID: db_key_b64 is not Base64")
            }
            if (raw.size != 32) throw IllegalStateException("KEY_INVALID: db_key_b64 must hold 32 bytes")
            val key = SecretKeySpec(raw, "AES")
            if (!file.exists()) {
                return LocalDb(file, key, JSONObject()).also {
                    try {
                        it.save()
                    } catch (e: IOException) {
                        throw IllegalStateException("DB_UNAVAILABLE: ${e.message}")
                    }
                }
            }
            val bytes = try {
                file.readBytes()
            } catch (e: IOException) {
                throw IllegalStateException("DB_UNAVAILABLE: ${e.message}")
            }
            if (bytes.size < 12 + 16) throw IllegalStateException("DB_UNAVAILABLE: local database is truncated")
            val plain = try {
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, bytes, 0, 12))
                cipher.doFinal(bytes, 12, bytes.size - 12)
            } catch (e: GeneralSecurityException) {
                throw IllegalStateException("KEY_INVALID: the database key does not open the local database")
            }
            return LocalDb(file, key, JSONObject(String(plain)))
        }
    }
}

package keysource

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * Makes a new random key for the core's local database and wraps it with an AES-GCM key of the
 * Android Keystore, in the layout that KeystoreKeyUnwrapper reads: [version] byte, IV length, IV,
 * ciphertext.
 */
class DatabaseKeySupplier(private val version: Int) {
    /** Returns the raw key and its wrapped form; the keystore key under [alias] is made if missing. */
    fun newKey(alias: String): Pair<ByteArray, ByteArray> {
        val raw = ByteArray(32).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, wrappingKey(alias))
        val iv = cipher.iv
        val wrapped = byteArrayOf(version.toByte(), iv.size.toByte()) + iv + cipher.doFinal(raw)
        return raw to wrapped
    }

    private fun wrappingKey(alias: String): SecretKey {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        (keyStore.getKey(alias, null) as? SecretKey)?.let { return it }
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        generator.init(
            KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build(),
        )
        return generator.generateKey()
    }
}

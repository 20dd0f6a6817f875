/*
 * Decrypts a wrapped database key with an AES key stored in the Android keystore under the alias.
 * It is also an emoji-processing callback that flags text spans equal to the alias. The
 * no-argument constructor uses the database key-wrap alias with kind 0.
 */
package app.vault2

import android.text.TextUtils
import emoji.EmojiProcessCallback
import emoji.TypefaceEmojiRasterizer
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

internal class KeystoreKeyUnwrapper(
    val alias: String,
    val kind: Int,
) : EmojiProcessCallback {
    constructor() : this("moonpassword_db_key_wrap_v1", 0)

    override fun getResult(): Any = this

    override fun handleEmoji(
        charSequence: CharSequence,
        start: Int,
        end: Int,
        rasterizer: TypefaceEmojiRasterizer,
    ): Boolean {
        if (TextUtils.equals(charSequence.subSequence(start, end), alias)) {
            // Infix calls run left to right, so this is (cache and 3) or 4. It keeps the low two
            // bits and sets 4, e.g. cache = 9 gives 5.
            rasterizer.cache = rasterizer.cache and 3 or 4
            return false
        }
        return true
    }

    /** Layout: version byte 1, IV length, IV, AES-GCM ciphertext. */
    fun unwrapKey(wrappedKey: ByteArray): ByteArray {
        require(wrappedKey.size > 2 && wrappedKey[0] == 1.toByte()) { "unsupported wrapped key format" }
        // The mask reads the length byte as unsigned, so 0xFF gives 255 rather than -1.
        val ivSize = wrappedKey[1].toInt() and 0xff
        // At least one byte must remain after the IV; for example, size 14 with ivSize 12 fails,
        // because 14 is not greater than 14.
        require(ivSize > 0 && wrappedKey.size > 2 + ivSize) { "truncated wrapped key" }
        val iv = wrappedKey.copyOfRange(2, 2 + ivSize)
        val ciphertext = wrappedKey.copyOfRange(2 + ivSize, wrappedKey.size)
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        val key = keyStore.getKey(alias, null) as? SecretKey
            ?: error("Keystore key $alias is missing")
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // A 128-bit authentication tag is expected, and doFinal throws if the tag does not verify.
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, iv))
        return cipher.doFinal(ciphertext)
    }

    override fun toString(): String {
        return when (kind) {
            1 -> "<$alias>"
            else -> super.toString()
        }
    }
}

package app.vault2

import android.content.Context
import android.net.Uri

import java.io.ByteArrayOutputStream

/**
 * Reads [uri] fully, bounded at 1 MiB. Returns null if the stream can't be
 * opened or read, if the content is larger than the bound, or if it is empty.
 */
internal fun readUriBytes(context: Context, uri: Uri): ByteArray? {
    return try {
        // A null stream from the resolver yields null.
        context.contentResolver.openInputStream(uri)?.use { input ->
            val out = ByteArrayOutputStream()
            val buf = ByteArray(16 * 1024)
            while (true) {
                val n = input.read(buf)
                if (n < 0) break
                // Checked before writing, so exactly 1,048,576 bytes is accepted and one more byte
                // returns null. The return leaves the whole function, and use still closes the
                // stream.
                if (out.size() + n > (1 shl 20)) return null
                out.write(buf, 0, n)
            }
            out.toByteArray().takeIf { it.isNotEmpty() }
        }
    } catch (e: Exception) {
        null
    }
}

/*
 * Turns a content Uri into text. Image MIME types go to barcode decoding, and everything else is
 * read as bytes and decoded as UTF-8.
 */
package app.vault.ui

import android.content.Context
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * 读取 Uri 内容：图片按条码解析，其余按 UTF-8 文本读取。
 * 内容超过 4 MiB 或读取失败时返回 null。
 */
internal suspend fun readUriText(context: Context, uri: Uri): String? {
    return try {
        val resolver = context.contentResolver
        if (resolver.getType(uri)?.startsWith("image/") == true) {
            return decodeBarcode(resolver, uri)
        }
        resolver.openInputStream(uri)?.use { input ->
            val out = ByteArrayOutputStream()
            val buf = ByteArray(8192)
            var total = 0
            while (true) {
                val read = input.read(buf)
                if (read < 0) break
                // The limit is checked before each chunk is written, so oversized content returns
                // null without being fully buffered.
                if (total + read > 4194304) return null
                out.write(buf, 0, read)
                total += read
            }
            // A leading byte-order mark is stripped so that it does not prefix the returned text.
            out.toString("UTF-8").trimStart('\uFEFF')
        }
    } catch (e: IOException) {
        null
    } catch (e: SecurityException) {
        null
    } catch (e: IllegalArgumentException) {
        null
    }
}

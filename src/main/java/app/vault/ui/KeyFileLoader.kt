/*
 * Reads a picked URI into a KeyFile on the IO dispatcher. A null read reports the size-limit error
 * and passes a null result; otherwise the bytes are labelled with the URI's display name.
 */
package app.vault.ui

import android.content.Context
import android.net.Uri
import app.ui.vault.VaultUi
import app.vault2.readUriBytes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 把选中的 URI 读成 [KeyFile]。[readUriBytes] 返回 null（超限）时回调错误
 * 并回传 null。读取放 IO 线程。
 */
internal suspend fun loadKeyFile(
    context: Context,
    uri: Uri,
    onError: (String) -> Unit,
    onResult: (KeyFile?) -> Unit,
) {
    val bytes = withContext(Dispatchers.IO) { readUriBytes(context, uri) }
    if (bytes == null) {
        onError("密钥文件不能超过 1 MiB")
        onResult(null)
        return
    }
    // If no display name resolves, the name falls back to "key".
    val name = VaultUi.getDisplayName(context, uri)
    onResult(KeyFile(name ?: "key", bytes))
}

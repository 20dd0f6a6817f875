package app.vault.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import cloud.ralvifen.password.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 在 IO 调度器上执行导出，期间置忙碌标记，结束后以结果文案回调。 */
class ExportOtpLinksTask(private val onResult: (String) -> Unit, private val context: Context, private val busyFlag: MutableState<Boolean>, private val uri: Uri, private val links: List<Any?>) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs in the caller's context. Only the write itself moves to the IO dispatcher.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        busyFlag.value = true
        // withContext suspends until ExportLinksToUri returns, so busyFlag drops only after the
        // write ends. True selects export_done and false selects err_media_export_failed.
        val r = withContext(Dispatchers.IO, ExportLinksToUri(context, uri, links))
        busyFlag.value = false
        onResult(context.getString(if (r) R.string.export_done else R.string.err_media_export_failed))
    }

    /** The form the export list builds; its last argument is not used. */
    constructor(onResult: (String) -> Unit, context: Context, busyFlag: MutableState<Boolean>, uri: Uri, links: List<Any?>, @Suppress("UNUSED_PARAMETER") continuation: Any?) :
        this(onResult, context, busyFlag, uri, links)
}

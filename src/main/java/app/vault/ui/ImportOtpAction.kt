/*
 * Runs an OTP import through VaultApi and reflects its progress and outcome in Compose state. The
 * function sets busy and awaits the import. On success it formats the three returned values into a
 * message for onResult, calls increment on the vault view model and pops the page. On failure it
 * fills errorText. ImportOtpAction wraps the same call as a suspend block that takes a
 * CoroutineScope, so it can be passed directly to a coroutine launcher.
 */
package app.vault.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import cloud.ralvifen.password.R
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi

/**
 * 导入 OTP 条目，并把导入结果或错误信息写入对应状态。
 */
internal suspend fun importOtp(
    otps: List<String>,
    source: String,
    onResult: (String?) -> Unit,
    context: Context,
    vaultVm: VaultViewModel,
    viewModel: UnlockViewModel,
    busy: MutableState<Boolean>,
    resultText: MutableState<String?>,
    errorText: MutableState<String?>
) {
    busy.value = true
    val r = VaultApi.importOtp(otps, source)
    if (r is ApiResult.Ok) {
        resultText.value = ""
        // r.value destructures into three components, which fill the import_otp_msg format
        // arguments in that order.
        val (tg, ad, sk) = r.value
        onResult(context.getString(R.string.import_otp_msg, tg, ad, sk))
        vaultVm.increment(); viewModel.popPage()
    } else if (r is ApiResult.Fail) {
        // The OTP_INCOMPLETE code is mapped to a localized string, and any other failure shows the
        // API message unchanged.
        errorText.value = if (r.code == "OTP_INCOMPLETE") context.getString(R.string.import_otp_incomplete) else r.message
    }
    busy.value = false
}

/** The OTP import, launched as a block. */
internal class ImportOtpAction(
    private val otps: List<String>,
    private val source: String,
    private val onResult: (String?) -> Unit,
    private val context: Context,
    private val vaultVm: VaultViewModel,
    private val viewModel: UnlockViewModel,
    private val busy: MutableState<Boolean>,
    private val resultText: MutableState<String?>,
    private val errorText: MutableState<String?>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        importOtp(otps, source, onResult, context, vaultVm, viewModel, busy, resultText, errorText)
}

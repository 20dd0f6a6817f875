package app.vault.ui

import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi

/**
 * Imports CSV data and turns the added/skipped counts into a summary message.
 */
suspend fun csvImportCoroutine(csvPath: String): ApiResult<Any> {
    // On Ok the added and skipped counts become one message string; a Fail is returned unchanged.
    val result = VaultApi.importCsv(csvPath)
    return when (result) {
        is ApiResult.Ok -> ApiResult.Ok("\u65b0\u589e ${result.value.added} \u6761\uff0c\u8df3\u8fc7 ${result.value.skipped} \u6761")
        is ApiResult.Fail -> result
    }
}

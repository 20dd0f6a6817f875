package app.vault.ui

import app.vault.VaultLabels
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi
import cloud.ralvifen.password.core.VaultCreds

/**
 * Imports a vault file and turns the merge statistics into a summary message.
 */
suspend fun fileImportCoroutine(filePath: String, creds: VaultCreds): ApiResult<Any> {
    val result = VaultApi.importFile(filePath, creds)
    // Ok merge statistics are turned into text by VaultLabels.mergeSummary; a Fail is returned
    // unchanged.
    return when (result) {
        is ApiResult.Ok -> ApiResult.Ok(VaultLabels.mergeSummary(result.value))
        is ApiResult.Fail -> result
    }
}

/*
 * Imports Bitwarden JSON via VaultApi; on success builds a localized summary of added and skipped
 * counts, adding a skipped-passkeys note only when nonzero. Failures pass through unchanged.
 */
package app.vault.ui

import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi

suspend fun importBitwardenJob(json: String, vm: BackupViewModel): ApiResult<String> =
    when (val result = VaultApi.importBitwardenJson(json)) {
        is ApiResult.Ok -> {
            ApiResult.Ok(vm.app.getString(2131689887,
                result.value.added,
                result.value.skipped
            ) + if (result.value.passkeysSkipped != 0)
                vm.app.getString(2131689886, result.value.passkeysSkipped) else "")
        }
        is ApiResult.Fail -> result
    }

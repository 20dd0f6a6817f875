/*
 * Copies one entry field through the API and the clipboard guard, then reports the outcome as a
 * view model message.
 */
package app.vault.ui

import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi
import app.vault2.ClipboardGuard

/** 复制字段：写入剪贴板并提示结果。 */
internal suspend fun copyEntry(entryId: String, field: String, vm: VaultViewModel) {
  when (val r = VaultApi.copy(entryId, field)) {
    is ApiResult.Ok -> vm.showMessage(
      if (ClipboardGuard.copySensitive(vm.app, r.value.value, r.value.clearAfterS)) buildString {
        append("已复制")
        // A clearAfterS of zero or less means no auto-clear; 30 gives a thirty-second notice.
        if (r.value.clearAfterS > 0) append("，${r.value.clearAfterS} 秒后自动清除") else append("（不会自动清除）")
      } else "无法写入剪贴板，请保持应用在前台后重试",
    )
    is ApiResult.Fail -> vm.showFailure(r)
  }
}

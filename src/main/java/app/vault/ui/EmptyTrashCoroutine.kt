/*
 * Empties the trash through the API, reports how many entries were removed and bumps the counter;
 * the internal wrapper exposes the private function.
 */
package app.vault.ui

import app.vault.ErrorScope
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi

/** 清空回收站并提示删除条数。 */
private suspend fun emptyTrash(vm: VaultViewModel) {
  when (val r = VaultApi.emptyTrash()) {
    is ApiResult.Ok -> { vm.showMessage("已清空回收站（${r.value} 条）"); vm.increment() }
    is ApiResult.Fail -> vm.showFailure(r, ErrorScope.GENERAL)
  }
}

internal suspend fun emptyTrashCoroutine(vm: VaultViewModel) = emptyTrash(vm)

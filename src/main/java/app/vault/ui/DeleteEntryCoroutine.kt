/*
 * Deletes an entry through the API and wraps that call in a suspend function object, so it can be
 * launched as a coroutine block.
 */
package app.vault.ui

import app.vault.ErrorScope
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi

/** 删除条目：提示结果，刷新并通知完成。 */
private suspend fun deleteEntry(id: String, vm: VaultViewModel, completion: () -> Any?) {
  when (val r = VaultApi.delete(id)) {
    is ApiResult.Ok -> {
      // True means the entry was removed for good; false means it went to the trash.
      vm.showMessage(if (r.value) "已永久删除" else "已移入回收站")
      // Completion runs only on success, after the counter is bumped.
      vm.increment(); completion()
    }
    is ApiResult.Fail -> vm.showFailure(r, ErrorScope.GENERAL)
  }
}

/** The delete, launched as a block; [completion] runs after a successful delete. */
class DeleteEntryCoroutine(
  private val id: String,
  private val vm: VaultViewModel,
  private val completion: () -> Any?,
  @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
  override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = deleteEntry(id, vm, completion)
}

package app.vault.ui

import app.vault.ErrorScope
import app.vault2.AppLifecycleTracker
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi
import kotlinx.coroutines.flow.FlowCollector

class FetchDetailCollector(private val viewModel: VaultViewModel) : FlowCollector<Int> {
  override suspend fun emit(value: Int) {
    // The emitted number is ignored. Each emission only triggers a refetch.
    fetchDetail(value)
  }

  suspend fun fetchDetail(i: Int) {
    val value = viewModel.detailState.value
    val id: String? = value?.id
    // Nothing is fetched when no detail is open or the vault is locked.
    if (id == null || !AppLifecycleTracker.unlocked.value) {
      return
    }
    val result = VaultApi.get(id)
    // Another entry was opened while this one was fetched: its detail stays.
    if (viewModel.detailState.value?.id != id) return
    when (result) {
      is ApiResult.Ok -> viewModel.detailState.value = result.value
      is ApiResult.Fail -> {
        // A missing vault clears the open detail instead of reporting an error.
        val notFound = result.code == "VAULT_NOT_FOUND"
        if (notFound) {
          viewModel.detailState.value = null
        } else {
          // Other failures stay visible, and the current detail is kept.
          viewModel.showFailure(result, ErrorScope.GENERAL)
        }
      }
      else -> throw NoWhenBranchMatchedException()
    }
  }
}

/*
 * Asks the API to add a group under the parent; success bumps the view model counter and failure
 * shows in the general scope.
 */
package app.vault.ui

import app.vault.ErrorScope
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi

/** 新建分组，成功后刷新。 */
internal suspend fun addGroup(name: String, parent: String, vm: VaultViewModel) {
  when (val r = VaultApi.groupAdd(parent, name)) {
    is ApiResult.Ok -> vm.increment()
    is ApiResult.Fail -> vm.showFailure(r, ErrorScope.GENERAL)
  }
}

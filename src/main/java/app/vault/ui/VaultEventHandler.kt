/*
 * Maps one untyped callback onto UnlockViewModel actions, with the branch chosen by the kind fixed
 * at construction. Kinds 0 to 4 navigate to a DetailKey. Kinds 5 and 6 launch settings coroutines
 * in viewModelScope. Kind 7 stores the quick-unlock max age in prefs and state. Kind 8 handles a
 * quick-unlock result, and any other kind handles a quick-setup result. Every branch returns Unit.
 */
package app.vault.ui

import androidx.lifecycle.viewModelScope
import app.vault.LockDurations
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.vault2.ErrorResult
import app.vault2.MessageResult
import app.vault2.QuickSetupCancelled
import app.vault2.QuickSetupResult
import app.vault2.QuickSetupSaved
import app.vault2.QuickUnlockCancelled
import app.vault2.QuickUnlockResult
import app.vault2.QuickUnlockSucceeded
import app.vault2.QuickUnlockFailed

/**
 * 解锁页的回调集合：按 kind 分派到对应的业务处理。
 *
 * @property viewModel 承接页面状态、流程入口和协程生命周期。
 * @property kind 决定走哪一个处理分支。
 */
internal class VaultEventHandler(
    val viewModel: UnlockViewModel,
    val kind: Int,
) : (Any?) -> Any {
    /**
     * value is cast to the type its kind expects, so a mismatched argument throws ClassCastException.
     */
    override fun invoke(value: Any?): Any {
        when (kind) {
            // Kind 0 replaces the top of the back stack instead of pushing. For example, [A, B]
            // with id C becomes [A, C].
            0 -> { val key = DetailKey(value as String)
                // 列表为空时直接放入；否则替换最后一项
                viewModel.backStack.update { list -> if (list.isEmpty()) listOf(key) else list.dropLast(1) + key }
            }
            1, 2, 3, 4 -> viewModel.pushPage(DetailKey(value as String))
            5 -> { val v = value as Int
                // The coroutine runs asynchronously, so invoke returns before the setting has been
                // applied.
                viewModel.viewModelScope.launch { setAutolockCoroutine(v, viewModel) } }
            6 -> { val v = value as Int
                viewModel.viewModelScope.launch { clipClearCoroutine(v, viewModel) } }
            7 -> { val s = value as Int
                // Values outside SESSION_SECONDS are ignored. The value is clamped to
                // 0..2592000 seconds (30 days), both where it is stored and in quickMaxAge.
                if (s in LockDurations.SESSION_SECONDS) { viewModel.prefs.prefs.edit().putInt("quick_max_age_s", s.coerceIn(0, 2592000)).apply(); viewModel.quickMaxAge.value = s.coerceIn(0, 2592000); viewModel.updateQuickUnlockState() }
            }
            8 -> { val bio = value as QuickUnlockResult
                when (bio) {
                    is QuickUnlockSucceeded -> viewModel.viewModelScope.launch { viewModel.unlockVault(bio.creds) }
                    QuickUnlockCancelled -> Unit
                    QuickUnlockFailed -> { viewModel.disableQuickUnlock(); viewModel.errorMessage.value = "快速解锁已失效（指纹有变动），请输入主密码。" }
                    is MessageResult -> { val f = viewModel.prefs.loadQuickUnlock(); viewModel.prefs.saveQuickUnlock(f.copy(failures = f.failures + 1)); viewModel.updateQuickUnlockState(); viewModel.errorMessage.value = bio.message }
                }
            }
            else -> { val qr = value as QuickSetupResult
                when (qr) {
                    // Saving marks quick unlock as enabled with a stored secret, then refreshes
                    // state so the page reflects the change.
                    QuickSetupSaved -> { val f = viewModel.prefs.loadQuickUnlock(); viewModel.prefs.saveQuickUnlock(f.copy(enabled = true, hasSecret = true)); viewModel.updateQuickUnlockState(); viewModel.showMessage("已启用快速解锁") }
                    QuickSetupCancelled -> Unit
                    is ErrorResult -> viewModel.showMessage(qr.message)
                }
            }
        }
        return Unit
    }
}

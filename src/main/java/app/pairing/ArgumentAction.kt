package app.pairing

import androidx.compose.material3.SnackbarHostState
import android.app.Activity
import android.net.Uri
import android.view.WindowManager
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import coroutines.HandlerContext
import cloud.ralvifen.password.core.DiffItem
import cloud.ralvifen.password.core.VaultEntryDetail
import effects.DisposeAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.vault.ui.UnlockViewModel
import app.vault.ui.VaultViewModel

/**
 * Single callback that dispatches on kind. Each branch casts target, payload and the argument to
 * its own types, so a mismatched kind and argument pairing throws ClassCastException.
 *
 * The one-argument callbacks, one kind each: 0 shows a snackbar message, 1 is the sync switch, 2
 * toggles a diff item's selection, 3 turns screen capture blocking on or off (an effect), 4 adds a
 * picked attachment, 5 is the quick-unlock switch, 6 takes a posted callback off its handler; any
 * other kind hands a value to its receiver.
 */
class ArgumentAction(
    private val target: Any?,
    private val kind: Int,
    private val payload: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> {
                val msg = argument as String
                (target as CoroutineScope).launch {
                    (payload as SnackbarHostState).showSnackbar(msg)
                }
                return Unit
            }
            1 -> {
                val v = argument as Boolean
                // True goes to the view model. False only sets the payload state to true and never
                // calls setSyncSwitch(false).
                if (v) (target as PairingViewModel).setSyncSwitch(true) else (payload as MutableState<Boolean>).value = true
                return Unit
            }
            2 -> {
                val set = payload as MutableState<Set<String>>
                val selected = set.value
                val item = target as DiffItem
                val itemId = item.id
                // Toggles membership: a selected id is removed and an unselected one added. A new
                // set is assigned rather than mutating the old one.
                val next = if (itemId in selected) selected - itemId else selected + itemId
                set.value = next
                return Unit
            }
            3 -> {
                val state = payload as MutableState<Boolean>
                val flag = state.value
                // A null activity skips both flag changes but still returns the DisposeAction.
                val activity = target as Activity?
                // 按状态开启或关闭防截屏
                if (flag) {
                    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                } else {
                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                }
                return DisposeAction(6, activity)
            }
            4 -> {
                // A null uri adds nothing. The attachment is added in the view model scope with
                // the entry id read at invoke time.
                val uri = argument as Uri?
                if (uri != null) {
                    val entryId = (payload as VaultEntryDetail).id
                    val vm = target as VaultViewModel
                    vm.viewModelScope.launch { vm.addAttachment(entryId, uri) }
                }
                return Unit
            }
            5 -> {
                val v = argument as Boolean
                // True only raises the payload flag. False turns quick unlock off at once and
                // reports it.
                if (v) {
                    (payload as MutableState<Boolean>).value = true
                } else {
                    val vm = target as UnlockViewModel
                    vm.disableQuickUnlock()
                    vm.showMessage("已关闭快速解锁")
                }
                return Unit
            }
            6 -> {
                val runnable = payload as Runnable
                (target as HandlerContext).handler.removeCallbacks(runnable)
                return Unit
            }
            else -> {
                val v = (payload as ValueCarrier).value
                (target as ValueReceiver).receive(v)
                return Unit
            }
        }
    }
}

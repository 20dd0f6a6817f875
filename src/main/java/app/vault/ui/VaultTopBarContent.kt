/*
 * Emits the vault top bar straight through the Composer API. Kind 0 emits seven menu buttons. Six
 * run RestoreModeAction kinds 0 to 6. The confirm button runs DetailActionTask. Other kinds emit a
 * lock icon button, then a Box layout node. The Box holds a more-options button and a
 * DropdownMenu. The menu's expanded flag is read from dataState and changed by the two
 * MenuVisibilityAction callbacks. The menu's content is a nested kind-0 instance. Every callback
 * is cached in a replace group, so it is built once and reused until an input it captures changes.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.vault.ui

import compose.runtime.composableAs

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import compose.runtime.call
import cloud.ralvifen.password.R
import app.autofill.SupplierAction
import compose.runtime.RuntimeCalls
import compose.ui.ComposeUiNodes
import compose.ui.ComposedModifiers
import compose.foundation.boxMeasurePolicy

/**
 * Composable content of the vault top bar: kind 0 fills the overflow dropdown menu,
 * other kinds render the bar's action button and the menu anchored in a box.
 */
internal class VaultTopBarContent(
    private val kind: Int,
    private val dataState: MutableState<Any?>,
    private val showState: MutableState<Any?>,
    private val modeState: MutableState<Any?>,
    private val unlockVm: UnlockViewModel,
) : Function3<Any?, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The body is skipped only when the bits under mask 0x11 equal 16 and the composer
                // allows skipping. With changed = 0x10 and skipping true, it jumps to the group
                // end. With changed = 0x11 it composes again.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each cached callback sits in its own replace group, so rememberedValue reads
                    // the slot that this position stored last time. Adding, removing or reordering
                    // these groups without matching keys would hand one button's callback to
                    // another.
                    composer.startReplaceGroup(-10432412)
                    // This check runs on every pass, even when the cached value is reused. It also
                    // stores unlockVm for the next comparison, and skipping it would shift later
                    // slots.
                    val mergeChanged = composer.changedInstance(unlockVm)
                    var onMerge = composer.rememberedValue()
                    // The callback is rebuilt only when unlockVm is a different instance or
                    // nothing is remembered yet, so it keeps a stable identity across
                    // recompositions.
                    if (mergeChanged || onMerge == Composer.Empty) {
                        // The kind number, 0 to 6 across this menu, picks what RestoreModeAction
                        // runs; each button needs its own number.
                        onMerge = RestoreModeAction(unlockVm, modeState, 0)
                        composer.updateRememberedValue(onMerge)
                    }
                    composer.endReplaceGroup()
                    // The cast is needed because rememberedValue returns Any?. The trailing 0
                    // passes no changed bits, so the button compares its arguments itself.
                    ComposeUtils.ActionButton(R.string.vault_restore_none, onMerge as () -> Unit, composer, 0)

                    composer.startReplaceGroup(-10428987)
                    val replaceChanged = composer.changedInstance(unlockVm)
                    var onReplace = composer.rememberedValue()
                    if (replaceChanged || onReplace == Composer.Empty) {
                        onReplace = RestoreModeAction(unlockVm, modeState, 1)
                        composer.updateRememberedValue(onReplace)
                    }
                    composer.endReplaceGroup()
                    ComposeUtils.ActionButton(R.string.vault_restore_replace, onReplace as () -> Unit, composer, 0)

                    composer.startReplaceGroup(-10425564)
                    val entriesChanged = composer.changedInstance(unlockVm)
                    var onRestoreEntries = composer.rememberedValue()
                    if (entriesChanged || onRestoreEntries == Composer.Empty) {
                        onRestoreEntries = RestoreModeAction(unlockVm, modeState, 2)
                        composer.updateRememberedValue(onRestoreEntries)
                    }
                    composer.endReplaceGroup()
                    ComposeUtils.ActionButton(R.string.vault_restore_entries, onRestoreEntries as () -> Unit, composer, 0)

                    composer.startReplaceGroup(-10422172)
                    val cancelChanged = composer.changedInstance(unlockVm)
                    var onCancel = composer.rememberedValue()
                    if (cancelChanged || onCancel == Composer.Empty) {
                        onCancel = RestoreModeAction(unlockVm, modeState, 3)
                        composer.updateRememberedValue(onCancel)
                    }
                    composer.endReplaceGroup()
                    ComposeUtils.ActionButton(R.string.vault_restore_cancel, onCancel as () -> Unit, composer, 0)

                    composer.startReplaceGroup(-10418610)
                    // The plain or, not ||, makes all three checks run every time.
                    // Short-circuiting would skip slot writes after the first true result and
                    // misalign the slot table.
                    val confirmChanged = composer.changed(dataState) or composer.changed(showState) or
                        composer.changedInstance(unlockVm)
                    var onConfirm = composer.rememberedValue()
                    if (confirmChanged || onConfirm == Composer.Empty) {
                        // DetailActionTask captures the view model and three states. It is rebuilt
                        // when unlockVm, dataState or showState changes. modeState is not part of
                        // this check.
                        onConfirm = DetailActionTask(unlockVm, modeState, dataState, showState)
                        composer.updateRememberedValue(onConfirm)
                    }
                    composer.endReplaceGroup()
                    ComposeUtils.ActionButton(R.string.vault_restore_ok, onConfirm as () -> Unit, composer, 0)

                    composer.startReplaceGroup(-10408983)
                    val selectAllChanged = composer.changedInstance(unlockVm)
                    var onSelectAll = composer.rememberedValue()
                    if (selectAllChanged || onSelectAll == Composer.Empty) {
                        onSelectAll = RestoreModeAction(unlockVm, modeState, 4)
                        composer.updateRememberedValue(onSelectAll)
                    }
                    composer.endReplaceGroup()
                    ComposeUtils.ActionButton(R.string.vault_restore_select_all, onSelectAll as () -> Unit, composer, 0)

                    composer.startReplaceGroup(-10405206)
                    val clearChanged = composer.changedInstance(unlockVm)
                    var onClearSelection = composer.rememberedValue()
                    if (clearChanged || onClearSelection == Composer.Empty) {
                        onClearSelection = RestoreModeAction(unlockVm, modeState, 5)
                        composer.updateRememberedValue(onClearSelection)
                    }
                    composer.endReplaceGroup()
                    ComposeUtils.ActionButton(R.string.vault_restore_clear, onClearSelection as () -> Unit, composer, 0)

                    composer.startReplaceGroup(-10401562)
                    val cancelSelectionChanged = composer.changedInstance(unlockVm)
                    var onCancelSelection = composer.rememberedValue()
                    if (cancelSelectionChanged || onCancelSelection == Composer.Empty) {
                        onCancelSelection = RestoreModeAction(unlockVm, modeState, 6)
                        composer.updateRememberedValue(onCancelSelection)
                    }
                    composer.endReplaceGroup()
                    ComposeUtils.ActionButton(R.string.vault_restore_cancel_btn, onCancelSelection as () -> Unit, composer, 0)
                }
            }
            else -> {
                // The same skip rule as the menu body: 0x10 with skipping true skips, 0x11
                // composes.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1067235609)
                    val lockChanged = composer.changedInstance(unlockVm)
                    var onLock = composer.rememberedValue()
                    if (lockChanged || onLock == Composer.Empty) {
                        // Rebuilt only when unlockVm changes; kind 4 locks the vault.
                        onLock = SupplierAction(unlockVm, 4)
                        composer.updateRememberedValue(onLock)
                    }
                    composer.endReplaceGroup()
                    // composer.call runs a composable from this hand-written body under the
                    // current composer.
                    composer.call { IconButton(onLock as () -> Unit, content = VaultIcons.lockIcon) }

                    // Box that anchors the dropdown menu to its button
                    val boxModifier = Modifier
                    // Children of the Box are placed at its top-start corner, so the dropdown is
                    // placed relative to the button.
                    val measurePolicy = boxMeasurePolicy(Alignment.TopStart, false)
                    // The key hash and local map are read before the node starts, so they describe
                    // this call site and are then copied onto the new node.
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ComposedModifiers.materialize(composer, boxModifier)
                    val factory = ComposeUiNodes.Constructor
                    // On the first composition, inserting is true and the layout node is created
                    // by the factory. Later passes reuse the existing node with useNode.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // All four properties are applied on every pass, both to a new node and to a
                    // reused one.
                    RuntimeCalls.set(ComposeUiNodes.SetMeasurePolicy, composer, measurePolicy)
                    RuntimeCalls.set(ComposeUiNodes.SetResolvedCompositionLocals, composer, localMap)
                    RuntimeCalls.set(ComposeUiNodes.SetCompositeKeyHash, composer, keyHash)
                    RuntimeCalls.set(ComposeUiNodes.SetModifier, composer, materialized)

                    composer.startReplaceGroup(-800602392)
                    var onOpenMenu = composer.rememberedValue()
                    // No inputs are checked here: the callback is built once on first composition
                    // and kept for the life of this group.
                    if (onOpenMenu == Composer.Empty) {
                        // Kind 13 is the behaviour attached to the more-options button. Kind 14,
                        // used below, is passed as the menu's dismiss callback.
                        onOpenMenu = MenuVisibilityAction(dataState, 13)
                        composer.updateRememberedValue(onOpenMenu)
                    }
                    composer.endReplaceGroup()
                    composer.call { IconButton(onOpenMenu as () -> Unit, content = VaultIcons.moreIcon) }

                    // Reading dataState.value during composition subscribes this scope, so
                    // changing it recomposes the menu. The cast requires the state to hold a
                    // Boolean; null would throw.
                    val menuExpanded = dataState.value as Boolean
                    composer.startReplaceGroup(-800595543)
                    var onDismissMenu = composer.rememberedValue()
                    if (onDismissMenu == Composer.Empty) {
                        onDismissMenu = MenuVisibilityAction(dataState, 14)
                        composer.updateRememberedValue(onDismissMenu)
                    }
                    composer.endReplaceGroup()
                    // The nested kind-0 instance receives the states in shifted positions. Its
                    // dataState is this instance's showState, its showState is this modeState, and
                    // its modeState is this dataState. Inside the menu body, the field names
                    // therefore refer to different states than here.
                    val menuContent = RuntimeCalls.rememberComposableLambda(-1191556480, VaultTopBarContent(0, showState, modeState, dataState, unlockVm), composer)
                    // composableAs casts the remembered lambda to the ColumnScope receiver type
                    // that DropdownMenu expects for its content.
                    composer.call { DropdownMenu(menuExpanded, onDismissMenu as () -> Unit, content = composableAs<@Composable ColumnScope.() -> Unit>(menuContent)) }
                    // This closes the Box node opened by startReusableNode. The two must stay
                    // paired, or the node tree and slot table fall out of step.
                    composer.endNode()
                }
            }
        }
    }
}

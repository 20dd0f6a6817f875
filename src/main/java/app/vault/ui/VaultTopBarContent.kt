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
    private val onAction: UnlockViewModel,
) : Function3<Any?, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // When the change bits report nothing new and the composer allows skipping, the
                // whole group is skipped and the content emitted last time stays.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each replace group holds one remembered callback. Keys must stay distinct
                    // and the group order fixed, or a remembered value is matched to the wrong
                    // slot.
                    composer.startReplaceGroup(-10432412)
                    val dismissChanged = composer.changedInstance(onAction)
                    var onDismiss = composer.rememberedValue()
                    // The callback is rebuilt only when onAction is a different instance or
                    // nothing is remembered yet, so it keeps a stable identity across
                    // recompositions.
                    if (dismissChanged || onDismiss == Composer.Empty) {
                        // The kind number, 0 to 6 across this menu, picks what RestoreModeAction
                        // runs; each button needs its own number.
                        onDismiss = RestoreModeAction(onAction, modeState, 0)
                        composer.updateRememberedValue(onDismiss)
                    }
                    composer.endReplaceGroup()
                    ComposeUtils.ActionButton(R.string.vault_restore_none, onDismiss as () -> Unit, composer, 0)

                    composer.startReplaceGroup(-10428987)
                    val modeChanged = composer.changedInstance(onAction)
                    var onModeChange = composer.rememberedValue()
                    if (modeChanged || onModeChange == Composer.Empty) {
                        onModeChange = RestoreModeAction(onAction, modeState, 1)
                        composer.updateRememberedValue(onModeChange)
                    }
                    composer.endReplaceGroup()
                    ComposeUtils.ActionButton(R.string.vault_restore_replace, onModeChange as () -> Unit, composer, 0)

                    composer.startReplaceGroup(-10425564)
                    val selectionChanged = composer.changedInstance(onAction)
                    var onSelectionChange = composer.rememberedValue()
                    if (selectionChanged || onSelectionChange == Composer.Empty) {
                        onSelectionChange = RestoreModeAction(onAction, modeState, 2)
                        composer.updateRememberedValue(onSelectionChange)
                    }
                    composer.endReplaceGroup()
                    ComposeUtils.ActionButton(R.string.vault_restore_entries, onSelectionChange as () -> Unit, composer, 0)

                    composer.startReplaceGroup(-10422172)
                    val closeChanged = composer.changedInstance(onAction)
                    var onClose = composer.rememberedValue()
                    if (closeChanged || onClose == Composer.Empty) {
                        onClose = RestoreModeAction(onAction, modeState, 3)
                        composer.updateRememberedValue(onClose)
                    }
                    composer.endReplaceGroup()
                    ComposeUtils.ActionButton(R.string.vault_restore_cancel, onClose as () -> Unit, composer, 0)

                    composer.startReplaceGroup(-10418610)
                    // This callback also captures dataState and showState, so a new instance of
                    // either rebuilds it. `or` rather than `||` makes every changed() call run,
                    // because each one reads and updates a slot and skipping one would shift the
                    // rest.
                    val confirmChanged = composer.changed(dataState) or composer.changed(showState) or
                        composer.changedInstance(onAction)
                    var confirmChangeFactory = composer.rememberedValue()
                    if (confirmChanged || confirmChangeFactory == Composer.Empty) {
                        confirmChangeFactory = DetailActionTask(onAction, modeState, dataState, showState)
                        composer.updateRememberedValue(confirmChangeFactory)
                    }
                    composer.endReplaceGroup()
                    ComposeUtils.ActionButton(R.string.vault_restore_ok, confirmChangeFactory as () -> Unit, composer, 0)

                    composer.startReplaceGroup(-10408983)
                    val confirmRowChanged = composer.changedInstance(onAction)
                    var onConfirmRow = composer.rememberedValue()
                    if (confirmRowChanged || onConfirmRow == Composer.Empty) {
                        onConfirmRow = RestoreModeAction(onAction, modeState, 4)
                        composer.updateRememberedValue(onConfirmRow)
                    }
                    composer.endReplaceGroup()
                    ComposeUtils.ActionButton(R.string.vault_restore_select_all, onConfirmRow as () -> Unit, composer, 0)

                    composer.startReplaceGroup(-10405206)
                    val dismissRowChanged = composer.changedInstance(onAction)
                    var onDismissRow = composer.rememberedValue()
                    if (dismissRowChanged || onDismissRow == Composer.Empty) {
                        onDismissRow = RestoreModeAction(onAction, modeState, 5)
                        composer.updateRememberedValue(onDismissRow)
                    }
                    composer.endReplaceGroup()
                    ComposeUtils.ActionButton(R.string.vault_restore_clear, onDismissRow as () -> Unit, composer, 0)

                    composer.startReplaceGroup(-10401562)
                    val selectAllRowChanged = composer.changedInstance(onAction)
                    var onSelectAllRow = composer.rememberedValue()
                    if (selectAllRowChanged || onSelectAllRow == Composer.Empty) {
                        onSelectAllRow = RestoreModeAction(onAction, modeState, 6)
                        composer.updateRememberedValue(onSelectAllRow)
                    }
                    composer.endReplaceGroup()
                    ComposeUtils.ActionButton(R.string.vault_restore_cancel_btn, onSelectAllRow as () -> Unit, composer, 0)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1067235609)
                    val refreshChanged = composer.changedInstance(onAction)
                    var onRefresh = composer.rememberedValue()
                    if (refreshChanged || onRefresh == Composer.Empty) {
                        // Rebuilt only when onAction changes; kind 4 selects the bar's action.
                        onRefresh = SupplierAction(onAction, 4)
                        composer.updateRememberedValue(onRefresh)
                    }
                    composer.endReplaceGroup()
                    composer.call { IconButton(onRefresh as () -> Unit, content = VaultIcons.lockIcon) }

                    // Box that anchors the dropdown menu to its button
                    val boxModifier = Modifier
                    // TopStart alignment without propagating minimum constraints, so the menu's
                    // anchor sits at the box's top-left corner.
                    val measurePolicy = boxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ComposedModifiers.materialize(composer, boxModifier)
                    val factory = ComposeUiNodes.Constructor
                    // Must pair with endNode below; everything emitted in between becomes a child
                    // of this box.
                    composer.startReusableNode()
                    // A node is created only on first insertion. On recomposition the existing
                    // node is reused and each Updater.set applies only values that differ.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeCalls.set(ComposeUiNodes.SetMeasurePolicy, composer, measurePolicy)
                    RuntimeCalls.set(ComposeUiNodes.SetResolvedCompositionLocals, composer, localMap)
                    RuntimeCalls.set(ComposeUiNodes.SetCompositeKeyHash, composer, keyHash)
                    RuntimeCalls.set(ComposeUiNodes.SetModifier, composer, materialized)

                    composer.startReplaceGroup(-800602392)
                    var onOpenMenu = composer.rememberedValue()
                    // No dependency check: the callback is built once for this group and never
                    // rebuilt, even if a different dataState is passed.
                    if (onOpenMenu == Composer.Empty) {
                        onOpenMenu = MenuVisibilityAction(dataState, 13)
                        composer.updateRememberedValue(onOpenMenu)
                    }
                    composer.endReplaceGroup()
                    composer.call { IconButton(onOpenMenu as () -> Unit, content = VaultIcons.moreIcon) }

                    // dataState holds the menu's expanded flag; the cast throws if it holds
                    // anything but a Boolean.
                    val onBack = dataState.value as Boolean
                    composer.startReplaceGroup(-800595543)
                    var backChangeFactory = composer.rememberedValue()
                    if (backChangeFactory == Composer.Empty) {
                        backChangeFactory = MenuVisibilityAction(dataState, 14)
                        composer.updateRememberedValue(backChangeFactory)
                    }
                    composer.endReplaceGroup()
                    // The menu content reuses this class with kind 0 and the states reordered.
                    // There, showState becomes dataState, modeState becomes showState and
                    // dataState becomes modeState, so the menu items receive the expanded flag.
                    val menuContent = RuntimeCalls.rememberComposableLambda(-1191556480, VaultTopBarContent(0, showState, modeState, dataState, onAction), composer)
                    composer.call { DropdownMenu(onBack, backChangeFactory as () -> Unit, content = composableAs<@Composable ColumnScope.() -> Unit>(menuContent)) }
                    composer.endNode()
                }
            }
        }
    }
}

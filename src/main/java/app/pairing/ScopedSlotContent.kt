/*
 * Draws one vault UI slot per call, working directly on the Composer with the given layout scope
 * and change flags. invoke first uses the flags and composer.skipping to decide whether to skip to
 * the group end; otherwise it emits the branch's content inside replace groups with fixed keys.
 * Click actions are kept in the composition with rememberedValue and rebuilt only when their
 * compared inputs changed or the slot is still empty, so later passes reuse one lambda per item.
 * The history row builds its layout nodes by hand, so every start call must be closed by an
 * endGroup in the same order.
 */
@file:OptIn(InternalComposeApi::class)

package app.pairing

import cloud.ralvifen.password.R
import compose.ui.StringResources
import render.MaterialLocals
import androidx.compose.material3.Typography
import render.MaterialText
import render.MaterialButtons
import app.common.SettingsSection
import app.ui.labels.TextLabel
import app.vault.ui.GroupTitleComposable
import app.ui.vault.IndexedMenuAction
import app.ui.vault.SelectGroupAction
import app.ui.vault.VaultComposables
import app.ui.vault.VaultScreen
import app.ui.vault.VaultUi
import app.ui.widgets.secondaryText
import app.vault.VaultLabels
import cloud.ralvifen.password.core.OtpExport
import cloud.ralvifen.password.core.VaultEntryDetail
import cloud.ralvifen.password.core.VaultGroup
import cloud.ralvifen.password.core.VaultHistoryVersion
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import compose.runtime.RuntimeCalls
import compose.runtime.endGroup
import compose.ui.ComposeUiNodes
import compose.runtime.ComposerSteps
import compose.ui.ComposedModifiers
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import compose.foundation.MeasurePolicies
import compose.foundation.RowScopes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import compose.foundation.Paddings
import androidx.compose.runtime.InternalComposeApi

/**
 * One class serves several vault screen slots. kind picks the body and fixes how data, callback
 * and value are cast, so each caller must pass matching types.
 *
 * All of them are content with a layout scope: kind 0 is the main screen's tab body (the settings
 * tab or the vault screen, in the scaffold's padding), kind 2 a history version's row, and kinds 1
 * (OTP export entries), 3 (groups) and any other (numbered options) the items of a dropdown menu.
 */
class ScopedSlotContent(
    val data: Any?,
    val callback: Any?,
    val value: Any?,
    val kind: Int,
) : Function3<Any, Composer, Number, Unit> {

    /**
     * Takes value before callback and fixes kind to 1; each argument still lands in the property
     * of the same name.
     */
    constructor(data: OtpExport, value: MutableState<Any?>, callback: MutableState<Any?>) : this(data, callback, value, 1)

    /**
     * The generic casts are unchecked, so a state or list element of the wrong type fails only
     * later, where it is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any, composer: Composer, changed: Number) {
        val modifier = Modifier
        // rememberedValue returns this sentinel while a slot holds nothing yet, which the branches
        // test before building their first click action.
        val emptySlot = Composer.Empty
        val changedFlags = changed.toInt()
        when (kind) {
            0 -> {
                val padding = scope as PaddingValues
                // When the low two flag bits are zero, they are filled from composer.changed(padding): 4
                // if it returns true, 2 if not.
                val flags = if ((changedFlags and 6) == 0) changedFlags or (if (composer.changed(padding)) 4 else 2) else changedFlags
                // Worked example: changed = 16 with composer.changed(padding) false gives flags
                // 18, and 18 and 0x13 = 18, so a skipping composer skips; if padding changed,
                // flags become 20, 20 and 0x13 = 16, and the body recomposes.
                if ((flags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val paddedModifier = Paddings.padding(modifier, padding)
                    // Only the exact string "settings" shows the settings section; any other
                    // string shows the vault screen, and a null value throws on the cast.
                    val showSettings = (value as MutableState<Any?>).value as String == "settings"
                    val navigate = callback as (String) -> Unit
                    if (showSettings) {
                        // Each branch has its own replace-group key, so switching between settings
                        // and vault replaces the group's content instead of reusing the other
                        // branch's slots.
                        composer.startReplaceGroup(2127671149)
                        SettingsSection(data as PairingViewModel, navigate, paddedModifier, composer, 0)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(2127673724)
                        VaultScreen(0, navigate, composer, paddedModifier)
                        composer.endGroup(false)
                    }
                }
            }
            1 -> {
                // Kinds 1 to 3 and the default branch use mask 0x11: changed = 16 skips when the
                // composer is skipping, while 0 or 17 composes.
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (data as OtpExport).entries.forEachIndexed { index, entry ->
                        val label = RuntimeCalls.rememberComposableLambda(804474383, SlotContent(1, entry), composer)
                        composer.startReplaceGroup(1622214117)
                        // Only index is compared; the two states from value and callback are
                        // captured when the action is first built and kept until index changes.
                        val indexChanged = composer.changed(index)
                        var onClick: Any? = composer.rememberedValue()
                        if (indexChanged || onClick === emptySlot) {
                            onClick = IndexedMenuAction(index, value as MutableState<Any?>, callback as MutableState<Any?>)
                            composer.updateRememberedValue(onClick)
                        }
                        val action = onClick as () -> Unit
                        composer.endGroup(false)
                        render.MaterialMenu.dropdownMenuItem(label, action, null, null, null, false, null, null, null, composer, 6)
                    }
                }
            }
            2 -> {
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Row holding the version details and, unless the entry is in the trash, an action button.
                    val cardModifier = Paddings.padding(modifier, 12)
                    val verticalAlignment = Alignment.CenterVertically
                    val rowPolicy = MeasurePolicies.rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer, 48)
                    // The key hash, composition locals and materialized modifier are read before
                    // startReusableNode, then written into the node by the setters below.
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowModifier = ComposedModifiers.materialize(composer, cardModifier)
                    val constructor = ComposeUiNodes.Constructor
                    composer.startReusableNode()
                    // While inserting a layout node is created; on recomposition the existing node
                    // at this position is reused.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNodes.SetMeasurePolicy
                    RuntimeCalls.set(setMeasurePolicy, composer, rowPolicy)
                    val setLocals = ComposeUiNodes.SetResolvedCompositionLocals
                    RuntimeCalls.set(setLocals, composer, rowLocals)
                    val setHash = ComposeUiNodes.SetCompositeKeyHash
                    // The key hash is written only on insert or when it differs from the stored
                    // value, which avoids an update on every pass.
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        ComposerSteps.setCompositeKeyHash(rowHash, composer, rowHash, setHash)
                    }
                    val setModifier = ComposeUiNodes.SetModifier
                    RuntimeCalls.set(setModifier, composer, rowModifier)

                    // The text column gets a row weight, so Row measures it after the unweighted
                    // button and gives it the remaining width.
                    val columnModifier = RowScopes.weight(RowScopes.INSTANCE, modifier)
                    val columnPolicy = MeasurePolicies.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnContentModifier = ComposedModifiers.materialize(composer, columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    RuntimeCalls.set(setMeasurePolicy, composer, columnPolicy)
                    RuntimeCalls.set(setLocals, composer, columnLocals)
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        ComposerSteps.setCompositeKeyHash(columnHash, composer, columnHash, setHash)
                    }
                    RuntimeCalls.set(setModifier, composer, columnContentModifier)

                    composer.startReplaceGroup(-1503329507)
                    val version = value as VaultHistoryVersion
                    val title = version.title
                    // A blank title, including an empty one, falls back to the untitled string
                    // resource.
                    val titleText = if (title.isBlank()) StringResources.text(R.string.vault_entry_untitled, composer) else title
                    composer.endGroup(false)
                    MaterialText.text(titleText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.consume(MaterialLocals.LocalTypography) as Typography).bodyMedium, composer, 0, 0, 65534)
                    // Blank parts are dropped before joining: username "u1" with a blank URL gives
                    // "u1", both set give "u1 · site", and both blank give an empty line.
                    secondaryText(listOf(version.username, version.url).filter { !it.isBlank() }.joinToString(" · "), null, composer, 0, 2)
                    secondaryText(VaultLabels.formatTimestamp(version.modifiedAt), null, composer, 0, 2)
                    // endGroup(true) closes the column node opened above; the second one, after
                    // the button, closes the row node.
                    composer.endGroup(true)

                    composer.startReplaceGroup(-1765617291)
                    val detail = data as VaultEntryDetail
                    // Trashed entries get no button; the surrounding group keeps slot positions
                    // the same whether or not the button is emitted.
                    if (!detail.inTrash) {
                        composer.startReplaceGroup(-1765616202)
                        val vault = callback as app.vault.ui.VaultViewModel
                        // The non-short-circuit or makes all three changed calls run on every
                        // pass, so each keeps its slot; the action is rebuilt if the view model,
                        // the detail or the version differs.
                        val inputsChanged = composer.changedInstance(vault) or composer.changedInstance(detail) or composer.changed(version)
                        var onClick: Any? = composer.rememberedValue()
                        if (inputsChanged || onClick === emptySlot) {
                            onClick = HistoryRestoreAction(vault, detail, version, 7)
                            composer.updateRememberedValue(onClick)
                        }
                        val action = onClick as () -> Unit
                        composer.endGroup(false)
                        MaterialButtons.textButton(action, null, false, null, null, null, null, null, null, VaultComposables.historyActionContent, composer, 805306368, 510)
                    }
                    composer.endGroup(false)
                    composer.endGroup(true)
                }
            }
            3 -> {
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // One menu item per group, in list order; the cast fails unless data is an
                    // ArrayList.
                    for (group in data as ArrayList<VaultGroup>) {
                        val label = RuntimeCalls.rememberComposableLambda(1812918530, GroupTitleComposable(group, 0), composer)
                        composer.startReplaceGroup(115207168)
                        val vault = callback as app.vault.ui.VaultViewModel
                        // The selection state in value is not compared, so it stays as captured
                        // when the action was built.
                        val inputsChanged = composer.changedInstance(vault) or composer.changed(group)
                        var onClick: Any? = composer.rememberedValue()
                        if (inputsChanged || onClick === emptySlot) {
                            onClick = SelectGroupAction(vault, value as MutableState<Any?>, group)
                            composer.updateRememberedValue(onClick)
                        }
                        val action = onClick as () -> Unit
                        composer.endGroup(false)
                        render.MaterialMenu.dropdownMenuItem(label, action, null, null, null, false, null, null, null, composer, 6)
                    }
                }
            }
            else -> {
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    for (option in data as ArrayList<Pair<*, *>>) {
                        // Each option pairs a number with a label; first may be any Number, so
                        // Pair(2L, "x") still gives index 2.
                        val index = (option.first as Number).toInt()
                        val text = option.second as String
                        val label = RuntimeCalls.rememberComposableLambda(1467903842, TextLabel(text, 16), composer)
                        composer.startReplaceGroup(1253979352)
                        val select = callback as Function1<*, *>
                        val inputsChanged = composer.changed(select) or composer.changed(index)
                        var onClick: Any? = composer.rememberedValue()
                        if (inputsChanged || onClick === emptySlot) {
                            onClick = IndexedMenuAction(index, select, value as MutableState<Any?>)
                            composer.updateRememberedValue(onClick)
                        }
                        val action = onClick as () -> Unit
                        composer.endGroup(false)
                        render.MaterialMenu.dropdownMenuItem(label, action, null, null, null, false, null, null, null, composer, 6)
                    }
                }
            }
        }
    }
}

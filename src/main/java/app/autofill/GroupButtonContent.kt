/*
 * Emits row-scoped content whose inputs arrive through two untyped fields, content and state,
 * which each branch casts to the types it needs, so a wrongly built instance fails only when it is
 * composed. Every branch first decides from the flags and composer.skipping whether to skip its
 * group; case 1 widens the flags with composer.changed(scope) before that test. Case 1 and the
 * last case open short replace groups, around the remembered click handler and around the resource
 * lookup. Case 1 rebuilds the item colors from the ColorScheme each time it draws.
 */
@file:OptIn(InternalComposeApi::class)

package app.autofill

import cloud.ralvifen.password.R
import compose.ui.StringResources
import render.MaterialLocals
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.ColorScheme
import render.MaterialText
import render.MaterialNavigationBar

import app.vault.EntryDraft
import app.ui.NavItem
import app.ui.NavItemClick
import app.ui.NavItemSlot

import cloud.ralvifen.password.core.VaultGroup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.CompositionLocal
import compose.runtime.RuntimeCalls
import androidx.compose.runtime.MutableIntState
import compose.runtime.endGroup
import androidx.compose.ui.Modifier
import compose.ui.PackedColors
import compose.foundation.Sizes
import androidx.compose.runtime.InternalComposeApi

/**
 * Row 作用域内的按钮 / 导航栏内容，按 caseIndex 分派：
 * 0 带倒计时的按钮文字，1 导航栏各项，2 分组选项文字（选中时前缀 ✓），其他为当前分组路径。
 */
class RowScopeContent(val content: Any?, val caseIndex: Int, val state: Any?) : Function3<RowScope, Composer, Int, Unit> {

    /**
     * Builds a case-2 instance. selectedId is stored as content and the group as state, the same
     * places case 2 casts them back from.
     */
    constructor(group: VaultGroup, selectedId: String) : this(selectedId, 2, group)

    override fun invoke(scope: RowScope, composer: Composer, changedFlags: Int) {
        when (caseIndex) {
            0 -> {
                // For example, changedFlags = 48 gives 16, so a skipping composer skips;
                // changedFlags = 17 or 0 always draws.
                if ((changedFlags and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Case 0 needs state to be a MutableIntState and content a String; any other type
                    // throws ClassCastException.
                    val countdown = state as MutableIntState
                    // Reading intValue during composition makes this slot recompose when the
                    // countdown changes.
                    val seconds = countdown.intValue
                    val label = content as String
                    // With label "Copy" and intValue at 5 this shows "Copy（5s）" in full-width
                    // parentheses; at 0 or below, only the label is shown.
                    MaterialText.text(if (seconds > 0) label + "\uff08" + countdown.intValue + "s\uff09" else label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            1 -> {
                // Bits 1–2 are filled from composer.changed(scope) only when both are clear: 4 if it returns true,
                // else 2. Bits that are already set are kept.
                val changed = if ((changedFlags and 6) == 0) changedFlags or (if (composer.changed(scope)) 4 else 2) else changedFlags
                // For example, changedFlags = 16 with composer.changed(scope) false becomes 18,
                // and 18 and 19 = 18, so a skip is allowed. If changed(scope) is true it becomes
                // 20, and the items are emitted.
                if ((changed and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // content must be a List<NavItem> and state a State whose value is a String.
                    // The list cast is unchecked, so a wrong element type throws
                    // ClassCastException only when that element is used.
                    for (item in content as List<NavItem>) {
                        val selectedRoute: State<*> = state as State<*>
                        val selected = (selectedRoute.value as String) == item.route
                        // The fixed-key replace group brackets only the remember step and is
                        // opened and closed once per item. startReplaceGroup and endGroup(false)
                        // must stay paired.
                        composer.startReplaceGroup(1665651965)
                        val invalid = composer.changed(selectedRoute) or composer.changed(item)
                        var onClick = composer.rememberedValue()
                        // The click handler is rebuilt only when composer.changed reports selectedRoute or
                        // item, or when composer.rememberedValue() returns Composer.Empty. Otherwise the stored handler is
                        // reused.
                        if (invalid || onClick === Composer.Empty) {
                            onClick = NavItemClick(item, 0, selectedRoute)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endGroup(false)
                        // Icon and label are remembered composable lambdas under fixed keys, built
                        // from the item with NavItemSlot indices 0 and 1.
                        val icon = RuntimeCalls.rememberComposableLambda(-2059084398, NavItemSlot(item, 0), composer)
                        val label = RuntimeCalls.rememberComposableLambda(1114340309, NavItemSlot(item, 1), composer)
                        val colorScheme: CompositionLocal<*> = MaterialLocals.LocalColorScheme
                        // Selected icon and text colors come from primary, the indicator from
                        // PackedColors.copy of primaryContainer, and unselected icon and text from
                        // onSurfaceVariant, all as packed Longs.
                        var selectedIconColor = (composer.consume(colorScheme) as ColorScheme).primary.value.toLong()
                        var selectedTextColor = (composer.consume(colorScheme) as ColorScheme).primary.value.toLong()
                        var indicatorColor = PackedColors.copy(0.75f, (composer.consume(colorScheme) as ColorScheme).primaryContainer.value.toLong())
                        var unselectedIconColor = (composer.consume(colorScheme) as ColorScheme).onSurfaceVariant.value.toLong()
                        var unselectedTextColor = (composer.consume(colorScheme) as ColorScheme).onSurfaceVariant.value.toLong()
                        val disabledColor = PackedColors.UNSPECIFIED
                        val defaultColors: NavigationBarItemColors = MaterialNavigationBar.itemColors(composer.consume(colorScheme) as ColorScheme)
                        // 16L 表示未指定颜色，改用默认配色
                        if (selectedIconColor == 16L) {
                            selectedIconColor = defaultColors.selectedIconColor.value.toLong()
                        }
                        if (selectedTextColor == 16L) {
                            selectedTextColor = defaultColors.selectedTextColor.value.toLong()
                        }
                        if (indicatorColor == 16L) {
                            indicatorColor = defaultColors.selectedIndicatorColor.value.toLong()
                        }
                        if (unselectedIconColor == 16L) {
                            unselectedIconColor = defaultColors.unselectedIconColor.value.toLong()
                        }
                        if (unselectedTextColor == 16L) {
                            unselectedTextColor = defaultColors.unselectedTextColor.value.toLong()
                        }
                        // Both disabled colors come from one value but fall back separately, to
                        // the defaults' disabledIconColor and disabledTextColor.
                        val disabledIconColor = if (disabledColor != 16L) disabledColor else defaultColors.disabledIconColor.value.toLong()
                        val disabledTextColor = if (disabledColor != 16L) disabledColor else defaultColors.disabledTextColor.value.toLong()
                        // Flags keep changed's bits under 0xe combined with a constant; for
                        // example, changed = 20 forwards 4.
                        MaterialNavigationBar.item(scope, selected, onClick as () -> Unit, icon, null, false, label, false,
                                NavigationBarItemColors(Color(selectedIconColor.toULong()), Color(selectedTextColor.toULong()), Color(indicatorColor.toULong()), Color(unselectedIconColor.toULong()), Color(unselectedTextColor.toULong()), Color(disabledIconColor.toULong()), Color(disabledTextColor.toULong())),
                                null, composer, (changed and 0xe) or 0x180c00)
                    }
                }
            }
            2 -> {
                if ((changedFlags and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val group = state as VaultGroup
                    val selectedId = content as String
                    val isSelected = group.id == selectedId
                    val path = group.path
                    // For example, a group with a blank path and the name "Work" shows "Work",
                    // while a group with path "Work/Mail" shows the path.
                    val displayName = if (path.isBlank()) group.name else path
                    // Only the group whose id equals selectedId gets the "✓ " prefix.
                    MaterialText.text((if (isSelected) "✓ " else "") + displayName, Sizes.fillMaxWidth(Modifier, 1.0f), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131068)
                }
            }
            else -> {
                // The test is written inverted: content is emitted unless (changedFlags and 17) is
                // 16 and the composer is skipping.
                if ((changedFlags and 17) != 16 || !composer.skipping) {
                    val groups = content as ArrayList<*>
                    // content must be an ArrayList of VaultGroup and state an EntryDraft. state is
                    // cast only while comparing, so an empty list yields null without touching it.
                    val group = groups.firstOrNull { candidate -> (candidate as VaultGroup).id == (state as EntryDraft).groupId } as VaultGroup?
                    var groupPath: String? = null
                    if (group != null) {
                        val path = group.path
                        // A null or blank path leaves groupPath null, so
                        // the resource label is used.
                        if (path != null && !path.isBlank()) {
                            groupPath = path
                        }
                    }
                    // The resource lookup runs only when groupPath is null. The replace group
                    // around it keeps the group structure the same whether or not the lookup is
                    // called.
                    composer.startReplaceGroup(647938751)
                    val label = groupPath ?: StringResources.text(R.string.vault_group_none, composer)
                    composer.endGroup(false)
                    // When no group's id matches the draft's groupId, groupPath also stays null
                    // and the vault_group_none text is shown.
                    MaterialText.text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        Unit
    }
}

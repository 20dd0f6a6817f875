package app.autofill

import compose.ui.StringResources
import render.MaterialLocals
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.ColorScheme
import render.MaterialText
import render.MaterialNavigationBar
import Q.N0_2
import Q.O0_2
import Q.p_2
import Q.*

import app.vault.EntryDraft as EntryFormState
import app.ui.NavItem
import app.ui.NavItemClick
import app.ui.NavItemSlot

import cloud.ralvifen.password.core.VaultGroup

import androidx.compose.foundation.layout.RowScope as T_2

/**
 * Row 作用域内的按钮 / 导航栏内容，按 caseIndex 分派：
 * 0 带倒计时的按钮文字，1 导航栏各项，2 分组选项文字（选中时前缀 ✓），其他为当前分组路径。
 */
class GroupButtonContent(val content: Any?, val caseIndex: Int, val state: Any?) : Function3<T_2, p_2, Int, Unit> {

    /**
     * Case 2 reads the selected id back from content and the group from state, so the arguments
     * are stored in that order.
     */
    constructor(group: VaultGroup, sel: String) : this(sel, 2, group)

    override fun invoke(t: T_2, p: p_2, it: Int) {
        when (caseIndex) {
            0 -> {
                if ((it and 17) == 16 && p.B()) {
                    p.P()
                } else {
                    // Case 0 needs state to be a Q.d0_2 and content a String; any other type
                    // throws ClassCastException.
                    val countdown = state as Q.d0_2
                    val seconds = countdown.g()
                    val label = content as String
                    // With label "Copy" and g() at 5 this shows "Copy（5s）" in full-width
                    // parentheses; at 0 or below, only the label is shown.
                    MaterialText.text(if (seconds > 0) label + "\uff08" + countdown.g() + "s\uff09" else label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p, 0, 0, 131070)
                }
            }
            1 -> {
                // Bits 1–2 are filled from p.f(t) only when both are clear: 4 if it returns true,
                // else 2. Bits that are already set are kept.
                val changed = if ((it and 6) == 0) it or (if (p.f(t)) 4 else 2) else it
                if ((changed and 19) == 18 && p.B()) {
                    p.P()
                } else {
                    for (item in content as List<NavItem>) {
                        val selectedRoute: N0_2<*> = state as N0_2<*>
                        // Selection compares routes with the current value of state, so items that
                        // share a route are all shown as selected.
                        val selected = (selectedRoute.value as String) == item.route
                        p.U(1665651965)
                        val invalid = p.f(selectedRoute) or p.f(item)
                        var onClick = p.K()
                        // The click handler is rebuilt only when p.f reports selectedRoute or
                        // item, or when p.K() returns Q.l_2.a. Otherwise the stored handler is
                        // reused.
                        if (invalid || onClick === Q.l_2.a) {
                            onClick = NavItemClick(item, 0, selectedRoute)
                            p.e0(onClick)
                        }
                        p.p(false)
                        val icon = Y.f_2.b(-2059084398, NavItemSlot(item, 0), p)
                        val label = Y.f_2.b(1114340309, NavItemSlot(item, 1), p)
                        val colorScheme: O0_2<*> = MaterialLocals.LocalColorScheme
                        var selectedIconColor = (p.k(colorScheme) as ColorScheme).primary.value.toLong()
                        var selectedTextColor = (p.k(colorScheme) as ColorScheme).primary.value.toLong()
                        var indicatorColor = j0.u_2.b(0.75f, (p.k(colorScheme) as ColorScheme).primaryContainer.value.toLong())
                        var unselectedIconColor = (p.k(colorScheme) as ColorScheme).onSurfaceVariant.value.toLong()
                        var unselectedTextColor = (p.k(colorScheme) as ColorScheme).onSurfaceVariant.value.toLong()
                        val disabledColor = j0.u_2.g
                        // These defaults are read once per item and used only for colors still
                        // equal to 16L.
                        val defaultColors: NavigationBarItemColors = MaterialNavigationBar.itemColors(p.k(colorScheme) as ColorScheme)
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
                        // defaults f and g.
                        val disabledIconColor = if (disabledColor != 16L) disabledColor else defaultColors.disabledIconColor.value.toLong()
                        val disabledTextColor = if (disabledColor != 16L) disabledColor else defaultColors.disabledTextColor.value.toLong()
                        // Only bits 1–3 of changed are passed on, merged with the fixed flags
                        // 0x180c00.
                        MaterialNavigationBar.item(t, selected, onClick as () -> Unit, icon, null, false, label, false,
                                NavigationBarItemColors(Color(selectedIconColor.toULong()), Color(selectedTextColor.toULong()), Color(indicatorColor.toULong()), Color(unselectedIconColor.toULong()), Color(unselectedTextColor.toULong()), Color(disabledIconColor.toULong()), Color(disabledTextColor.toULong())),
                                null, p, (changed and 0xe) or 0x180c00)
                    }
                }
            }
            2 -> {
                if ((it and 17) == 16 && p.B()) {
                    p.P()
                } else {
                    val group = state as VaultGroup
                    val sel = content as String
                    val isSel = group.id == sel
                    val pathStr = group.path
                    val displayName = if (pathStr.isBlank()) group.name else pathStr
                    // Only the group whose id equals sel gets the "✓ " prefix.
                    MaterialText.text((if (isSel) "✓ " else "") + displayName, androidx.compose.foundation.layout.c_2.d(c0.n_2.a, 1.0f), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p, 48, 0, 131068)
                }
            }
            else -> {
                if ((it and 17) != 16 || !p.B()) {
                    val groups = content as ArrayList<*>
                    // Takes the first group whose id matches the form's groupId. With no match,
                    // the string resource below is shown.
                    val group = groups.firstOrNull { candidate -> (candidate as VaultGroup).id == (state as EntryFormState).groupId } as VaultGroup?
                    var groupPath: String? = null
                    if (group != null) {
                        val path = group.path
                        // A null or blank path leaves groupPath null, so
                        // the resource label is used.
                        if (path != null && !path.isBlank()) {
                            groupPath = path
                        }
                    }
                    p.U(647938751)
                    val label = groupPath ?: StringResources.text(2131689874, p)
                    p.p(false)
                    MaterialText.text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p, 0, 0, 131070)
                } else {
                    p.P()
                }
            }
        }
        Unit
    }
}

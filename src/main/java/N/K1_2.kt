// Material3's NavigationBarItemColors under its R8 name, built from and read as packed Long colors:
// a..g = selected icon, selected text, indicator, unselected icon, unselected text, disabled icon,
// disabled text.
package N

import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.ui.graphics.Color

typealias K1_2 = NavigationBarItemColors

fun K1_2(a: Long, b: Long, c: Long, d: Long, e: Long, f: Long, g: Long): NavigationBarItemColors =
    NavigationBarItemColors(color(a), color(b), color(c), color(d), color(e), color(f), color(g))

private fun color(value: Long) = Color(value.toULong())

val NavigationBarItemColors.a: Long get() = selectedIconColor.value.toLong()
val NavigationBarItemColors.b: Long get() = selectedTextColor.value.toLong()
val NavigationBarItemColors.c: Long get() = selectedIndicatorColor.value.toLong()
val NavigationBarItemColors.d: Long get() = unselectedIconColor.value.toLong()
val NavigationBarItemColors.e: Long get() = unselectedTextColor.value.toLong()
val NavigationBarItemColors.f: Long get() = disabledIconColor.value.toLong()
val NavigationBarItemColors.g: Long get() = disabledTextColor.value.toLong()

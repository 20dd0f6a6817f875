@file:JvmName("MaterialColors")
@file:OptIn(InternalComposeApi::class)

// Material3 color lookups on packed Long colors, for the Java callers that can't call material3's
// Color-typed functions and properties (their names are mangled for the Color value class).
package render

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse

/** contentColorFor(color): the scheme's matching on-color, else the current LocalContentColor. */
fun contentColorFor(color: Long, composer: Composer): Long {
    val scheme = composer.consume(MaterialLocals.LocalColorScheme)
    return scheme.contentColorFor(Color(color.toULong())).takeOrElse { composer.consume(LocalContentColor) }.value.toLong()
}

/**
 * The scheme's color for a ColorSchemeKeyTokens value given as its ordinal + 1, for the tokens
 * render's button copies pass: 10 = OnPrimary, 18 = OnSurface, 26 = Primary.
 */
fun colorForToken(scheme: ColorScheme, token: Int): Long = when (token) {
    10 -> scheme.onPrimary
    18 -> scheme.onSurface
    26 -> scheme.primary
    else -> throw IllegalArgumentException("color token $token")
}.value.toLong()

/** The scheme's surface color. */
fun surfaceColor(scheme: ColorScheme): Long = scheme.surface.value.toLong()

/** The scheme's surface tint. */
fun surfaceTintColor(scheme: ColorScheme): Long = scheme.surfaceTint.value.toLong()

/** The scheme's onSurfaceVariant color. */
fun onSurfaceVariantColor(scheme: ColorScheme): Long = scheme.onSurfaceVariant.value.toLong()

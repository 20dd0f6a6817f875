@file:JvmName("ColorSchemeMembers")
@file:OptIn(InternalComposeApi::class)

// The bodies of N.l0_2's b and c (Java can't call material3's Color-typed functions), on packed
// Long colors.
package N

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse

/** contentColorFor(color): the scheme's matching on-color, else the current LocalContentColor. */
fun contentColorFor(color: Long, composer: Composer): Long {
    val scheme = composer.consume(l0_2.a)
    return scheme.contentColorFor(Color(color.toULong())).takeOrElse { composer.consume(LocalContentColor) }.value.toLong()
}

/**
 * The scheme's color for a ColorSchemeKeyTokens value as R8 unboxed it (ordinal + 1), for the tokens
 * render's button copies pass: 10 = OnPrimary, 18 = OnSurface, 26 = Primary.
 */
fun colorForToken(scheme: ColorScheme, token: Int): Long = when (token) {
    10 -> scheme.onPrimary
    18 -> scheme.onSurface
    26 -> scheme.primary
    else -> throw IllegalArgumentException("color token $token")
}.value.toLong()

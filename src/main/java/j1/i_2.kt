// androidx.core's FontsContractCompat.FontInfo under its R8 name: c = weight, d = italic.
package j1

import androidx.core.provider.FontsContractCompat

typealias i_2 = FontsContractCompat.FontInfo

/** weight */
val FontsContractCompat.FontInfo.c: Int get() = weight

/** italic */
val FontsContractCompat.FontInfo.d: Boolean get() = isItalic

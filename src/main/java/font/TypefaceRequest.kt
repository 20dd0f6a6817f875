/*
 * Describes a typeface request as a value. Equality and hashing cover all five fields, so requests
 * with the same family, weight, style, synthesis and cache key compare equal and hash alike.
 * toString prints the style and synthesis ints in readable form.
 */
package font

import androidx.compose.ui.text.font.FontFamily

/**
 * A request for a typeface: family, weight, style, synthesis and the resource
 * loader's cache key.
 */
internal class TypefaceRequest(
    val fontFamily: FontFamily?,
    val fontWeight: FontWeight,
    val fontStyle: Int,
    val fontSynthesis: Int,
    val resourceLoaderCacheKey: Any?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypefaceRequest) return false

        if (fontFamily != other.fontFamily) return false
        if (fontWeight != other.fontWeight) return false
        if (fontStyle != other.fontStyle) return false
        if (fontSynthesis != other.fontSynthesis) return false
        if (resourceLoaderCacheKey != other.resourceLoaderCacheKey) return false

        return true
    }

    override fun hashCode(): Int {
        // A null family or cache key adds 0, and each step multiplies by 31. For example, with a
        // null family and weight 400, result is 31 × 0 + 400 = 400 before the style is added.
        var result = fontFamily?.hashCode() ?: 0
        result = 31 * result + fontWeight.hashCode()
        result = 31 * result + fontStyle
        result = 31 * result + fontSynthesis
        result = 31 * result + (resourceLoaderCacheKey?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Only 0 and 1 have names; any other style int prints as Invalid.
        val fontStyleString = when (fontStyle) {
            0 -> "Normal"
            1 -> "Italic"
            else -> "Invalid"
        }

        return "TypefaceRequest(" +
            "fontFamily=$fontFamily, fontWeight=$fontWeight, fontStyle=$fontStyleString, " +
            "fontSynthesis=${FontSynthesis(fontSynthesis)}, resourceLoaderCacheKey=$resourceLoaderCacheKey" +
            ")"
    }
}

package font

/**
 * The boldness or the density of glyphs used to render the text.
 *
 * Fonts with multiple weights provide multiple variations. E.g., font family may provide normal
 * (400 == [FontWeight.Normal]) or bold (700 == [FontWeight.Bold]). See [FontWeight.Companion] for
 * standard values.
 *
 * @param weight The font weight, an integer between 1 and 1000, but usually a multiple of 100.
 */
class FontWeight(val weight: Int) : Comparable<FontWeight> {
    init {
        // Any value outside 1..1000 throws IllegalArgumentException at construction.
        require(weight in 1..1000) {
            "Font weight can be in range [1, 1000]. Current value: $weight"
        }
    }

    /**
     * Compares this object to the specified object for order of size.
     *
     * @param other the object to be compared to this object.
     * @return zero if this object's value is equal to the specified [other] object's value,
     *   a negative number if it's less than [other], or a positive number if it's greater than
     *   [other].
     */
    override fun compareTo(other: FontWeight): Int {
        // Orders by the number alone, which agrees with equals.
        return weight.compareTo(other.weight)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight) return false

        if (this.weight != other.weight) return false

        return true
    }

    override fun hashCode(): Int {
        // The weight itself is the hash, so equal weights always hash equal.
        return weight
    }

    override fun toString(): String {
        return "FontWeight(weight=$weight)"
    }

    companion object {
        /** Weight 600. */
        val W600: FontWeight = FontWeight(600)

        /** Normal weight. */
        val Normal: FontWeight = FontWeight(400)

        /** Medium weight. */
        val Medium: FontWeight = FontWeight(500)

        /** Semi bold weight, the same instance as [W600]. */
        val SemiBold: FontWeight = W600

        /** Bold weight. */
        val Bold: FontWeight = FontWeight(700)

        init {
            // The standard weights from 100 to 900.
            listOf(
                FontWeight(100),
                FontWeight(200),
                FontWeight(300),
                Normal,
                Medium,
                SemiBold,
                Bold,
                FontWeight(800),
                FontWeight(900),
            )
        }
    }
}

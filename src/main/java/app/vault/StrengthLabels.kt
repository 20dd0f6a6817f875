/*
 * Maps strength level keys to Chinese display labels.
 */
package app.vault

object StrengthLabels {
    val LEVELS = listOf("very_weak", "weak", "fair", "good", "strong")

    /**
     * Any key outside LEVELS gets the unknown label.
     */
    fun strengthLabel(label: String): String = when (label) {
        "very_weak" -> "很弱"
        "weak"      -> "弱"
        "fair"      -> "一般"
        "good"      -> "较强"
        "strong"    -> "强"
        else        -> "未知"
    }
}

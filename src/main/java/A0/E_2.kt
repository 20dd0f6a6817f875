// Code that R8 outlined from Compose's inline layout and remember calls; no library class of its own.
package A0

import androidx.compose.runtime.Composer

object E_2 {
    /** Stores the new composite key hash and applies it to the node. */
    @JvmStatic
    fun p(hash: Int, composer: Composer, value: Int, setter: (Any?, Any?) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }

    /** Ends the current replace group, starts the next one under [key] and reads its remembered value. */
    @JvmStatic
    fun f(composer: Composer, isNode: Boolean, key: Int): Any? {
        if (isNode) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    /** A message built around two ints. */
    @JvmStatic
    fun h(first: String, a: Int, second: String, b: Int): String = first + a + second + b

    /** One step of a data class's hashCode: adds the Long's hash and multiplies by [multiplier]. */
    @JvmStatic
    fun c(hash: Int, multiplier: Int, value: Long): Int = (hash + value.hashCode()) * multiplier

    /** Appends an int and a closing char to [builder] and returns its text. */
    @JvmStatic
    fun l(builder: StringBuilder, value: Int, end: Char): String = builder.append(value).append(end).toString()
}

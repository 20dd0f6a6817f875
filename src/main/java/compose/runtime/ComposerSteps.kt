// Steps of Compose's inline layout and remember code that the explicit-composer code runs as calls.
package compose.runtime

import androidx.compose.runtime.Composer

object ComposerSteps {
    /** Stores the new composite key hash and applies it to the node. */
    @JvmStatic
    fun setCompositeKeyHash(hash: Int, composer: Composer, value: Int, setter: (Any?, Any?) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }

    /** Ends the current group, starts the next replace group under [key] and reads its remembered value. */
    @JvmStatic
    fun nextReplaceGroup(composer: Composer, isNode: Boolean, key: Int): Any? {
        if (isNode) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }
}

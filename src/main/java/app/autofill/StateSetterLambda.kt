/*
 * Writes into one shared Compose MutableState, with the branch picked by the mode given at
 * construction. Most modes store the value as is after casting it to String, KeyFile? or Boolean.
 * Modes 6 to 15 instead replace the state with an updated GeneratorOptions copy, so the state must
 * already hold GeneratorOptions. Every mode returns Unit except 4, which writes nothing and
 * returns a ClearTextOnDispose over the same state.
 */
package app.autofill

import androidx.compose.runtime.MutableState
import app.effects.ClearTextOnDispose
import app.vault.GeneratorOptions
import app.vault.ui.KeyFile
import kotlin.math.roundToInt

internal class StateSetterLambda(private val state: MutableState<Any?>, private val mode: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> state.value = value as String
            1 -> {
                val query = value as String
                // Queries longer than 64 characters are dropped and the state keeps its previous
                // value, so a 65-character paste changes nothing.
                if (query.length <= 64) {
                    state.value = query
                }
            }
            2 -> state.value = value as String
            3 -> state.value = value as KeyFile?
            // Result handed back from the DisposableEffect block
            4 -> return ClearTextOnDispose(7, state)
            5 -> state.value = value as String
            6 -> state.value = (state.value as GeneratorOptions).withCharClass('s', value as Boolean)
            7 -> state.value = (state.value as GeneratorOptions).copy(excludeAmbiguous = value as Boolean)
            // Slider floats are rounded to the nearest integer, e.g. 4.5f gives 5 words.
            8 -> state.value = (state.value as GeneratorOptions).copy(words = (value as Float).roundToInt())
            // Only the first four characters of the separator are kept, e.g. "-----" becomes
            // "----".
            9 -> state.value = (state.value as GeneratorOptions).copy(separator = (value as String).take(4))
            10 -> state.value = (state.value as GeneratorOptions).copy(capitalize = value as Boolean)
            11 -> state.value = (state.value as GeneratorOptions).copy(number = value as Boolean)
            12 -> state.value = (state.value as GeneratorOptions).copy(length = (value as Float).roundToInt())
            13 -> state.value = (state.value as GeneratorOptions).withCharClass('u', value as Boolean)
            14 -> state.value = (state.value as GeneratorOptions).withCharClass('l', value as Boolean)
            15 -> state.value = (state.value as GeneratorOptions).withCharClass('d', value as Boolean)
            16 -> state.value = value as String
            17 -> state.value = value as String
            18 -> state.value = value as KeyFile?
            19 -> state.value = value as String
            20 -> state.value = value as String
            21 -> {
                // A null key file is ignored, so the previously selected file stays in place.
                val key = value as KeyFile?
                if (key != null) state.value = key
            }
            22 -> state.value = value as Boolean
            23 -> state.value = value as String
            24 -> state.value = value as KeyFile?
            25 -> state.value = value as String
            26 -> state.value = value as String
            27 -> state.value = value as String
            28 -> state.value = value as KeyFile?
            else -> state.value = value as String
        }
        return Unit
    }
}

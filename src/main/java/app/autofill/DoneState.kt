/*
 * Holds a single text value as a FormStateMarker state.
 */
package app.autofill

internal data class Done(
    val text: String,
) : FormStateMarker

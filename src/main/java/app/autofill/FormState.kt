/*
 * A form state marker with a busy flag and optional error text.
 */
package app.autofill

internal data class Form(
    val busy: Boolean = false,
    val error: String? = null,
) : FormStateMarker

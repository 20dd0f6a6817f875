/*
 * UI state that ends the flow with a Parcelable result.
 */
package app.autofill

import android.os.Parcelable

data class Finished(val result: Parcelable) : AutofillUiState

// The platform's view-translation calls (API 31) under the names app.translation.TranslationHelper
// gives them, as Compose's translation helper makes them: a response's text value, a request builder
// for one virtual view, and the text value set on it.
package app.focus

import android.view.autofill.AutofillId
import android.view.translation.TranslationRequestValue
import android.view.translation.TranslationResponseValue
import android.view.translation.ViewTranslationRequest
import android.view.translation.ViewTranslationResponse

object TranslationApi {
    fun responseValue(response: ViewTranslationResponse): TranslationResponseValue? =
        response.getValue(ViewTranslationRequest.ID_TEXT)

    /** Compose's helper does nothing before it builds a request. */
    fun prepare() {}

    fun newRequest(autofillId: AutofillId?, virtualId: Int): ViewTranslationRequest.Builder =
        ViewTranslationRequest.Builder(autofillId!!, virtualId.toLong())

    fun setValue(builder: ViewTranslationRequest.Builder, value: TranslationRequestValue): ViewTranslationRequest.Builder =
        builder.setValue(ViewTranslationRequest.ID_TEXT, value)
}

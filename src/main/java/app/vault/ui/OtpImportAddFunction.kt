package app.vault.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.messages.addOtpLink

/**
 * Binds addOtpLink to these two states as a (String) -> Unit.
 */
internal class OtpImportAddFunction(
    private val context: Context,
    private val textState: MutableState<String>,
    private val listState: MutableState<List<String>>,
) : (String) -> Unit {
    override fun invoke(value: String) =
        addOtpLink(context, textState, listState, value)
}

package app.pairing

import androidx.compose.runtime.MutableState

/**
 * R8 lambda group; the kind built (1) is the sync switch's callback, as ActionHandler kind 1: on turns
 * sync on at once, off opens the confirmation ([dialogState]).
 */
class CollectScope(private val viewModel: LoadingEvent, private val kind: Int, private val dialogState: MutableState<Any?>) : (Any?) -> Any? {
    override fun invoke(checked: Any?): Any? = ActionHandler(viewModel, kind, dialogState).invoke(checked)
}

package app.vault.ui

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.autofill.ResponseMapper
import app.listkeys.ItemKeyProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Kind 0 fills the list with one item per backup held by [itemsState]; other kinds
 * start an import from the picked file's [Uri], if one was picked.
 */
internal class ListContentRenderer(
    private val itemsState: Any?,
    private val selectedState: Any?,
    private val onToggle: Any?,
    private val onOpen: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // In kind 0 the fields are the backup state, the selection and two callbacks. In
                // other kinds the same fields hold the coroutine scope, a Context and two
                // callbacks.
                val scope = value as LazyListScope
                // The list is read once per call, and the item count and keys come from this
                // snapshot.
                val backups = (itemsState as MutableState<*>).value as List<*>
                val keyFn = ResponseMapper(12)
                scope.items(
                    backups.size,
                    ItemKeyProvider(keyFn, 25, backups),
                    BackupContentType(backups, 0),
                    // Called through its own type: the class has no erased invoke bridge.
                    { i -> BackupListItemContent(backups, itemsState, selectedState, onToggle, onOpen).invoke(this, i) }
                )
                return Unit
            }
            else -> {
                // A null Uri means no file was picked, so no import starts.
                val uri = value as Uri?
                if (uri != null) {
                    val toggle = onToggle as (Any?) -> Any?
                    val open = onOpen as (Any?) -> Any?
                    val context = selectedState as Context
                    (itemsState as CoroutineScope).launch {
                        uriImportCoroutine(context, uri, toggle, open)
                    }
                }
                return Unit
            }
        }
    }
}

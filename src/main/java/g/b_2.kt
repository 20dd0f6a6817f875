// ActivityResultContracts' document pickers under their R8 name, as a ResultContract; kind 0 (the only
// kind built) opens a document of the given MIME types and gives its Uri or null.
package g

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import app.vault.ui.ResultContract

class b_2(@Suppress("UNUSED_PARAMETER") kind: Int) : ResultContract() {
    private val open = ActivityResultContracts.OpenDocument()

    @Suppress("UNCHECKED_CAST")
    override fun createIntent(context: Context, input: Any?): Intent = open.createIntent(context, input as Array<String>)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = open.parseResult(resultCode, intent)
}

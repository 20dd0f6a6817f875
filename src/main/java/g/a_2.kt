// ActivityResultContracts.CreateDocument under its R8 name, as a ResultContract: the input is the
// suggested file name, the result the created document's Uri or null.
package g

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import app.vault.ui.ResultContract

class a_2(mimeType: String) : ResultContract() {
    private val create = ActivityResultContracts.CreateDocument(mimeType)

    override fun createIntent(context: Context, input: Any?): Intent = create.createIntent(context, input as String)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = create.parseResult(resultCode, intent)
}

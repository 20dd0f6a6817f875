// ActivityResultContracts.CreateDocument with an untyped input, for VaultScreensAndHelpers.rememberLauncher:
// the input is the suggested file name, the result the created document's Uri or null.
package contracts

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class CreateDocumentContract(mimeType: String) : ActivityResultContract<Any?, Uri?>() {
    private val create = ActivityResultContracts.CreateDocument(mimeType)

    override fun createIntent(context: Context, input: Any?): Intent = create.createIntent(context, input as String)

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? = create.parseResult(resultCode, intent)
}

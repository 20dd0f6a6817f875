package contracts

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/** R8-merged document contracts; kind 0 opens a document of the given MIME types. */
class DocumentContracts(private val kind: Int) : ActivityResultContract<Any?, Uri?>() {
    private val open = ActivityResultContracts.OpenDocument()

    @Suppress("UNCHECKED_CAST")
    override fun createIntent(context: Context, input: Any?): Intent = open.createIntent(context, input as Array<String>)

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? = open.parseResult(resultCode, intent)
}

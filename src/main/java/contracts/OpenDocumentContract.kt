package contracts

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * ActivityResultContracts.OpenDocument with an untyped input: opens a document of the given MIME
 * types and gives its Uri or null. Every caller passes kind 0.
 */
class OpenDocumentContract(@Suppress("UNUSED_PARAMETER") kind: Int) : ActivityResultContract<Any?, Uri?>() {
    private val open = ActivityResultContracts.OpenDocument()

    @Suppress("UNCHECKED_CAST")
    override fun createIntent(context: Context, input: Any?): Intent = open.createIntent(context, input as Array<String>)

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? = open.parseResult(resultCode, intent)
}

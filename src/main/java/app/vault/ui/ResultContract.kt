package app.vault.ui

import android.content.Context
import android.content.res.Resources
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.graphics.TypefaceCompatUtil
import java.io.File

/**
 * A contract base that no contract extends (the document contracts that rememberLauncher takes are
 * contracts.CreateDocumentContract and contracts.OpenDocumentContract); its companion holds
 * androidx.core's TypefaceCompatUtil file helpers.
 */
abstract class ResultContract : ActivityResultContract<Any?, Any?>() {
    companion object {
        /** A new temp file in the cache directory, or null when none can be made. */
        @JvmStatic
        fun getTempFile(context: Context): File? = TypefaceCompatUtil.getTempFile(context)

        /** Copies the raw resource id into file; false when the copy fails. */
        @JvmStatic
        fun copyToFile(file: File, resources: Resources, id: Int): Boolean = TypefaceCompatUtil.copyToFile(file, resources, id)
    }
}

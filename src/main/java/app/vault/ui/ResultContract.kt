package app.vault.ui

import android.content.Context
import android.content.res.Resources
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.graphics.TypefaceCompatUtil
import java.io.File

/**
 * R8 merged two things under this name: the document contracts that rememberLauncher takes (g.a_2
 * creates a document, g.b_2 opens one), and androidx.core's TypefaceCompatUtil file helpers in the
 * companion.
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

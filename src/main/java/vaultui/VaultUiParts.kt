package vaultui

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.vault.GeneratorOptions
import app.vault.ui.KeyFile
import app.vault.ui.loadKeyFile
import cloud.ralvifen.password.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Makes a value from the generator options; null when it can't. */
fun interface PasswordGenerator {
    suspend fun generate(options: GeneratorOptions): String?
}

/** Puts a newly generated value into [generated]. */
suspend fun regeneratePassword(generator: PasswordGenerator?, options: MutableState<GeneratorOptions>, generated: MutableState<String?>) {
    generated.value = generator?.generate(options.value)
}

/** Clears the chosen key file (its callers pass kind 0, which selects nothing). */
class ClearKeyFileAction(private val kind: Int, private val onKeyFile: (KeyFile?) -> Unit) : () -> Unit {
    override fun invoke() = onKeyFile(null)
}

/** Opens the document picker for any file type (its callers pass kind 2, which selects nothing). */
class OpenAnyDocumentAction(private val launcher: ActivityResultLauncher<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() = launcher.launch(arrayOf("*/*"))
}

/** Reads the picked key file, reporting errors to [onError] (its callers pass kind 1, which selects nothing). */
class PickedKeyFileReader(
    private val scope: CoroutineScope,
    private val context: Context,
    private val onError: (String) -> Unit,
    private val onPicked: (KeyFile) -> Unit,
    private val kind: Int,
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        if (uri == null) return
        scope.launch { loadKeyFile(context, uri, onError) { file -> if (file != null) onPicked(file) } }
    }
}

/** Composable contents of the vault's buttons. */
object VaultButtonContents {
    val clearKeyFileText: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.key_file_clear)) }
    val noActions: @Composable RowScope.() -> Unit = {}
}

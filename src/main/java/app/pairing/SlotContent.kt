/*
 * Draws small composable bodies, each a single text or a snackbar host, chosen by kind, with data
 * cast to the type that branch needs. The shared skip check runs before any branch, so nothing
 * composes while the caller reports unchanged input to a skipping composer.
 */
package app.pairing

import compose.ui.StringResources
import androidx.compose.material3.SnackbarHostState
import render.MaterialText
import render.MaterialSnackbar
import app.common.findFieldValue
import app.vault.EntryField
import app.vault.EntryFilter
import cloud.ralvifen.password.core.OtpExportEntry
import cloud.ralvifen.password.core.VaultEntryDetail
import java.util.LinkedHashMap
import androidx.compose.runtime.Composer
import compose.runtime.endGroup

class SlotContent(
    val kind: Int,
    val data: Any?,
) : Function2<Composer, Number, Unit> {
    /**
     * Worked example: changed = 2 with a skipping composer keeps the previous output, while 0, 1
     * or 3 composes the branch.
     */
    override fun invoke(composer: Composer, changed: Number) {
        // Skip when nothing changed since the last composition.
        if ((changed.toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> { MaterialSnackbar.snackbarHost(data as SnackbarHostState, null, null, composer, 6) }
            1 -> { MaterialText.text((data as OtpExportEntry).label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) }
            // The list's size is passed as the format argument of the resource string, so only the
            // count is shown.
            2 -> { MaterialText.text(StringResources.text(2131689924, arrayOf<Any?>((data as List<*>).size), composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) }
            // inTrash chooses between two resource strings.
            3 -> { MaterialText.text(StringResources.text(if ((data as VaultEntryDetail).inTrash) 2131689799 else 2131689798, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) }
            4 -> {
                val expires = findFieldValue(data as LinkedHashMap<*, *>, EntryField.EXPIRES, null)
                // The group wraps the fallback lookup, which composes only when the entry has no
                // expiry field value.
                composer.startReplaceGroup(-628580903)
                val text = expires ?: StringResources.text(2131689818, composer)
                composer.endGroup(false)
                MaterialText.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            else -> {
                // Label of the entry filter, by its position in the enum.
                val label = when ((data as EntryFilter).ordinal) {
                    // Labels follow EntryFilter's declaration order; reordering the enum swaps the
                    // labels, and an ordinal above 6 throws.
                    0 -> "全部"
                    1 -> "账号"
                    2 -> "API 密钥"
                    3 -> "机密"
                    4 -> "笔记"
                    5 -> "即将到期"
                    6 -> "回收站"
                    else -> throw NoWhenBranchMatchedException()
                }
                MaterialText.text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
        }
    }
}

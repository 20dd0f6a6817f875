package app.pairing

import compose.ui.StringResources
import render.MaterialLocals
import androidx.compose.material3.Typography
import render.MaterialText
import render.MaterialButtons
import Q.Z_2
import Q.p_2
import Q.*
import app.common.SettingsSection
import app.ui.labels.TextLabel
import app.ui.vault.GroupMenuLabel
import app.ui.vault.IndexedMenuAction
import app.ui.vault.SelectGroupAction
import app.ui.vault.VaultComposables
import app.ui.vault.VaultScreen
import app.ui.vault.VaultUi
import app.ui.widgets.titledCard
import app.vault.VaultLabels
import cloud.ralvifen.password.core.OtpExport
import cloud.ralvifen.password.core.VaultEntryDetail
import cloud.ralvifen.password.core.VaultGroup
import cloud.ralvifen.password.core.VaultHistoryVersion

/**
 * One class serves several vault screen slots. kind picks the body and fixes how data, callback
 * and value are cast, so each caller must pass matching types.
 */
class VaultScreenContent(
    val data: Any?,
    val callback: Any?,
    val value: Any?,
    val kind: Int,
) : Function3<Any, p_2, Number, Unit> {

    /**
     * Builds kind 1. value and callback arrive in swapped order here but are passed through by
     * name, so each lands in its own field.
     */
    constructor(data: OtpExport, value: Z_2, callback: Z_2) : this(data, callback, value, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any, composer: p_2, changed: Number) {
        val modifier = c0.n_2.a
        // Compared by identity with the stored value to tell that no click action has been stored
        // yet.
        val emptySlot = Q.l_2.a
        val changedFlags = changed.toInt()
        when (kind) {
            0 -> {
                val padding = scope as z.L
                // When the low two flag bits are zero, they are filled from composer.f(padding): 4
                // if it returns true, 2 if not.
                val flags = if ((changedFlags and 6) == 0) changedFlags or (if (composer.f(padding)) 4 else 2) else changedFlags
                if ((flags and 0x13) == 18 && composer.B()) {
                    composer.P()
                } else {
                    val paddedModifier = androidx.compose.foundation.layout.a_2.f(modifier, padding)
                    // Only the exact value "settings" shows the settings section. Anything else
                    // shows the vault screen, and a non-String value fails the cast.
                    val showSettings = (value as Z_2).value as String == "settings"
                    val navigate = callback as (String) -> Unit
                    if (showSettings) {
                        composer.U(2127671149)
                        SettingsSection(data as PairingViewModel, navigate, paddedModifier, composer, 0)
                        composer.p(false)
                    } else {
                        composer.U(2127673724)
                        VaultScreen(0, navigate, composer, paddedModifier)
                        composer.p(false)
                    }
                }
            }
            1 -> {
                if ((changedFlags and 0x11) == 16 && composer.B()) {
                    composer.P()
                } else {
                    (data as OtpExport).entries.forEachIndexed { index, entry ->
                        val label = Y.f_2.b(804474383, VaultPanelContent(1, entry), composer)
                        composer.U(1622214117)
                        val indexChanged = composer.d(index)
                        // The stored action is reused unless the index changed or nothing is
                        // stored yet, so the click keeps pointing at the right entry.
                        var onClick: Any? = composer.K()
                        if (indexChanged || onClick === emptySlot) {
                            // Arguments go value first, then callback. The option list below
                            // passes its callback first instead.
                            onClick = IndexedMenuAction(index, value as Z_2, callback as Z_2)
                            composer.e0(onClick)
                        }
                        val action = onClick as () -> Unit
                        composer.p(false)
                        render.MaterialMenu.dropdownMenuItem(label, action, null, null, null, false, null, null, null, composer, 6)
                    }
                }
            }
            2 -> {
                if ((changedFlags and 0x11) == 16 && composer.B()) {
                    composer.P()
                } else {
                    // Row holding the version details and, unless the entry is in the trash, an action button.
                    val cardModifier = androidx.compose.foundation.layout.a_2.g(modifier, 12)
                    val verticalAlignment = c0.b_2.o
                    val rowPolicy = z.Q_2.a(z.m_2.a, verticalAlignment, composer, 48)
                    val rowHash = composer.P
                    val rowLocals = composer.m()
                    val rowModifier = c0.a_2.d(composer, cardModifier)
                    val constructor = A0.i_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    val setMeasurePolicy = A0.i_2.e
                    Q.d_2.R(setMeasurePolicy, composer, rowPolicy)
                    val setLocals = A0.i_2.d
                    Q.d_2.R(setLocals, composer, rowLocals)
                    val setHash = A0.i_2.f
                    // The hash is written only on first insertion or when the stored value differs
                    // from rowHash. The column repeats the same check below.
                    if (composer.O || composer.K() != rowHash) {
                        A0.E_2.p(rowHash, composer, rowHash, setHash)
                    }
                    val setModifier = A0.i_2.c
                    Q.d_2.R(setModifier, composer, rowModifier)

                    // The column is nested inside the row and reuses the same constructor and
                    // setters.
                    val columnModifier = z.T_2.a(z.T_2.a, modifier)
                    val columnPolicy = z.t_2.a(z.m_2.c, c0.b_2.q, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val columnContentModifier = c0.a_2.d(composer, columnModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    Q.d_2.R(setMeasurePolicy, composer, columnPolicy)
                    Q.d_2.R(setLocals, composer, columnLocals)
                    if (composer.O || composer.K() != columnHash) {
                        A0.E_2.p(columnHash, composer, columnHash, setHash)
                    }
                    Q.d_2.R(setModifier, composer, columnContentModifier)

                    composer.U(-1503329507)
                    val version = value as VaultHistoryVersion
                    val title = version.title
                    // Titles that are empty or whitespace-only fall back to a string resource.
                    val titleText = if (title.isBlank()) StringResources.text(2131689814, composer) else title
                    composer.p(false)
                    MaterialText.text(titleText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.k(MaterialLocals.LocalTypography) as Typography).bodyMedium, composer, 0, 0, 65534)
                    // Blank parts are dropped before joining. User "a" with url "b" gives "a · b",
                    // user "a" with a blank url gives "a", and two blanks give "".
                    titledCard(listOf(version.username, version.url).filter { !it.isBlank() }.joinToString(" · "), null, composer, 0, 2)
                    titledCard(VaultLabels.formatTimestamp(version.modifiedAt), null, composer, 0, 2)
                    // This closes the column. The row stays open until after the trash check.
                    composer.p(true)

                    composer.U(-1765617291)
                    val detail = data as VaultEntryDetail
                    // Entries in the trash get no history action button.
                    if (!detail.inTrash) {
                        composer.U(-1765616202)
                        val vault = callback as app.vault.ui.VaultViewModel
                        // The non-short-circuit or evaluates all three checks every time, so none
                        // is skipped once an earlier one is true.
                        val inputsChanged = composer.h(vault) or composer.h(detail) or composer.f(version)
                        var onClick: Any? = composer.K()
                        if (inputsChanged || onClick === emptySlot) {
                            onClick = PairingAction(vault, detail, version, 7)
                            composer.e0(onClick)
                        }
                        val action = onClick as () -> Unit
                        composer.p(false)
                        MaterialButtons.textButton(action, null, false, null, null, null, null, null, null, VaultComposables.historyActionContent, composer, 805306368, 510)
                    }
                    // The first call closes the group opened before the trash check, and the
                    // second closes the row.
                    composer.p(false)
                    composer.p(true)
                }
            }
            3 -> {
                if ((changedFlags and 0x11) == 16 && composer.B()) {
                    composer.P()
                } else {
                    // Each group becomes one menu item whose action is built from vault, value and
                    // that group.
                    for (group in data as ArrayList<VaultGroup>) {
                        val label = Y.f_2.b(1812918530, GroupMenuLabel(group, 0), composer)
                        composer.U(115207168)
                        val vault = callback as app.vault.ui.VaultViewModel
                        val inputsChanged = composer.h(vault) or composer.f(group)
                        var onClick: Any? = composer.K()
                        if (inputsChanged || onClick === emptySlot) {
                            onClick = SelectGroupAction(vault, value as Z_2, group)
                            composer.e0(onClick)
                        }
                        val action = onClick as () -> Unit
                        composer.p(false)
                        render.MaterialMenu.dropdownMenuItem(label, action, null, null, null, false, null, null, null, composer, 6)
                    }
                }
            }
            else -> {
                if ((changedFlags and 0x11) == 16 && composer.B()) {
                    composer.P()
                } else {
                    for (option in data as ArrayList<Pair<*, *>>) {
                        // Each option pairs a numeric index with its text. A first that is not a
                        // Number, or a second that is not a String, throws.
                        val index = (option.first as Number).toInt()
                        val text = option.second as String
                        val label = Y.f_2.b(1467903842, TextLabel(text, 16), composer)
                        composer.U(1253979352)
                        val select = callback as Function1<*, *>
                        // Both checks always run because or does not short-circuit.
                        val inputsChanged = composer.f(select) or composer.d(index)
                        var onClick: Any? = composer.K()
                        if (inputsChanged || onClick === emptySlot) {
                            onClick = IndexedMenuAction(index, select, value as Z_2)
                            composer.e0(onClick)
                        }
                        val action = onClick as () -> Unit
                        composer.p(false)
                        render.MaterialMenu.dropdownMenuItem(label, action, null, null, null, false, null, null, null, composer, 6)
                    }
                }
            }
        }
    }
}

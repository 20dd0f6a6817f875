@file:OptIn(InternalComposeApi::class)

package app.pairing

import cloud.ralvifen.password.R
import compose.ui.StringResources
import app.vault.ui.PairStatusLabels
import androidx.compose.foundation.layout.Arrangement
import compose.foundation.MeasurePolicies.columnMeasurePolicy
import render.MaterialLocals.LocalTypography
import render.MaterialText
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import compose.ui.ComposeUiNodes
import androidx.compose.ui.unit.dp
import cloud.ralvifen.password.core.PairStatus
import androidx.compose.ui.text.font.FontFamily

/**
 * Two kinds share this class. Kind 0, built from a PairStatus, shows pairing progress. Kind 1,
 * built from a MutableState<Boolean>, shows an intro text and an optional dismissible hint.
 */
class PairStatusContent : Function2<Composer, Int, Unit> {
    private val kind: Int
    private val showHint: Boolean
    private val holder: Any

    constructor(holder: MutableState<Boolean>, showHint: Boolean) {
        kind = 1
        this.showHint = showHint
        this.holder = holder
    }

    constructor(holder: PairStatus, showHint: Boolean) {
        kind = 0
        this.holder = holder
        this.showHint = showHint
    }

    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> {
                val status = holder as PairStatus
                if ((p2 and 3) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    // Column with 8.dp vertical spacing
                    val measurePolicy = columnMeasurePolicy(Arrangement.spacedBy(8.dp), Alignment.Start, p1, 6)
                    val keyHash = p1.compoundKeyHash
                    val localMap = p1.currentCompositionLocalMap
                    val modifier = p1.materialize(Modifier)
                    val factory = ComposeUiNodes.Constructor
                    // startReusableNode must be matched by the endNode below on every path, or the
                    // composer's group stack goes out of balance.
                    p1.startReusableNode()
                    // A new layout node is created only on first insertion. Later recompositions
                    // reuse the existing node.
                    if (p1.inserting) {
                        p1.createNode(factory)
                    } else {
                        p1.useNode()
                    }
                    Updater<Any>(p1).set(measurePolicy, ComposeUiNodes.SetMeasurePolicy)
                    Updater<Any>(p1).set(localMap, ComposeUiNodes.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNodes.SetCompositeKeyHash
                    // The key hash is applied only on insertion or when it changed, which avoids
                    // redundant node updates.
                    if (p1.inserting || p1.rememberedValue() != keyHash) {
                        p1.updateRememberedValue(keyHash)
                        p1.apply(keyHash, setKeyHash)
                    }
                    Updater<Any>(p1).set(modifier, ComposeUiNodes.SetModifier)
                    val body = when (status.state) {
                        "starting" -> StringResources.text(R.string.pairing_starting, p1)
                        "waiting" -> if (showHint) StringResources.text(R.string.pairing_waiting_hint, p1) else StringResources.text(R.string.pairing_waiting, p1)
                        "compare" -> if (showHint) StringResources.text(R.string.pairing_compare, p1) else StringResources.text(R.string.pairing_compare_device, arrayOf(status.device), p1)
                        "sent" -> StringResources.text(R.string.pairing_sent, p1)
                        "connected" -> StringResources.text(R.string.pairing_connected, p1)
                        "error" -> StringResources.text(app.ui2.stringResIdForCode(status.error), p1)
                        else -> StringResources.text(R.string.pairing_idle, p1)
                    }
                    MaterialText.text(body, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p1, 0, 0, 131070)
                    // The pairing code is drawn in the large headline style, and only when it is
                    // non-empty.
                    if (status.code.length > 0) {
                        val code = status.code
                        val style = (p1.consume(LocalTypography) as Typography).headlineLarge
                        MaterialText.text(code, null, 0L, 0L, null, null, FontFamily.Monospace, 0L, null, null, 0L, 0, false, 0, 0, null, style, p1, 0, 0, 65470)
                    }
                    p1.endNode()
                }
            }
            else -> {
                if ((p2 and 3) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    // Column with 8.dp vertical spacing
                    val measurePolicy = columnMeasurePolicy(Arrangement.spacedBy(8.dp), Alignment.Start, p1, 6)
                    val keyHash = p1.compoundKeyHash
                    val localMap = p1.currentCompositionLocalMap
                    val modifier = p1.materialize(Modifier)
                    val factory = ComposeUiNodes.Constructor
                    // Same node setup as kind 0. Create on insert, reuse otherwise, and always
                    // close with endNode.
                    p1.startReusableNode()
                    if (p1.inserting) {
                        p1.createNode(factory)
                    } else {
                        p1.useNode()
                    }
                    Updater<Any>(p1).set(measurePolicy, ComposeUiNodes.SetMeasurePolicy)
                    Updater<Any>(p1).set(localMap, ComposeUiNodes.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNodes.SetCompositeKeyHash
                    if (p1.inserting || p1.rememberedValue() != keyHash) {
                        p1.updateRememberedValue(keyHash)
                        p1.apply(keyHash, setKeyHash)
                    }
                    Updater<Any>(p1).set(modifier, ComposeUiNodes.SetModifier)
                    MaterialText.text(StringResources.text(R.string.vault_backups_intro, p1), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p1, 0, 0, 131070)
                    // The hint text and its button are composed only when showHint is true.
                    if (showHint) {
                        val text = StringResources.text(R.string.vault_backup_hint, p1)
                        val style = (p1.consume(LocalTypography) as Typography).bodySmall
                        MaterialText.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, p1, 0, 0, 65534)
                        val hint = holder as MutableState<Boolean>
                        // Clicking sets the shared state to false. This only changes the holder;
                        // showHint in this instance stays as it was passed in.
                        val onClick = { hint.value = false }
                        render.MaterialButtons.textButton(onClick, null, false, null, null, null, null, null, null, PairStatusLabels.hintButtonContent, p1, 805306368, 510)
                    }
                    p1.endNode()
                }
            }
        }
    }
}

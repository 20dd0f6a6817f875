/*
 * Composes the body of two dialogs as a column with 8.dp spacing; which one depends on the
 * constructor used. A pairing status gives a state message and, when one is present, the pairing
 * code. A MutableState<Boolean> gives the vault backup intro with an optional dismissible hint.
 * Both branches build the column node by hand: they resolve the measure policy, key hash, locals
 * and modifier, then start a reusable node, create or reuse it, set its properties and emit the
 * children before endNode. Kind and holder are set together by each constructor, and kind decides
 * how holder is cast.
 */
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

class PairStatusContent : Function2<Composer, Int, Unit> {
    /**
     * 0 is the pairing status view and 1 is the backup intro. It is set only by the constructors.
     */
    private val kind: Int
    /**
     * In kind 0 it switches the waiting and compare messages to their alternate texts. In kind 1
     * it shows the hint text and its dismiss button.
     */
    private val showHint: Boolean
    private val holder: Any

    /**
     * Backup form: holder is the flag that the hint's button sets to false.
     */
    constructor(holder: MutableState<Boolean>, showHint: Boolean) {
        kind = 1
        this.showHint = showHint
        this.holder = holder
    }

    /**
     * Pairing form: holder is the status whose state chooses the message.
     */
    constructor(holder: PairStatus, showHint: Boolean) {
        kind = 0
        this.holder = holder
        this.showHint = showHint
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val status = holder as PairStatus
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Column with 8.dp vertical spacing
                    val measurePolicy = columnMeasurePolicy(Arrangement.spacedBy(8.dp), Alignment.Start, composer, 6)
                    // These values are read before startReusableNode and applied to the node as
                    // soon as it is created or reused.
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = composer.materialize(Modifier)
                    val factory = ComposeUiNodes.Constructor
                    composer.startReusableNode()
                    // A new node is created only while inserting. On recomposition the node
                    // already in this slot is reused, and only its properties are updated.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<Any>(composer).set(measurePolicy, ComposeUiNodes.SetMeasurePolicy)
                    Updater<Any>(composer).set(localMap, ComposeUiNodes.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNodes.SetCompositeKeyHash
                    // The key hash is remembered in the slot table, so it reaches the node only on
                    // first insert or when it differs from the last remembered value.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    Updater<Any>(composer).set(modifier, ComposeUiNodes.SetModifier)
                    // Unknown states fall back to the idle text. Error maps the status's error
                    // code to a resource through stringResIdForCode. Compare with showHint uses
                    // the generic text; without showHint it formats the device name into the
                    // message.
                    val body = when (status.state) {
                        "starting" -> StringResources.text(R.string.pairing_starting, composer)
                        "waiting" -> if (showHint) StringResources.text(R.string.pairing_waiting_hint, composer) else StringResources.text(R.string.pairing_waiting, composer)
                        "compare" -> if (showHint) StringResources.text(R.string.pairing_compare, composer) else StringResources.text(R.string.pairing_compare_device, arrayOf(status.device), composer)
                        "sent" -> StringResources.text(R.string.pairing_sent, composer)
                        "connected" -> StringResources.text(R.string.pairing_connected, composer)
                        "error" -> StringResources.text(app.ui2.stringResIdForCode(status.error), composer)
                        else -> StringResources.text(R.string.pairing_idle, composer)
                    }
                    MaterialText.text(body, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                    // The code line appears only for a non-empty code. It is drawn in a monospace
                    // font with the headlineLarge style.
                    if (status.code.length > 0) {
                        val code = status.code
                        val style = (composer.consume(LocalTypography) as Typography).headlineLarge
                        MaterialText.text(code, null, 0L, 0L, null, null, FontFamily.Monospace, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65470)
                    }
                    // endNode closes the column that startReusableNode opened, so every child
                    // above must be emitted between the two calls.
                    composer.endNode()
                }
            }
            else -> {
                // The column is built the same way as in the pairing branch, but the backup intro
                // is its first child.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Column with 8.dp vertical spacing
                    val measurePolicy = columnMeasurePolicy(Arrangement.spacedBy(8.dp), Alignment.Start, composer, 6)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = composer.materialize(Modifier)
                    val factory = ComposeUiNodes.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<Any>(composer).set(measurePolicy, ComposeUiNodes.SetMeasurePolicy)
                    Updater<Any>(composer).set(localMap, ComposeUiNodes.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNodes.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    Updater<Any>(composer).set(modifier, ComposeUiNodes.SetModifier)
                    MaterialText.text(StringResources.text(R.string.vault_backups_intro, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                    if (showHint) {
                        val text = StringResources.text(R.string.vault_backup_hint, composer)
                        val style = (composer.consume(LocalTypography) as Typography).bodySmall
                        MaterialText.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65534)
                        val hint = holder as MutableState<Boolean>
                        // The button only writes false into the holder. showHint is fixed at
                        // construction, so hiding the hint depends on the owner building this
                        // content again from that state.
                        val onClick = { hint.value = false }
                        render.MaterialButtons.textButton(onClick, null, false, null, null, null, null, null, null, PairStatusLabels.hintButtonContent, composer, 805306368, 510)
                    }
                    composer.endNode()
                }
            }
        }
    }
}

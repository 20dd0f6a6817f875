/*
 * Provides five composable slots that hold no state apart from caseIndex, one shared instance per
 * index. Each slot casts its composer and flag arguments on entry and skips its group when the
 * flags and the composer's skipping state allow it. Index 0 calls AppUtils.loadingRow. Index 1
 * builds a layout node by hand, with a column measure policy and a vertical-scroll modifier, and
 * places AutofillSettingsSection inside it. Index 2 draws MaterialSurface.surface with
 * Sizes.FILL_MAX_SIZE, index 3 wraps a shared lambda in AppTheme, and any other index shows the
 * autofill_locked_title text.
 */
@file:OptIn(InternalComposeApi::class)

package app.autofill

import cloud.ralvifen.password.R
import app.ui.vault.VaultUi
import compose.ui.StringResources
import app.ui2.AppUtils
import androidx.compose.foundation.verticalScroll
import compose.runtime.StateAdapters
import render.MaterialSurface
import render.MaterialText

import app.ui.AppTheme
import androidx.compose.runtime.Composer
import compose.runtime.RuntimeCalls
import compose.runtime.endGroup
import compose.ui.ComposeUiNodes
import compose.runtime.ComposerSteps
import compose.ui.ComposedModifiers
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import compose.foundation.MeasurePolicies
import compose.foundation.WindowInsetsPaddingFactory
import androidx.compose.foundation.layout.Arrangement
import compose.foundation.Paddings
import compose.foundation.Sizes
import androidx.compose.runtime.InternalComposeApi

/** 无捕获的 Compose slot lambda，按 caseIndex 分派。 */ 
class ComposeSlots(val caseIndex: Int) : Function2<Any?, Any?, Unit> {

    /**
     * The instances are numbered 0 through 4 in declaration order. LOCKED_TITLE, at 4, is served
     * by the else branch, as is any higher index.
     */
    companion object {
        @JvmField val EMPTY_STATE = ComposeSlots(0)
        @JvmField val SCROLLING_COLUMN = ComposeSlots(1)
        @JvmField val FULL_SIZE_SURFACE = ComposeSlots(2)
        @JvmField val THEMED_CONTENT = ComposeSlots(3)
        @JvmField val LOCKED_TITLE = ComposeSlots(4)
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Unit { 
        val composer = composerArg as Composer 
        // composerArg must be the composer and changedArg an Int; anything else throws ClassCastException.
        val changed = changedArg as Int 
        when (caseIndex) { 
            // For example, changed = 6 gives 6 and 3 = 2, so a skipping composer skips. changed =
            // 3 or 0 gives 3 or 0, and the content is emitted.
            0 -> { 
                // composer.skipToGroupEnd() runs instead of drawing only when (changed and 3) is 2 and skipping is true. Every
                // case uses this test.
                if ((changed and 3) == 2 && composer.skipping) { 
                    composer.skipToGroupEnd() 
                } else { 
                    AppUtils.loadingRow(0, composer) 
                } 
            } 
            1 -> { 
                if ((changed and 3) == 2 && composer.skipping) { 
                    composer.skipToGroupEnd() 
                } else { 
                    // The chain is built in this order: first a composed modifier from
                    // WindowInsetsPaddingFactory(3, 2), then verticalScroll with a scroll state
                    // obtained through the composer, then Paddings.padding(…, 16) wrapping the
                    // whole.
                    val columnModifier = Paddings.padding(ComposedModifiers.composed(Modifier, WindowInsetsPaddingFactory(3, 2)).verticalScroll(StateAdapters.rememberScrollState(composer)), 16) 
                    val columnPolicy = MeasurePolicies.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0) 
                    // The key hash and the composition-local map are read before startReusableNode
                    // and written into the node after it is created or reused.
                    val keyHash = composer.compoundKeyHash 
                    val localMap = composer.currentCompositionLocalMap 
                    // The modifier is materialized against this composer on each pass that is not
                    // skipped. SetModifier receives this result, not columnModifier.
                    val composed = ComposedModifiers.materialize(composer, columnModifier) 
                    val constructor = ComposeUiNodes.Constructor 
                    // Steps from composer.startReusableNode() to composer.endGroup(true) belong together and keep this
                    // order. The constructor is used only when composer.inserting is true; otherwise useNode()
                    // runs.
                    composer.startReusableNode() 
                    if (composer.inserting) { 
                    composer.createNode(constructor) 
                } else { 
                    composer.useNode() 
                }
                    RuntimeCalls.set(ComposeUiNodes.SetMeasurePolicy, composer, columnPolicy) 
                    RuntimeCalls.set(ComposeUiNodes.SetResolvedCompositionLocals, composer, localMap) 
                    val setKeyHash = ComposeUiNodes.SetCompositeKeyHash 
                    // The key hash is written only when composer.inserting is true or the remembered value
                    // differs from it.
                    if (composer.inserting || composer.rememberedValue() != keyHash) { 
                    ComposerSteps.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                } 
                    RuntimeCalls.set(ComposeUiNodes.SetModifier, composer, composed) 
                    // AutofillSettingsSection is the node's only child and must be emitted before
                    // endGroup(true) closes the node.
                    VaultUi.AutofillSettingsSection(null, composer, 0) 
                    composer.endGroup(true) 
                } 
            } 
            2 -> { 
                if ((changed and 3) == 2 && composer.skipping) { 
                    composer.skipToGroupEnd() 
                } else { 
                    // Surface content comes from ListComposables.scrollingColumn, not from a
                    // parameter.
                    MaterialSurface.surface(Sizes.FILL_MAX_SIZE, null, 0L, 0L, 0.0f, 0.0f, null, ListComposables.scrollingColumn, composer, 12582918, 126) 
                } 
            } 
            3 -> { 
                if ((changed and 3) == 2 && composer.skipping) { 
                    composer.skipToGroupEnd() 
                } else { 
                    // The only content passed to AppTheme is the shared
                    // ThemeLambdas.fullSizeSurface; this slot takes no content of its own.
                    AppTheme(ThemeLambdas.fullSizeSurface, composer, 6) 
                } 
            } 
            else -> { 
                if ((changed and 3) == 2 && composer.skipping) { 
                    composer.skipToGroupEnd() 
                } else { 
                    MaterialText.text(StringResources.text(R.string.autofill_locked_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) 
                } 
            } 
        } 
    } 
}

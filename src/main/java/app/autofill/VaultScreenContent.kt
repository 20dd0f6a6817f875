/*
 * Draws one of four Compose panels from a single callable, and kind picks which one: an autofill
 * status card, a top-bar text button, a password and passphrase generator sheet, or a
 * move-to-group dropdown menu. Each of the four constructors fixes kind and fills the same four
 * untyped fields, and invoke casts those fields back to the types that kind expects. invoke takes
 * the Composer and a changed bitmask, skips the body when it is allowed to, and otherwise emits
 * layout nodes, text and controls directly through the composer. Click and change handlers are
 * kept in remembered slots and rebuilt only when the inputs they capture change. The handlers
 * receive the caller's MutableState objects, so the panels read and change state they do not
 * create.
 */
@file:OptIn(InternalComposeApi::class)

package app.autofill

import cloud.ralvifen.password.R
import compose.ui.StringResources
import androidx.compose.foundation.verticalScroll
import compose.runtime.StateAdapters
import render.MaterialLocals
import androidx.compose.material3.Typography
import androidx.compose.material3.ColorScheme
import render.MaterialText
import render.MaterialSlider
import render.MaterialTextField
import render.MaterialButtons
import android.content.Context
import app.ui2.AppUtils
import app.pairing.ClickAction
import app.vault.GeneratorOptions
import app.vault.EntryDraft
import app.vault2.AutofillSettings
import app.autofill.credentials.SupportState
import app.vault.ui.UnlockViewModel
import app.vault.GeneratorLabels
import app.vault.GroupLabelContent
import app.vault.NewGroupMenuAction
import app.vault.MoveMenuLabels
import app.vault.MoveToGroupAction
import app.vault.ui.SetStateAction
import app.vault.MoveOutOfGroupsAction
import app.vault.ui.VaultViewModel
import cloud.ralvifen.password.core.GeneratedSecret
import cloud.ralvifen.password.core.PasswordStrength
import cloud.ralvifen.password.core.VaultGroup
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import compose.runtime.RuntimeCalls
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.CompositionLocalMap
import compose.runtime.endGroup
import compose.ui.ComposeUiNodes
import compose.ui.NodeSetter
import compose.ui.NodeFactory
import compose.runtime.ComposerSteps
import compose.ui.ComposedModifiers
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import compose.foundation.MeasurePolicies
import compose.foundation.RowScopes
import compose.foundation.Arrangements
import compose.foundation.WindowInsetsPaddingFactory
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.layout.MeasurePolicy
import compose.foundation.Paddings
import compose.foundation.Sizes
import androidx.compose.runtime.InternalComposeApi

/**
 * Content lambdas of several screens, selected by [kind]:
 * 0 = autofill settings card, 1 = vault top bar action,
 * 2 = generator bottom sheet, 3 = move-to-group dropdown menu.
 */
class PanelContent private constructor(
    @JvmField val kind: Int,
    @JvmField val secretState: MutableState<Any?>,
    @JvmField val stateHolder: Any,
    @JvmField val target: Any,
    @JvmField val dataHolder: Any?,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Kind 0: target is the Context passed to AutofillSettingsLauncher, and secretState
     * holds the SupportState. stateHolder holds the switch's checked Boolean, and dataHolder is
     * the AutofillSettings passed to ActionHandler.
     */
    constructor(target: Context, secretState: MutableState<Any?>, dataHolder: AutofillSettings, stateHolder: MutableState<Any?>) : this(
        kind = 0,
        target = target,
        secretState = secretState,
        dataHolder = dataHolder,
        stateHolder = stateHolder,
    )

    /**
     * Kind 1: target and stateHolder are both captured by ClickAction. A null dataHolder
     * disables the button, and so does a true Boolean in secretState.
     */
    constructor(target: VaultViewModel, stateHolder: UnlockViewModel, dataHolder: EntryDraft?, secretState: MutableState<Any?>) : this(
        kind = 1,
        target = target,
        stateHolder = stateHolder,
        dataHolder = dataHolder,
        secretState = secretState,
    )

    /**
     * Kind 3: stateHolder holds the List of VaultGroup. secretState goes to every menu action, and
     * dataHolder only to NewGroupMenuAction. This constructor yields kind 3 while the next one yields
     * kind 2, so the order here does not follow kind.
     */
    constructor(target: VaultViewModel, secretState: MutableState<Any?>, stateHolder: MutableState<Any?>, dataHolder: MutableState<Any?>) : this(
        kind = 3,
        target = target,
        secretState = secretState,
        stateHolder = stateHolder,
        dataHolder = dataHolder,
    )

    /**
     * Kind 2: target is the callback behind the use button, and secretState holds a
     * GeneratedSecret or null. stateHolder holds GeneratorOptions, and dataHolder is passed to
     * CounterAction.
     */
    constructor(secretState: MutableState<Any?>, stateHolder: MutableState<Any?>, target: Function1<*, *>, dataHolder: MutableIntState) : this(
        kind = 2,
        secretState = secretState,
        stateHolder = stateHolder,
        target = target,
        dataHolder = dataHolder,
    )

    /**
     * Every branch starts the same way: it casts composerArg to Composer and changedArg to an Int,
     * and it returns Unit whether its body ran or was skipped. The other casts in a branch assume
     * the field types set by that kind's constructor. A value of another type reaching a field
     * would throw ClassCastException at the first cast that reads it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Compared by identity (===) with what composer.rememberedValue() returns. A match means no callback is
        // held yet, so one has to be built and handed to composer.updateRememberedValue.
        val empty = Composer.Empty
        // kind is fixed at construction, so one instance takes the same branch on every call. Only
        // the four constructors set kind, so the else branch serves kind 3 alone.
        when (kind) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // The body is skipped only when the bits 0x11 of changed equal exactly 16 and the
                // composer reports skipping. For example, changed = 16 gives 16 and 0x11 = 16,
                // which skips if skipping is true, while changed = 17 gives 17, so the card is
                // recomposed.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The card column gets 16f padding, and its children are spaced 10f apart by
                    // the measure policy on the next line.
                    val cardModifier: Modifier = Paddings.padding(Modifier, 16f)
                    val columnPolicy: MeasurePolicy = MeasurePolicies.columnMeasurePolicy(Arrangements.spacedBy(10f), Alignment.Start, composer, 6)
                    // The key hash and the composition locals are read before the node opens, so
                    // they describe the position where the column is emitted.
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                    val columnModifier: Modifier = ComposedModifiers.materialize(composer, cardModifier)
                    val constructNode: NodeFactory = ComposeUiNodes.Constructor
                    // startReusableNode opens the column node. A new node is created only while
                    // the composer is inserting, and otherwise the existing node is reused. The
                    // four setters that follow apply the measure policy, locals, key hash and
                    // modifier to whichever node is current.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructNode)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy: NodeSetter = ComposeUiNodes.SetMeasurePolicy
                    RuntimeCalls.set(setMeasurePolicy, composer, columnPolicy)
                    val setLocalMap: NodeSetter = ComposeUiNodes.SetResolvedCompositionLocals
                    RuntimeCalls.set(setLocalMap, composer, columnLocals)
                    val setKeyHash: NodeSetter = ComposeUiNodes.SetCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs from it. A recomposition at an unchanged position therefore skips
                    // the setCompositeKeyHash call.
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        ComposerSteps.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier: NodeSetter = ComposeUiNodes.SetModifier
                    RuntimeCalls.set(setModifier, composer, columnModifier)
                    // The title and the status line below both take their style from
                    // LocalTypography, consumed at call time: titleMedium for the title and
                    // bodyMedium for the status.
                    val title = StringResources.text(R.string.autofill_status, composer)
                    val typographyLocal: CompositionLocal<*> = MaterialLocals.LocalTypography
                    MaterialText.text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(typographyLocal) as Typography).titleMedium, composer, 0, 0, 65534)
                    // The text depends on the ordinal, so reordering SupportState changes which
                    // text is shown. A fourth constant would throw NoWhenBranchMatchedException
                    // here.
                    val statusText = when ((secretState.value as SupportState).ordinal) {
                        0 -> R.string.autofill_status_unsupported
                        1 -> R.string.autofill_status_off
                        2 -> R.string.autofill_status_on
                        else -> throw NoWhenBranchMatchedException()
                    }
                    MaterialText.text(StringResources.text(statusText, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, (composer.consume(typographyLocal) as Typography).bodyMedium, composer, 0, 0, 65534)
                    // This group wraps the optional enable button, so whether the button is drawn
                    // does not shift the slots read by the manage-button group that follows.
                    composer.startReplaceGroup(-859756640)
                    // The state is read again here, not taken from the when above. Each button
                    // branch checks secretState on its own.
                    val status = secretState.value as SupportState
                    val context = target as Context
                    // The enable button appears only for NOT_ENABLED. Its launcher is rebuilt
                    // whenever composer.changedInstance(context) reports a different Context, so a new Context
                    // never reaches an old launcher.
                    if (status == SupportState.NOT_ENABLED) {
                        // The inner group holds just the remembered enable launcher, separate from
                        // the button call that follows it.
                        composer.startReplaceGroup(-859754040)
                        val contextChanged = composer.changedInstance(context)
                        var onEnable = composer.rememberedValue()
                        if (contextChanged || onEnable === empty) {
                            // The enable and manage launchers are built the same way and differ
                            // only in the second argument: 0 here, 1 for manage.
                            onEnable = AutofillSettingsLauncher(context, 0)
                            composer.updateRememberedValue(onEnable)
                        }
                        val enableAction = onEnable as () -> Unit
                        composer.endGroup(false)
                        // The button's content comes from AutofillCardLambdas.enableButtonContent.
                        // The button gets only the remembered launcher, never a fresh one, unless
                        // the Context changed.
                        MaterialButtons.button(enableAction, null, false, null, null, null, null, null, null,
                            AutofillCardLambdas.enableButtonContent, composer, 805306368, 510)
                    }
                    // This runs whether or not the enable button was drawn. The composer.startReplaceGroup call
                    // inside the if already has its own composer.endGroup(false).
                    composer.endGroup(false)
                    // A second group, with its own key, holds the manage-button path so its slots
                    // stay apart from the enable path.
                    composer.startReplaceGroup(-859750336)
                    // The enable branch needs NOT_ENABLED and this branch needs ENABLED, so at
                    // most one of the two buttons is drawn on a pass. Any other state draws
                    // neither.
                    if (secretState.value as SupportState == SupportState.ENABLED) {
                        composer.startReplaceGroup(-859747626)
                        val contextChanged = composer.changedInstance(context)
                        var onManage = composer.rememberedValue()
                        if (contextChanged || onManage === empty) {
                            // The same rule as the enable launcher applies: a new Context from
                            // composer.changedInstance replaces the held launcher.
                            onManage = AutofillSettingsLauncher(context, 1)
                            composer.updateRememberedValue(onManage)
                        }
                        val manageAction = onManage as () -> Unit
                        composer.endGroup(false)
                        // Manage uses an outlined button, and its label comes from
                        // AutofillCardLambdas.manageButtonContent.
                        MaterialButtons.outlinedButton(manageAction, null, false, null, null, null, null, null, null,
                            AutofillCardLambdas.manageButtonContent, composer, 805306368, 510)
                    }
                    composer.endGroup(false)
                    // The row spans the card's full width. SpaceBetween with CenterVertically
                    // pushes the label and the switch to opposite ends and lines them up
                    // vertically.
                    val rowModifier: Modifier = Sizes.fillMaxWidth(Modifier, 1.0f)
                    val rowPolicy: MeasurePolicy = MeasurePolicies.rowMeasurePolicy(Arrangement.SpaceBetween, Alignment.CenterVertically, composer, 54)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                    val rowNodeModifier: Modifier = ComposedModifiers.materialize(composer, rowModifier)
                    // A second reusable node, the row, is opened inside the column with the same
                    // create-or-reuse rule and the same four setters.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructNode)
                    } else {
                        composer.useNode()
                    }
                    RuntimeCalls.set(setMeasurePolicy, composer, rowPolicy)
                    RuntimeCalls.set(setLocalMap, composer, rowLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        ComposerSteps.setCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    RuntimeCalls.set(setModifier, composer, rowNodeModifier)
                    // The label gets a weight from RowScopes, so it takes the width the switch
                    // leaves over, and a long text wraps instead of pushing the switch out.
                    MaterialText.text(StringResources.text(R.string.autofill_require_auth, composer), RowScopes.weight(RowScopes.INSTANCE, Modifier), 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131068)
                    // The switch only shows the current Boolean. Changes go through
                    // ActionHandler, which is rebuilt when a different AutofillSettings instance
                    // arrives.
                    val checked = (stateHolder as MutableState<Any?>).value as Boolean
                    composer.startReplaceGroup(1539525604)
                    val settings = dataHolder as AutofillSettings
                    val settingsChanged = composer.changedInstance(settings)
                    var onCheckedChange = composer.rememberedValue()
                    if (settingsChanged || onCheckedChange === empty) {
                        onCheckedChange = ActionHandler(0, settings)
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    val checkedChangeAction = onCheckedChange as (Boolean) -> Unit
                    composer.endGroup(false)
                    // The switch gets the Boolean read from stateHolder and the remembered
                    // ActionHandler. Nothing in this branch writes the Boolean.
                    render.MaterialSwitch.switch(checked, checkedChangeAction, null, null, false, null, null, composer, 0, 124)
                    // This closes the row. In this branch the endGroup(true) calls pair one for
                    // one with the startReusableNode calls, and the false ones close the replace
                    // groups.
                    composer.endGroup(true)
                    // Both hints below use bodySmall with the color scheme's onSurfaceVariant,
                    // passed as its value converted to Long.
                    val firstHint = StringResources.text(R.string.autofill_require_auth_hint, composer)
                    val firstHintStyle: TextStyle = (composer.consume(typographyLocal) as Typography).bodySmall
                    val colorSchemeLocal: CompositionLocal<*> = MaterialLocals.LocalColorScheme
                    MaterialText.text(firstHint, null, (composer.consume(colorSchemeLocal) as ColorScheme).onSurfaceVariant.value.toLong(), 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, firstHintStyle, composer, 0, 0, 65530)
                    val secondHint = StringResources.text(R.string.autofill_browser_hint, composer)
                    val secondHintStyle: TextStyle = (composer.consume(typographyLocal) as Typography).bodySmall
                    MaterialText.text(secondHint, null, (composer.consume(colorSchemeLocal) as ColorScheme).onSurfaceVariant.value.toLong(), 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, secondHintStyle, composer, 0, 0, 65530)
                    // This closes the card column opened at the first startReusableNode. The
                    // switch row and both hints are its last children.
                    composer.endGroup(true)
                }
                return Unit
            }

            1 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The group holds only the remembered ClickAction slot, which is rebuilt when
                    // either captured object changes.
                    composer.startReplaceGroup(75186760)
                    val viewModel = target as VaultViewModel
                    val viewModelChanged = composer.changedInstance(viewModel)
                    val entryState = stateHolder as UnlockViewModel
                    // Using `or` instead of `||` makes both composer.changedInstance checks run on every pass.
                    // ClickAction is rebuilt when either the view model or the entry state
                    // differs.
                    val inputsChanged = viewModelChanged or composer.changedInstance(entryState)
                    var onClick = composer.rememberedValue()
                    if (inputsChanged || onClick === empty) {
                        // ClickAction captures the view model, the constant 9 and the unlock view
                        // model. The same three are passed every time it is rebuilt.
                        onClick = ClickAction(viewModel, 9, entryState)
                        composer.updateRememberedValue(onClick)
                    }
                    val clickAction = onClick as () -> Unit
                    composer.endGroup(false)
                    // The button is enabled only if a draft exists and secretState is false. For
                    // example, a draft with secretState true gives true && false, so the button is
                    // disabled, and a null draft disables it whatever secretState holds. Its label
                    // content is StateContent built from the same secretState, kept by
                    // rememberComposableLambda under a fixed key.
                    MaterialButtons.textButton(clickAction, null, (dataHolder as EntryDraft?) != null && !(secretState.value as Boolean), null, null,
                        null, null, null, null, RuntimeCalls.rememberComposableLambda(-531798292, StateContent(secretState, 5), composer), composer,
                        805306368, 506)
                }
                return Unit
            }

            2 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The sheet fills the width and scrolls vertically. Its scroll state comes
                    // from StateAdapters.rememberScrollState with this composer.
                    val scrollModifier: Modifier = Sizes.fillMaxWidth(Modifier, 1.0f)
                        .verticalScroll(StateAdapters.rememberScrollState(composer))
                    val horizontalPadding = 16f
                    // The 16f horizontal padding is applied to the scrollable modifier, and a
                    // window-insets padding from WindowInsetsPaddingFactory is then composed onto
                    // it.
                    val sheetModifier: Modifier = ComposedModifiers.composed(
                        Paddings.padding(scrollModifier, horizontalPadding, 0.0f, 2),
                        WindowInsetsPaddingFactory(3, 1)
                    )
                    // The generator column uses the same 10f spacing and start alignment as the
                    // autofill card column.
                    val columnPolicy: MeasurePolicy = MeasurePolicies.columnMeasurePolicy(Arrangements.spacedBy(10f), Alignment.Start, composer, 6)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                    val columnModifier: Modifier = ComposedModifiers.materialize(composer, sheetModifier)
                    val constructNode: NodeFactory = ComposeUiNodes.Constructor
                    // The generator column node is opened here. It stays open until the final
                    // endGroup(true) at the end of the branch.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructNode)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy: NodeSetter = ComposeUiNodes.SetMeasurePolicy
                    RuntimeCalls.set(setMeasurePolicy, composer, columnPolicy)
                    val setLocalMap: NodeSetter = ComposeUiNodes.SetResolvedCompositionLocals
                    RuntimeCalls.set(setLocalMap, composer, columnLocals)
                    val setKeyHash: NodeSetter = ComposeUiNodes.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        ComposerSteps.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier: NodeSetter = ComposeUiNodes.SetModifier
                    RuntimeCalls.set(setModifier, composer, columnModifier)
                    val title = StringResources.text(R.string.vault_generator, composer)
                    val typographyLocal: CompositionLocal<*> = MaterialLocals.LocalTypography
                    MaterialText.text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(typographyLocal) as Typography).titleMedium, composer, 0, 0, 65534)
                    // A null secretState means no secret yet, and the value falls back to an empty
                    // string.
                    val generated = secretState.value as GeneratedSecret?
                    val secretText = generated?.value ?: ""
                    // Shows an ellipsis until a secret has been generated
                    val displayedSecret = if (secretText.isEmpty()) "\u2026" else secretText
                    val secretStyle: TextStyle = (composer.consume(typographyLocal) as Typography).titleMedium
                    // The secret, or its placeholder, is drawn full width in the Monospace family
                    // with the titleMedium style.
                    MaterialText.text(displayedSecret, Sizes.fillMaxWidth(Modifier, 1.0f), 0L, 0L, null, null,
                        FontFamily.Monospace, 0L, null, null, 0L, 0, false, 0, 0, null, secretStyle, composer, 48, 0, 65468)
                    // secretState is read a second time for the strength meter, so both reads see
                    // the state as it stands at this point of composition.
                    val currentSecret = secretState.value as GeneratedSecret?
                    val strength: PasswordStrength? = currentSecret?.strength
                    // With no secret, the strength label is null and strengthMeter receives
                    // null.
                    val strengthLabel: String? = strength?.label
                    // strengthMeter gets only the label, never the strength object itself.
                    AppUtils.strengthMeter(strengthLabel, null, composer, 0)
                    // rowSpacing is 8f, shared by the chip row here and the button row at the end
                    // of the sheet.
                    val rowSpacing = 8f
                    val chipSpacing = Arrangements.spacedBy(rowSpacing)
                    val rowAlignment: Alignment.Vertical = Alignment.Top
                    // The chip row aligns to the top and takes a plain Modifier, so it sizes to
                    // its two chips.
                    val chipRowPolicy: MeasurePolicy = MeasurePolicies.rowMeasurePolicy(chipSpacing, rowAlignment, composer, 6)
                    val chipRowKeyHash = composer.compoundKeyHash
                    val chipRowLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                    val chipRowModifier: Modifier = ComposedModifiers.materialize(composer, Modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructNode)
                    } else {
                        composer.useNode()
                    }
                    RuntimeCalls.set(setMeasurePolicy, composer, chipRowPolicy)
                    RuntimeCalls.set(setLocalMap, composer, chipRowLocals)
                    if (composer.inserting || composer.rememberedValue() != chipRowKeyHash) {
                        ComposerSteps.setCompositeKeyHash(chipRowKeyHash, composer, chipRowKeyHash, setKeyHash)
                    }
                    RuntimeCalls.set(setModifier, composer, chipRowModifier)
                    val optionsState = stateHolder as MutableState<Any?>
                    // The two chips are always opposite each other. For example, passphrase =
                    // false selects the password chip and leaves the passphrase chip unselected,
                    // and true does the reverse.
                    val passwordSelected = !(optionsState.value as GeneratorOptions).passphrase
                    composer.startReplaceGroup(-337158512)
                    var onPasswordChip = composer.rememberedValue()
                    // The chip handlers are checked only against Composer.Empty, so each is built
                    // once when its slot is first filled and then kept. SetStateAction gets 4 for
                    // the password chip and 5 for the passphrase chip.
                    if (onPasswordChip === empty) {
                        onPasswordChip = SetStateAction(optionsState, 4)
                        composer.updateRememberedValue(onPasswordChip)
                    }
                    val passwordChipAction = onPasswordChip as () -> Unit
                    composer.endGroup(false)
                    // Both chips take their labels from GeneratorLabels, and each gets the
                    // remembered action for its own mode.
                    render.MaterialChip.filterChip(passwordSelected, passwordChipAction, GeneratorLabels.passwordChipLabel, null, false, null,
                        null, null, null, null, null, null, composer, 432, 0)
                    val passphraseSelected = (optionsState.value as GeneratorOptions).passphrase
                    composer.startReplaceGroup(-337153073)
                    var onPassphraseChip = composer.rememberedValue()
                    if (onPassphraseChip === empty) {
                        onPassphraseChip = SetStateAction(optionsState, 5)
                        composer.updateRememberedValue(onPassphraseChip)
                    }
                    val passphraseChipAction = onPassphraseChip as () -> Unit
                    composer.endGroup(false)
                    render.MaterialChip.filterChip(passphraseSelected, passphraseChipAction, GeneratorLabels.passphraseChipLabel, null, false,
                        null, null, null, null, null, null, null, composer, 432, 0)
                    // This closes the chip row node. The option controls that follow are children
                    // of the column again.
                    composer.endGroup(true)
                    // The passphrase flag picks the option set. Each set sits in its own replace
                    // group with a distinct key, so switching mode swaps the whole set of slots
                    // rather than reusing the other mode's ones.
                    if (!(optionsState.value as GeneratorOptions).passphrase) {
                        composer.startReplaceGroup(-347885116)
                        // The length text is formatted from the vault_gen_length resource with the
                        // current length as its only argument.
                        MaterialText.text(StringResources.text(R.string.vault_gen_length, arrayOf<Any?>((optionsState.value as GeneratorOptions).length), composer),
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                            131070)
                        val length = (optionsState.value as GeneratorOptions).length
                        composer.startReplaceGroup(-1535237545)
                        // Like the chip handlers, every StateSetterLambda below is built once per
                        // slot. Each takes optionsState and a different number, and the number is
                        // the only thing that differs between them.
                        var onLengthChange = composer.rememberedValue()
                        if (onLengthChange === empty) {
                            onLengthChange = StateSetterLambda(optionsState, 12)
                            composer.updateRememberedValue(onLengthChange)
                        }
                        val lengthChangeAction = onLengthChange as (Float) -> Unit
                        composer.endGroup(false)
                        // The length slider is bounded to 8.0f..128.0f. The value passed in is the
                        // current length from GeneratorOptions.
                        MaterialSlider.slider(length, lengthChangeAction, null, false, 8.0f..128.0f, 0, null, null, null, composer, 48)
                        val uppercaseText = StringResources.text(R.string.vault_gen_letters_upper, composer)
                        val uppercase = (optionsState.value as GeneratorOptions).upper
                        composer.startReplaceGroup(-1535231509)
                        var onUppercaseChange = composer.rememberedValue()
                        if (onUppercaseChange === empty) {
                            onUppercaseChange = StateSetterLambda(optionsState, 13)
                            composer.updateRememberedValue(onUppercaseChange)
                        }
                        val uppercaseAction = onUppercaseChange as (Boolean) -> Unit
                        composer.endGroup(false)
                        // Each switchRow takes a label, the current Boolean from GeneratorOptions
                        // and its remembered handler. The same pattern repeats for lowercase,
                        // digits, symbols and avoiding ambiguous characters.
                        AppUtils.switchRow(uppercaseText, uppercase, uppercaseAction, composer, 384)
                        val lowercaseText = StringResources.text(R.string.vault_gen_use_lower, composer)
                        val lowercase = (optionsState.value as GeneratorOptions).lower
                        composer.startReplaceGroup(-1535227829)
                        var onLowercaseChange = composer.rememberedValue()
                        if (onLowercaseChange === empty) {
                            onLowercaseChange = StateSetterLambda(optionsState, 14)
                            composer.updateRememberedValue(onLowercaseChange)
                        }
                        val lowercaseAction = onLowercaseChange as (Boolean) -> Unit
                        composer.endGroup(false)
                        AppUtils.switchRow(lowercaseText, lowercase, lowercaseAction, composer, 384)
                        val digitsText = StringResources.text(R.string.vault_gen_digits, composer)
                        val digits = (optionsState.value as GeneratorOptions).digits
                        composer.startReplaceGroup(-1535224085)
                        var onDigitsChange = composer.rememberedValue()
                        if (onDigitsChange === empty) {
                            onDigitsChange = StateSetterLambda(optionsState, 15)
                            composer.updateRememberedValue(onDigitsChange)
                        }
                        val digitsAction = onDigitsChange as (Boolean) -> Unit
                        composer.endGroup(false)
                        AppUtils.switchRow(digitsText, digits, digitsAction, composer, 384)
                        val symbolsText = StringResources.text(R.string.vault_gen_symbols, composer)
                        val symbols = (optionsState.value as GeneratorOptions).symbols
                        composer.startReplaceGroup(-1535220277)
                        var onSymbolsChange = composer.rememberedValue()
                        if (onSymbolsChange === empty) {
                            onSymbolsChange = StateSetterLambda(optionsState, 6)
                            composer.updateRememberedValue(onSymbolsChange)
                        }
                        val symbolsAction = onSymbolsChange as (Boolean) -> Unit
                        composer.endGroup(false)
                        // Symbols and avoid-ambiguous use StateSetterLambda numbers 6 and 7. The
                        // letter and digit rows above use 13 to 15.
                        AppUtils.switchRow(symbolsText, symbols, symbolsAction, composer, 384)
                        val avoidAmbiguousText = StringResources.text(R.string.vault_gen_avoid_ambiguous, composer)
                        val avoidAmbiguous = (optionsState.value as GeneratorOptions).excludeAmbiguous
                        composer.startReplaceGroup(-1535216108)
                        var onAvoidAmbiguousChange = composer.rememberedValue()
                        if (onAvoidAmbiguousChange === empty) {
                            onAvoidAmbiguousChange = StateSetterLambda(optionsState, 7)
                            composer.updateRememberedValue(onAvoidAmbiguousChange)
                        }
                        val avoidAmbiguousAction = onAvoidAmbiguousChange as (Boolean) -> Unit
                        composer.endGroup(false)
                        AppUtils.switchRow(avoidAmbiguousText, avoidAmbiguous, avoidAmbiguousAction, composer, 384)
                        // This closes the password-mode group opened before the length text.
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-346971298)
                        // The word count text works like the length text, formatted with the
                        // current words value.
                        MaterialText.text(StringResources.text(R.string.vault_gen_words, arrayOf<Any?>((optionsState.value as GeneratorOptions).words), composer),
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                            131070)
                        val wordCount = (optionsState.value as GeneratorOptions).words
                        composer.startReplaceGroup(-1535208106)
                        var onWordCountChange = composer.rememberedValue()
                        if (onWordCountChange === empty) {
                            onWordCountChange = StateSetterLambda(optionsState, 8)
                            composer.updateRememberedValue(onWordCountChange)
                        }
                        val wordCountAction = onWordCountChange as (Float) -> Unit
                        composer.endGroup(false)
                        // The word-count slider is bounded to 3.0f..12.0f, so this branch never
                        // draws the 8..128 length range.
                        MaterialSlider.slider(wordCount, wordCountAction, null, false, 3.0f..12.0f, 0, null, null, null, composer, 48)
                        val separator = (optionsState.value as GeneratorOptions).separator
                        val separatorModifier: Modifier = Sizes.fillMaxWidth(Modifier, 1.0f)
                        composer.startReplaceGroup(-1535201323)
                        var onSeparatorChange = composer.rememberedValue()
                        if (onSeparatorChange === empty) {
                            onSeparatorChange = StateSetterLambda(optionsState, 9)
                            composer.updateRememberedValue(onSeparatorChange)
                        }
                        val separatorAction = onSeparatorChange as (String) -> Unit
                        composer.endGroup(false)
                        // The separator field fills the width, shows
                        // GeneratorLabels.separatorLabel and sends each edit to the remembered
                        // handler that takes a String.
                        MaterialTextField.outlinedTextField(separator, separatorAction, separatorModifier, false, false, null, GeneratorLabels.separatorLabel,
                            null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null,
                            composer, 1573296, 12582912, 0, 8257464)
                        val capitalizeText = StringResources.text(R.string.vault_gen_capitalize, composer)
                        val capitalize = (optionsState.value as GeneratorOptions).capitalize
                        composer.startReplaceGroup(-1535191954)
                        var onCapitalizeChange = composer.rememberedValue()
                        if (onCapitalizeChange === empty) {
                            onCapitalizeChange = StateSetterLambda(optionsState, 10)
                            composer.updateRememberedValue(onCapitalizeChange)
                        }
                        val capitalizeAction = onCapitalizeChange as (Boolean) -> Unit
                        composer.endGroup(false)
                        // Capitalize and include-number follow the same switchRow pattern as the
                        // password options, with StateSetterLambda numbers 10 and 11.
                        AppUtils.switchRow(capitalizeText, capitalize, capitalizeAction, composer, 384)
                        val includeNumberText = StringResources.text(R.string.vault_gen_number, composer)
                        val includeNumber = (optionsState.value as GeneratorOptions).number
                        composer.startReplaceGroup(-1535188118)
                        var onIncludeNumberChange = composer.rememberedValue()
                        if (onIncludeNumberChange === empty) {
                            onIncludeNumberChange = StateSetterLambda(optionsState, 11)
                            composer.updateRememberedValue(onIncludeNumberChange)
                        }
                        val includeNumberAction = onIncludeNumberChange as (Boolean) -> Unit
                        composer.endGroup(false)
                        AppUtils.switchRow(includeNumberText, includeNumber, includeNumberAction, composer, 384)
                        // This closes the passphrase-mode group. Either branch ends with exactly
                        // one endGroup(false) for its outer group.
                        composer.endGroup(false)
                    }
                    // The button row reuses rowSpacing and the top alignment of the chip row.
                    val buttonSpacing = Arrangements.spacedBy(rowSpacing)
                    val buttonRowModifier: Modifier =
                        Paddings.padding(Modifier, 0.0f, 0.0f, 0.0f, horizontalPadding, 7)
                    val buttonRowPolicy: MeasurePolicy = MeasurePolicies.rowMeasurePolicy(buttonSpacing, rowAlignment, composer, 6)
                    val buttonRowKeyHash = composer.compoundKeyHash
                    val buttonRowLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                    val buttonRowNodeModifier: Modifier = ComposedModifiers.materialize(composer, buttonRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructNode)
                    } else {
                        composer.useNode()
                    }
                    RuntimeCalls.set(setMeasurePolicy, composer, buttonRowPolicy)
                    RuntimeCalls.set(setLocalMap, composer, buttonRowLocals)
                    if (composer.inserting || composer.rememberedValue() != buttonRowKeyHash) {
                        ComposerSteps.setCompositeKeyHash(buttonRowKeyHash, composer, buttonRowKeyHash, setKeyHash)
                    }
                    RuntimeCalls.set(setModifier, composer, buttonRowNodeModifier)
                    composer.startReplaceGroup(-337086122)
                    var onRegenerate = composer.rememberedValue()
                    if (onRegenerate === empty) {
                        // CounterAction gets the MutableIntState from dataHolder and is built only
                        // once.
                        onRegenerate = CounterAction(4, dataHolder as MutableIntState)
                        composer.updateRememberedValue(onRegenerate)
                    }
                    val regenerateAction = onRegenerate as () -> Unit
                    composer.endGroup(false)
                    // The regenerate button takes its label from
                    // GeneratorLabels.regenerateButtonContent.
                    MaterialButtons.outlinedButton(regenerateAction, null, false, null, null, null, null, null, null,
                        GeneratorLabels.regenerateButtonContent, composer, 805306374, 510)
                    composer.startReplaceGroup(-337082907)
                    val onUseSecret = target as Function1<*, *>
                    // composer.changed on the callback decides whether ActionRunner is rebuilt. A new
                    // callback instance replaces the held one, so the use button never calls a
                    // stale callback.
                    val callbackChanged = composer.changed(onUseSecret)
                    var onUse = composer.rememberedValue()
                    if (callbackChanged || onUse === empty) {
                        // ActionRunner captures the callback and secretState itself, not its
                        // current value, so the value is read when the runner is invoked.
                        onUse = ActionRunner(1, onUseSecret, secretState)
                        composer.updateRememberedValue(onUse)
                    }
                    val useAction = onUse as () -> Unit
                    composer.endGroup(false)
                    // The use button is enabled only while secretState holds a GeneratedSecret.
                    // For example, before the first generation the value is null, so the button is
                    // disabled.
                    MaterialButtons.button(useAction, null, (secretState.value as GeneratedSecret?) != null, null, null, null, null, null,
                        null, GeneratorLabels.useButtonContent, composer, 805306368, 506)
                    // The first endGroup(true) closes the button row and the second closes the
                    // generator column. In this branch the true calls pair one for one with the
                    // startReusableNode calls.
                    composer.endGroup(true)
                    composer.endGroup(true)
                }
                return Unit
            }

            else -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The branch emits no layout nodes of its own. Every item goes through
                    // render.MaterialMenu.dropdownMenuItem, and each remembered handler sits in
                    // its own replace group.
                    composer.startReplaceGroup(-10340950)
                    val viewModel = target as VaultViewModel
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var onNoGroup = composer.rememberedValue()
                    if (viewModelChanged || onNoGroup === empty) {
                        // The no-group action captures the view model and secretState with the
                        // constant 1. It is rebuilt only when composer.changedInstance reports a
                        // different view model.
                        onNoGroup = MoveOutOfGroupsAction(viewModel, secretState, 1)
                        composer.updateRememberedValue(onNoGroup)
                    }
                    val noGroupAction = onNoGroup as () -> Unit
                    composer.endGroup(false)
                    // The first item is always the no-group entry, with its text from
                    // MoveMenuLabels.
                    render.MaterialMenu.dropdownMenuItem(MoveMenuLabels.noGroupItemText, noGroupAction, null, null, null, false, null, null, null, composer, 6)
                    // This group wraps the whole per-group loop, so a change in the number of
                    // visible groups stays inside it.
                    composer.startReplaceGroup(-10337302)
                    // The list is read from stateHolder on every pass. Each element is cast to
                    // VaultGroup, so any other element type throws ClassCastException.
                    val groups = (stateHolder as MutableState<Any?>).value as List<*>
                    // One menu item per group that is not the trash
                    val visibleGroups = ArrayList<VaultGroup>()
                    for (item in groups) {
                        val group = item as VaultGroup
                        if (!group.isTrash) {
                            visibleGroups.add(group)
                        }
                    }
                    // Items keep the list order after filtering. For example, groups [A, trash, B]
                    // give visibleGroups [A, B], and the menu shows no group, A, B, then new
                    // group. An empty list leaves only the first and last items.
                    for (group in visibleGroups) {
                        // Each group's label is a GroupLabelContent for that group, kept by
                        // rememberComposableLambda under one fixed key.
                        val groupText = RuntimeCalls.rememberComposableLambda(-745331822, GroupLabelContent(group, 1), composer)
                        composer.startReplaceGroup(1329953225)
                        // Each iteration opens a replace group with the same key. Its handler is
                        // rebuilt when the view model instance changes or composer.changed reports
                        // a different group at that position.
                        val inputsChanged = composer.changedInstance(viewModel) or composer.changed(group)
                        var onGroup = composer.rememberedValue()
                        if (inputsChanged || onGroup === empty) {
                            // MoveToGroupAction captures the view model, the group and
                            // secretState, the same secretState given to the other menu actions.
                            onGroup = MoveToGroupAction(viewModel, group, secretState)
                            composer.updateRememberedValue(onGroup)
                        }
                        val groupAction = onGroup as () -> Unit
                        composer.endGroup(false)
                        render.MaterialMenu.dropdownMenuItem(groupText, groupAction, null, null, null, false, null, null, null, composer, 6)
                    }
                    composer.endGroup(false)
                    composer.startReplaceGroup(-10324220)
                    var onNewGroup = composer.rememberedValue()
                    // NewGroupMenuAction is built once. It is the only action that receives
                    // dataHolder, together with secretState and the constant 2.
                    if (onNewGroup === empty) {
                        onNewGroup = NewGroupMenuAction(2, secretState, dataHolder as MutableState<Any?>)
                        composer.updateRememberedValue(onNewGroup)
                    }
                    val newGroupAction = onNewGroup as () -> Unit
                    composer.endGroup(false)
                    // The last item is the new-group entry, with its text from MoveMenuLabels.
                    // Like the other items, its trailing arguments are left at null or false.
                    render.MaterialMenu.dropdownMenuItem(MoveMenuLabels.newGroupItemText, newGroupAction, null, null, null, false, null, null, null, composer, 54)
                }
                return Unit
            }
        }
    }
}

package app.autofill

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
import app.autofill.AnyState as N0_2
import app.autofill.AnyLocal as O0_2
import Q.*
import android.content.Context
import app.components.GeneratorComponents
import app.entry.EntryAction
import app.vault.GeneratorOptions
import app.model.VaultEntry
import app.vault2.AutofillSettings
import app.status.AutofillStatus
import app.vault.ui.UnlockViewModel
import app.vault.GeneratorLabels
import app.vault.GroupLabelContent
import app.vault.NewGroupMenuAction
import app.vault.MoveMenuLabels
import app.vault.MoveToGroupAction
import app.vault.ui.DialogStateReset
import app.vault.MoveOutOfGroupsAction
import app.vault.ui.VaultViewModel
import cloud.ralvifen.password.core.GeneratedSecret
import cloud.ralvifen.password.core.PasswordStrength
import cloud.ralvifen.password.core.VaultGroup

/**
 * Content lambdas of several screens, selected by [kind]:
 * 0 = autofill settings card, 1 = vault top bar action,
 * 2 = generator bottom sheet, 3 = move-to-group dropdown menu.
 */
class VaultScreenContent private constructor(
    @JvmField val kind: Int,
    @JvmField val secretState: Q.Z_2,
    @JvmField val stateHolder: Any,
    @JvmField val contextOrGroup: Any,
    @JvmField val dataHolder: Any?,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Kind 0: contextOrGroup is the Context passed to AutofillSettingsLauncher, and secretState
     * holds the AutofillStatus. stateHolder holds the switch's checked Boolean, and dataHolder is
     * the AutofillSettings passed to SettingChangeHandler.
     */
    constructor(contextOrGroup: Context, secretState: Q.Z_2, dataHolder: AutofillSettings, stateHolder: Q.Z_2) : this(
        kind = 0,
        contextOrGroup = contextOrGroup,
        secretState = secretState,
        dataHolder = dataHolder,
        stateHolder = stateHolder,
    )

    /**
     * Kind 1: contextOrGroup and stateHolder are both captured by EntryAction. A null dataHolder
     * disables the button, and so does a true Boolean in secretState.
     */
    constructor(contextOrGroup: VaultViewModel, stateHolder: UnlockViewModel, dataHolder: VaultEntry?, secretState: Q.Z_2) : this(
        kind = 1,
        contextOrGroup = contextOrGroup,
        stateHolder = stateHolder,
        dataHolder = dataHolder,
        secretState = secretState,
    )

    /**
     * Kind 3: stateHolder holds the List of VaultGroup. secretState goes to every menu action, and
     * dataHolder only to NewGroupMenuAction. This constructor yields kind 3 while the next one yields
     * kind 2, so the order here does not follow kind.
     */
    constructor(contextOrGroup: VaultViewModel, secretState: Q.Z_2, stateHolder: Q.Z_2, dataHolder: Q.Z_2) : this(
        kind = 3,
        contextOrGroup = contextOrGroup,
        secretState = secretState,
        stateHolder = stateHolder,
        dataHolder = dataHolder,
    )

    /**
     * Kind 2: contextOrGroup is the callback behind the use button, and secretState holds a
     * GeneratedSecret or null. stateHolder holds GeneratorOptions, and dataHolder is passed to
     * CounterAction.
     */
    constructor(secretState: Q.Z_2, stateHolder: Q.Z_2, contextOrGroup: Function1<*, *>, dataHolder: Q.d0_2) : this(
        kind = 2,
        secretState = secretState,
        stateHolder = stateHolder,
        contextOrGroup = contextOrGroup,
        dataHolder = dataHolder,
    )

    /**
     * Each branch casts the fields to exactly the types its constructor took. The primary
     * constructor is private, so kind and the field types always agree.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Compared by identity (===) with what composer.K() returns. A match means no callback is
        // held yet, so one has to be built and handed to composer.e0.
        val empty = Q.l_2.a
        // Only the four constructors set kind, and they use only 0 to 3, so the else branch is
        // always kind 3.
        when (kind) {
            0 -> {
                val statusState: N0_2 = secretState
                val composer = composerArg as Q.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.P()
                } else {
                    val baseModifier = c0.n_2.a
                    val cardModifier: c0.q_2 = androidx.compose.foundation.layout.a_2.g(baseModifier, 16f)
                    val columnPolicy: z.v_2 = z.t_2.a(z.j_2(10f), c0.b_2.q, composer, 6)
                    val columnKeyHash = composer.P
                    val columnLocals: Q.j0_2 = composer.m()
                    val columnModifier: c0.q_2 = c0.a_2.d(composer, cardModifier)
                    val constructNode: A0.n_2 = A0.i_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(constructNode)
                    } else {
                        composer.h0()
                    }
                    val setMeasurePolicy: A0.h_2 = A0.i_2.e
                    Q.d_2.R(setMeasurePolicy, composer, columnPolicy)
                    val setLocalMap: A0.h_2 = A0.i_2.d
                    Q.d_2.R(setLocalMap, composer, columnLocals)
                    val setKeyHash: A0.h_2 = A0.i_2.f
                    if (composer.O || composer.K() != columnKeyHash) {
                        A0.E_2.p(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier: A0.h_2 = A0.i_2.c
                    Q.d_2.R(setModifier, composer, columnModifier)
                    val title = StringResources.text(2131689552, composer)
                    val typographyLocal: O0_2 = MaterialLocals.LocalTypography
                    MaterialText.text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.k(typographyLocal) as Typography).titleMedium, composer, 0, 0, 65534)
                    // The text depends on the ordinal, so reordering AutofillStatus changes which
                    // text is shown. A fourth constant would throw NoWhenBranchMatchedException
                    // here.
                    val statusText = when ((statusState.value as AutofillStatus).ordinal) {
                        0 -> 2131689555
                        1 -> 2131689553
                        2 -> 2131689554
                        else -> throw NoWhenBranchMatchedException()
                    }
                    MaterialText.text(StringResources.text(statusText, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, (composer.k(typographyLocal) as Typography).bodyMedium, composer, 0, 0, 65534)
                    composer.U(-859756640)
                    val status = statusState.value as AutofillStatus
                    val context = contextOrGroup as Context
                    // The enable button appears only for NOT_ENABLED. Its launcher is rebuilt
                    // whenever composer.h(context) reports a different Context, so a new Context
                    // never reaches an old launcher.
                    if (status == AutofillStatus.NOT_ENABLED) {
                        composer.U(-859754040)
                        val contextChanged = composer.h(context)
                        var onEnable = composer.K()
                        if (contextChanged || onEnable === empty) {
                            onEnable = AutofillSettingsLauncher(context, 0)
                            composer.e0(onEnable)
                        }
                        val enableAction = onEnable as () -> Unit
                        composer.p(false)
                        MaterialButtons.button(enableAction, null, false, null, null, null, null, null, null,
                            AutofillCardLambdas.enableButtonContent, composer, 805306368, 510)
                    }
                    // This runs whether or not the enable button was drawn. The composer.U call
                    // inside the if already has its own composer.p(false).
                    composer.p(false)
                    composer.U(-859750336)
                    // The status is read again here rather than reusing status. The manage button
                    // appears only for ENABLED, so at most one of the two buttons shows, and any
                    // third status shows neither.
                    if (statusState.value as AutofillStatus == AutofillStatus.ENABLED) {
                        composer.U(-859747626)
                        val contextChanged = composer.h(context)
                        var onManage = composer.K()
                        if (contextChanged || onManage === empty) {
                            onManage = AutofillSettingsLauncher(context, 1)
                            composer.e0(onManage)
                        }
                        val manageAction = onManage as () -> Unit
                        composer.p(false)
                        MaterialButtons.outlinedButton(manageAction, null, false, null, null, null, null, null, null,
                            AutofillCardLambdas.manageButtonContent, composer, 805306368, 510)
                    }
                    composer.p(false)
                    val rowModifier: c0.q_2 = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f)
                    val centerVertically: c0.h_2 = c0.b_2.o
                    val rowPolicy: z.S_2 = z.Q_2.a(z.m_2.f, centerVertically, composer, 54)
                    val rowKeyHash = composer.P
                    val rowLocals: Q.j0_2 = composer.m()
                    val rowNodeModifier: c0.q_2 = c0.a_2.d(composer, rowModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.l(constructNode)
                    } else {
                        composer.h0()
                    }
                    Q.d_2.R(setMeasurePolicy, composer, rowPolicy)
                    Q.d_2.R(setLocalMap, composer, rowLocals)
                    if (composer.O || composer.K() != rowKeyHash) {
                        A0.E_2.p(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    Q.d_2.R(setModifier, composer, rowNodeModifier)
                    val rowScope = z.T_2.a
                    MaterialText.text(StringResources.text(2131689534, composer), z.T_2.a(rowScope, baseModifier), 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131068)
                    // The switch only shows the current Boolean. Changes go through
                    // SettingChangeHandler, which is rebuilt when a different AutofillSettings instance
                    // arrives.
                    val checked = (stateHolder as Q.Z_2).value as Boolean
                    composer.U(1539525604)
                    val settings = dataHolder as AutofillSettings
                    val settingsChanged = composer.h(settings)
                    var onCheckedChange = composer.K()
                    if (settingsChanged || onCheckedChange === empty) {
                        onCheckedChange = SettingChangeHandler(0, settings)
                        composer.e0(onCheckedChange)
                    }
                    val checkedChangeAction = onCheckedChange as (Boolean) -> Unit
                    composer.p(false)
                    render.MaterialSwitch.switch(checked, checkedChangeAction, null, null, false, null, null, composer, 0, 124)
                    composer.p(true)
                    val firstHint = StringResources.text(2131689535, composer)
                    val firstHintStyle: J0.J_2 = (composer.k(typographyLocal) as Typography).bodySmall
                    val colorSchemeLocal: O0_2 = MaterialLocals.LocalColorScheme
                    MaterialText.text(firstHint, null, (composer.k(colorSchemeLocal) as ColorScheme).onSurfaceVariant.value.toLong(), 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, firstHintStyle, composer, 0, 0, 65530)
                    val secondHint = StringResources.text(2131689519, composer)
                    val secondHintStyle: J0.J_2 = (composer.k(typographyLocal) as Typography).bodySmall
                    MaterialText.text(secondHint, null, (composer.k(colorSchemeLocal) as ColorScheme).onSurfaceVariant.value.toLong(), 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, secondHintStyle, composer, 0, 0, 65530)
                    composer.p(true)
                }
                return Unit
            }

            1 -> {
                val composer = composerArg as Q.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.P()
                } else {
                    composer.U(75186760)
                    val viewModel = contextOrGroup as VaultViewModel
                    val viewModelChanged = composer.h(viewModel)
                    val entryState = stateHolder as UnlockViewModel
                    // Using `or` instead of `||` makes both composer.h checks run on every pass.
                    // EntryAction is rebuilt when either the view model or the entry state
                    // differs.
                    val inputsChanged = viewModelChanged or composer.h(entryState)
                    var onClick = composer.K()
                    if (inputsChanged || onClick === empty) {
                        onClick = EntryAction(viewModel, 9, entryState)
                        composer.e0(onClick)
                    }
                    val clickAction = onClick as () -> Unit
                    composer.p(false)
                    // The button is enabled only when an entry is present and the Boolean in
                    // secretState is false.
                    MaterialButtons.textButton(clickAction, null, (dataHolder as VaultEntry?) != null && !(secretState.value as Boolean), null, null,
                        null, null, null, null, Y.f_2.b(-531798292, StateContent(secretState, 5), composer), composer,
                        805306368, 506)
                }
                return Unit
            }

            2 -> {
                val composer = composerArg as Q.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.P()
                } else {
                    val baseModifier = c0.n_2.a
                    val scrollModifier: c0.q_2 = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f)
                        .verticalScroll(StateAdapters.rememberScrollState(composer))
                    // The same 16 is reused as the last padding argument of the button row.
                    val horizontalPadding = 16f
                    val sheetModifier: c0.q_2 = c0.a_2.b(
                        androidx.compose.foundation.layout.a_2.i(scrollModifier, horizontalPadding, 0.0f, 2),
                        z.c0_2(3, 1)
                    )
                    val columnPolicy: z.v_2 = z.t_2.a(z.j_2(10f), c0.b_2.q, composer, 6)
                    val columnKeyHash = composer.P
                    val columnLocals: Q.j0_2 = composer.m()
                    val columnModifier: c0.q_2 = c0.a_2.d(composer, sheetModifier)
                    val constructNode: A0.n_2 = A0.i_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(constructNode)
                    } else {
                        composer.h0()
                    }
                    val setMeasurePolicy: A0.h_2 = A0.i_2.e
                    Q.d_2.R(setMeasurePolicy, composer, columnPolicy)
                    val setLocalMap: A0.h_2 = A0.i_2.d
                    Q.d_2.R(setLocalMap, composer, columnLocals)
                    val setKeyHash: A0.h_2 = A0.i_2.f
                    if (composer.O || composer.K() != columnKeyHash) {
                        A0.E_2.p(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier: A0.h_2 = A0.i_2.c
                    Q.d_2.R(setModifier, composer, columnModifier)
                    val title = StringResources.text(2131689869, composer)
                    val typographyLocal: O0_2 = MaterialLocals.LocalTypography
                    MaterialText.text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.k(typographyLocal) as Typography).titleMedium, composer, 0, 0, 65534)
                    // A null secret and a secret whose value is the empty string both become ""
                    // here. Both therefore show the ellipsis.
                    val generated = secretState.value as GeneratedSecret?
                    val secretText = generated?.value ?: ""
                    // Shows an ellipsis until a secret has been generated
                    val displayedSecret = if (secretText.isEmpty()) "\u2026" else secretText
                    val secretStyle: J0.J_2 = (composer.k(typographyLocal) as Typography).titleMedium
                    val monospace: O0.m_2 = O0.q_2.c
                    MaterialText.text(displayedSecret, androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f), 0L, 0L, null, null,
                        monospace, 0L, null, null, 0L, 0, false, 0, 0, null, secretStyle, composer, 48, 0, 65468)
                    val currentSecret = secretState.value as GeneratedSecret?
                    val strength: PasswordStrength? = currentSecret?.strength
                    // With no secret, the strength label is null and strengthIndicator receives
                    // null.
                    val strengthLabel: String? = strength?.label
                    GeneratorComponents.strengthIndicator(strengthLabel, null, composer, 0)
                    // This 8 spacing is shared by the chip row and the button row.
                    val rowSpacing = 8f
                    val chipSpacing = z.j_2(rowSpacing)
                    val rowAlignment: c0.h_2 = c0.b_2.n
                    val chipRowPolicy: z.S_2 = z.Q_2.a(chipSpacing, rowAlignment, composer, 6)
                    val chipRowKeyHash = composer.P
                    val chipRowLocals: Q.j0_2 = composer.m()
                    val chipRowModifier: c0.q_2 = c0.a_2.d(composer, baseModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.l(constructNode)
                    } else {
                        composer.h0()
                    }
                    Q.d_2.R(setMeasurePolicy, composer, chipRowPolicy)
                    Q.d_2.R(setLocalMap, composer, chipRowLocals)
                    if (composer.O || composer.K() != chipRowKeyHash) {
                        A0.E_2.p(chipRowKeyHash, composer, chipRowKeyHash, setKeyHash)
                    }
                    Q.d_2.R(setModifier, composer, chipRowModifier)
                    val optionsState = stateHolder as Q.Z_2
                    // Both chips read the same passphrase flag, one negated. Exactly one of them
                    // is shown as selected.
                    val passwordSelected = !(optionsState.value as GeneratorOptions).passphrase
                    composer.U(-337158512)
                    var onPasswordChip = composer.K()
                    // Built only when nothing is held yet. Unlike the keyed callbacks in this
                    // class, it is not rebuilt on any input change.
                    if (onPasswordChip === empty) {
                        onPasswordChip = DialogStateReset(optionsState, 4)
                        composer.e0(onPasswordChip)
                    }
                    val passwordChipAction = onPasswordChip as () -> Unit
                    composer.p(false)
                    render.MaterialChip.filterChip(passwordSelected, passwordChipAction, GeneratorLabels.passwordChipLabel, null, false, null,
                        null, null, null, null, null, null, composer, 432, 0)
                    val passphraseSelected = (optionsState.value as GeneratorOptions).passphrase
                    composer.U(-337153073)
                    var onPassphraseChip = composer.K()
                    if (onPassphraseChip === empty) {
                        onPassphraseChip = DialogStateReset(optionsState, 5)
                        composer.e0(onPassphraseChip)
                    }
                    val passphraseChipAction = onPassphraseChip as () -> Unit
                    composer.p(false)
                    render.MaterialChip.filterChip(passphraseSelected, passphraseChipAction, GeneratorLabels.passphraseChipLabel, null, false,
                        null, null, null, null, null, null, null, composer, 432, 0)
                    composer.p(true)
                    // The flag is read from the current options again. The password branch shows
                    // length and character-set switches, and the passphrase branch shows word
                    // count, separator, capitalize and include-number.
                    if (!(optionsState.value as GeneratorOptions).passphrase) {
                        composer.U(-347885116)
                        MaterialText.text(StringResources.text(2131689859, arrayOf<Any?>((optionsState.value as GeneratorOptions).length), composer),
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                            131070)
                        val length = (optionsState.value as GeneratorOptions).length
                        composer.U(-1535237545)
                        var onLengthChange = composer.K()
                        if (onLengthChange === empty) {
                            onLengthChange = GeneratorOptionUpdater(optionsState, 12)
                            composer.e0(onLengthChange)
                        }
                        val lengthChangeAction = onLengthChange as (Float) -> Unit
                        composer.p(false)
                        // The length range handed to the slider is 8 to 128.
                        MaterialSlider.slider(length, lengthChangeAction, null, false, 8.0f..128.0f, 0, null, null, null, composer, 48)
                        val uppercaseText = StringResources.text(2131689860, composer)
                        val uppercase = (optionsState.value as GeneratorOptions).uppercase
                        composer.U(-1535231509)
                        var onUppercaseChange = composer.K()
                        if (onUppercaseChange === empty) {
                            onUppercaseChange = GeneratorOptionUpdater(optionsState, 13)
                            composer.e0(onUppercaseChange)
                        }
                        val uppercaseAction = onUppercaseChange as (Boolean) -> Unit
                        composer.p(false)
                        GeneratorComponents.switchRow(uppercaseText, uppercase, uppercaseAction, composer, 384)
                        val lowercaseText = StringResources.text(2131689866, composer)
                        val lowercase = (optionsState.value as GeneratorOptions).lowercase
                        composer.U(-1535227829)
                        var onLowercaseChange = composer.K()
                        if (onLowercaseChange === empty) {
                            onLowercaseChange = GeneratorOptionUpdater(optionsState, 14)
                            composer.e0(onLowercaseChange)
                        }
                        val lowercaseAction = onLowercaseChange as (Boolean) -> Unit
                        composer.p(false)
                        GeneratorComponents.switchRow(lowercaseText, lowercase, lowercaseAction, composer, 384)
                        val digitsText = StringResources.text(2131689858, composer)
                        val digits = (optionsState.value as GeneratorOptions).digits
                        composer.U(-1535224085)
                        var onDigitsChange = composer.K()
                        if (onDigitsChange === empty) {
                            onDigitsChange = GeneratorOptionUpdater(optionsState, 15)
                            composer.e0(onDigitsChange)
                        }
                        val digitsAction = onDigitsChange as (Boolean) -> Unit
                        composer.p(false)
                        GeneratorComponents.switchRow(digitsText, digits, digitsAction, composer, 384)
                        val symbolsText = StringResources.text(2131689865, composer)
                        val symbols = (optionsState.value as GeneratorOptions).symbols
                        composer.U(-1535220277)
                        var onSymbolsChange = composer.K()
                        if (onSymbolsChange === empty) {
                            onSymbolsChange = GeneratorOptionUpdater(optionsState, 6)
                            composer.e0(onSymbolsChange)
                        }
                        val symbolsAction = onSymbolsChange as (Boolean) -> Unit
                        composer.p(false)
                        GeneratorComponents.switchRow(symbolsText, symbols, symbolsAction, composer, 384)
                        val avoidAmbiguousText = StringResources.text(2131689856, composer)
                        val avoidAmbiguous = (optionsState.value as GeneratorOptions).avoidAmbiguous
                        composer.U(-1535216108)
                        var onAvoidAmbiguousChange = composer.K()
                        if (onAvoidAmbiguousChange === empty) {
                            onAvoidAmbiguousChange = GeneratorOptionUpdater(optionsState, 7)
                            composer.e0(onAvoidAmbiguousChange)
                        }
                        val avoidAmbiguousAction = onAvoidAmbiguousChange as (Boolean) -> Unit
                        composer.p(false)
                        GeneratorComponents.switchRow(avoidAmbiguousText, avoidAmbiguous, avoidAmbiguousAction, composer, 384)
                        composer.p(false)
                    } else {
                        composer.U(-346971298)
                        MaterialText.text(StringResources.text(2131689868, arrayOf<Any?>((optionsState.value as GeneratorOptions).wordCount), composer),
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                            131070)
                        val wordCount = (optionsState.value as GeneratorOptions).wordCount
                        composer.U(-1535208106)
                        var onWordCountChange = composer.K()
                        if (onWordCountChange === empty) {
                            onWordCountChange = GeneratorOptionUpdater(optionsState, 8)
                            composer.e0(onWordCountChange)
                        }
                        val wordCountAction = onWordCountChange as (Float) -> Unit
                        composer.p(false)
                        // The word count range handed to the slider is 3 to 12.
                        MaterialSlider.slider(wordCount, wordCountAction, null, false, 3.0f..12.0f, 0, null, null, null, composer, 48)
                        val separator = (optionsState.value as GeneratorOptions).separator
                        val separatorModifier: c0.q_2 = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f)
                        composer.U(-1535201323)
                        var onSeparatorChange = composer.K()
                        if (onSeparatorChange === empty) {
                            onSeparatorChange = GeneratorOptionUpdater(optionsState, 9)
                            composer.e0(onSeparatorChange)
                        }
                        val separatorAction = onSeparatorChange as (String) -> Unit
                        composer.p(false)
                        MaterialTextField.outlinedTextField(separator, separatorAction, separatorModifier, false, false, null, GeneratorLabels.separatorLabel,
                            null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null,
                            composer, 1573296, 12582912, 0, 8257464)
                        val capitalizeText = StringResources.text(2131689857, composer)
                        val capitalize = (optionsState.value as GeneratorOptions).capitalize
                        composer.U(-1535191954)
                        var onCapitalizeChange = composer.K()
                        if (onCapitalizeChange === empty) {
                            onCapitalizeChange = GeneratorOptionUpdater(optionsState, 10)
                            composer.e0(onCapitalizeChange)
                        }
                        val capitalizeAction = onCapitalizeChange as (Boolean) -> Unit
                        composer.p(false)
                        GeneratorComponents.switchRow(capitalizeText, capitalize, capitalizeAction, composer, 384)
                        val includeNumberText = StringResources.text(2131689861, composer)
                        val includeNumber = (optionsState.value as GeneratorOptions).includeNumber
                        composer.U(-1535188118)
                        var onIncludeNumberChange = composer.K()
                        if (onIncludeNumberChange === empty) {
                            onIncludeNumberChange = GeneratorOptionUpdater(optionsState, 11)
                            composer.e0(onIncludeNumberChange)
                        }
                        val includeNumberAction = onIncludeNumberChange as (Boolean) -> Unit
                        composer.p(false)
                        GeneratorComponents.switchRow(includeNumberText, includeNumber, includeNumberAction, composer, 384)
                        composer.p(false)
                    }
                    val buttonSpacing = z.j_2(rowSpacing)
                    val buttonRowModifier: c0.q_2 =
                        androidx.compose.foundation.layout.a_2.k(baseModifier, 0.0f, 0.0f, 0.0f, horizontalPadding, 7)
                    val buttonRowPolicy: z.S_2 = z.Q_2.a(buttonSpacing, rowAlignment, composer, 6)
                    val buttonRowKeyHash = composer.P
                    val buttonRowLocals: Q.j0_2 = composer.m()
                    val buttonRowNodeModifier: c0.q_2 = c0.a_2.d(composer, buttonRowModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.l(constructNode)
                    } else {
                        composer.h0()
                    }
                    Q.d_2.R(setMeasurePolicy, composer, buttonRowPolicy)
                    Q.d_2.R(setLocalMap, composer, buttonRowLocals)
                    if (composer.O || composer.K() != buttonRowKeyHash) {
                        A0.E_2.p(buttonRowKeyHash, composer, buttonRowKeyHash, setKeyHash)
                    }
                    Q.d_2.R(setModifier, composer, buttonRowNodeModifier)
                    composer.U(-337086122)
                    var onRegenerate = composer.K()
                    if (onRegenerate === empty) {
                        // Built once from dataHolder. The regenerate button is always enabled,
                        // unlike the use button.
                        onRegenerate = CounterAction(4, dataHolder as Q.d0_2)
                        composer.e0(onRegenerate)
                    }
                    val regenerateAction = onRegenerate as () -> Unit
                    composer.p(false)
                    MaterialButtons.outlinedButton(regenerateAction, null, false, null, null, null, null, null, null,
                        GeneratorLabels.regenerateButtonContent, composer, 805306374, 510)
                    composer.U(-337082907)
                    val onUseSecret = contextOrGroup as Function1<*, *>
                    // composer.f on the callback decides whether SecretAction is rebuilt. A new
                    // callback instance replaces the held one, so the use button never calls a
                    // stale callback.
                    val callbackChanged = composer.f(onUseSecret)
                    var onUse = composer.K()
                    if (callbackChanged || onUse === empty) {
                        onUse = SecretAction(1, onUseSecret, secretState)
                        composer.e0(onUse)
                    }
                    val useAction = onUse as () -> Unit
                    composer.p(false)
                    // The use button is enabled only once secretState holds a GeneratedSecret. It
                    // stays disabled while the value is null.
                    MaterialButtons.button(useAction, null, (secretState.value as GeneratedSecret?) != null, null, null, null, null, null,
                        null, GeneratorLabels.useButtonContent, composer, 805306368, 506)
                    composer.p(true)
                    composer.p(true)
                }
                return Unit
            }

            else -> {
                val composer = composerArg as Q.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.P()
                } else {
                    // The menu order is fixed: the no-group item first, then one item per
                    // non-trash group, then the new-group item last.
                    val noGroupText: Y.a_2 = MoveMenuLabels.noGroupItemText
                    composer.U(-10340950)
                    val viewModel = contextOrGroup as VaultViewModel
                    val viewModelChanged = composer.h(viewModel)
                    var onNoGroup = composer.K()
                    if (viewModelChanged || onNoGroup === empty) {
                        onNoGroup = MoveOutOfGroupsAction(viewModel, secretState, 1)
                        composer.e0(onNoGroup)
                    }
                    val noGroupAction = onNoGroup as () -> Unit
                    composer.p(false)
                    render.MaterialMenu.dropdownMenuItem(noGroupText, noGroupAction, null, null, null, false, null, null, null, composer, 6)
                    composer.U(-10337302)
                    // Every element must be a VaultGroup. Any other element makes the cast in the
                    // loop throw ClassCastException.
                    val groups = (stateHolder as Q.Z_2).value as List<*>
                    // One menu item per group that is not the trash
                    val visibleGroups = ArrayList<VaultGroup>()
                    // The trash group is filtered out. An empty list, or one holding only the
                    // trash group, leaves only the two fixed items.
                    for (item in groups) {
                        val group = item as VaultGroup
                        if (!group.isTrash) {
                            visibleGroups.add(group)
                        }
                    }
                    // Items keep the order of the source list.
                    for (group in visibleGroups) {
                        val groupText = Y.f_2.b(-745331822, GroupLabelContent(group, 1), composer)
                        composer.U(1329953225)
                        // `or` runs both checks on every pass. The action is rebuilt when either
                        // the view model or this group differs.
                        val inputsChanged = composer.h(viewModel) or composer.f(group)
                        var onGroup = composer.K()
                        if (inputsChanged || onGroup === empty) {
                            onGroup = MoveToGroupAction(viewModel, group, secretState)
                            composer.e0(onGroup)
                        }
                        val groupAction = onGroup as () -> Unit
                        composer.p(false)
                        render.MaterialMenu.dropdownMenuItem(groupText, groupAction, null, null, null, false, null, null, null, composer, 6)
                    }
                    composer.p(false)
                    val newGroupText: Y.a_2 = MoveMenuLabels.newGroupItemText
                    composer.U(-10324220)
                    var onNewGroup = composer.K()
                    if (onNewGroup === empty) {
                        // Built once, capturing secretState and dataHolder. It is not rebuilt if
                        // either is later replaced.
                        onNewGroup = NewGroupMenuAction(2, secretState, dataHolder as Q.Z_2)
                        composer.e0(onNewGroup)
                    }
                    val newGroupAction = onNewGroup as () -> Unit
                    composer.p(false)
                    render.MaterialMenu.dropdownMenuItem(newGroupText, newGroupAction, null, null, null, false, null, null, null, composer, 54)
                }
                return Unit
            }
        }
    }
}

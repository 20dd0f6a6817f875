/*
 * Supplies the Compose content for one of four text buttons, each tied to a BackupViewModel. The
 * kind field picks a branch in invoke, and every branch follows the same steps: check whether
 * recomposition can be skipped, open a replace group, fetch or build a remembered
 * BackupViewModelAction, close the group, then pass that action and a label to
 * MaterialButtons.textButton. The remembered action is the only state kept across recompositions,
 * and it lives in the composer's slots, not in this object, whose fields are final.
 */
package app.vault.ui;

import androidx.compose.runtime.Composer;

/**
 * Draws one icon action per kind. Each branch builds a BackupViewModelAction with its own
 * code and icon: 0 uses 4 and BackupButtonLabels.backupNowLabel, 1 uses 5 and refreshLabel,
 * 2 uses 8 and SyncKeys.iconThree, and any other index uses 9 and SyncKeys.iconFour.
 */
public final class ActionIconsContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Selects the branch in invoke; 0, 1 and 2 have their own branches, and every other value,
     * negative ones included, falls to the default branch.
     */
    public final int kind;
    /**
     * Passed into every BackupViewModelAction this object builds, and checked by changedInstance
     * to decide whether the remembered action must be rebuilt.
     */
    public final BackupViewModel viewModel;

    public ActionIconsContent(BackupViewModel backupViewModel, int i) {
        this.kind = i;
        this.viewModel = backupViewModel;
    }

    /**
     * Compose calls this with the Composer first and an int second; both are cast without checks,
     * so any other argument types throw ClassCastException. Unit is returned on every path.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // When the low two bits of the int equal 2 and the composer is skipping, only skipToGroupEnd() runs and
                // the icon call is not made on this pass.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Each branch opens its group under its own key, so one kind's remembered
                    // action sits in a separate slot from the others; endReplaceGroup must run on
                    // the same path, or the group nesting is left open.
                    composer.startReplaceGroup(598574836);
                    BackupViewModel backupViewModel = this.viewModel;
                    boolean changed = composer.changedInstance(backupViewModel);
                    Object rememberedValue = composer.rememberedValue();
                    // The action is built once and remembered. A new one is made only when changedInstance
                    // reports the viewModel as changed or the remembered value is the Empty marker, so the
                    // same callback object is handed to the icon while the viewModel stays the
                    // same.
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new BackupViewModelAction(backupViewModel, 4);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    kotlin.jvm.functions.Function0 actionCallback = (kotlin.jvm.functions.Function0) rememberedValue;
                    composer.endReplaceGroup();
                    // Only the callback and the label differ between branches; the seven nulls,
                    // the false and the two trailing ints are the same in all four calls, so a
                    // change to those arguments has to be made in each branch.
                    render.MaterialButtons.textButton(actionCallback, null, false, null, null, null, null, null, null, BackupButtonLabels.backupNowLabel, composer, 805306368, 510);
                    break;
                }
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                // Same skip check as kind 0: an int of 6 has low bits 2, so a skipping composer
                // jumps past the group, while an int of 7 has low bits 3 and always recomposes.
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    break;
                } else {
                    composer2.startReplaceGroup(598586036);
                    BackupViewModel backupViewModel2 = this.viewModel;
                    boolean changed2 = composer2.changedInstance(backupViewModel2);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new BackupViewModelAction(backupViewModel2, 5);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    kotlin.jvm.functions.Function0 actionCallback2 = (kotlin.jvm.functions.Function0) rememberedValue2;
                    composer2.endReplaceGroup();
                    render.MaterialButtons.textButton(actionCallback2, null, false, null, null, null, null, null, null, BackupButtonLabels.refreshLabel, composer2, 805306368, 510);
                    break;
                }
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                    break;
                } else {
                    composer3.startReplaceGroup(-494505675);
                    BackupViewModel backupViewModel3 = this.viewModel;
                    boolean changed3 = composer3.changedInstance(backupViewModel3);
                    Object rememberedValue3 = composer3.rememberedValue();
                    if (changed3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                        rememberedValue3 = new BackupViewModelAction(backupViewModel3, 8);
                        composer3.updateRememberedValue(rememberedValue3);
                    }
                    kotlin.jvm.functions.Function0 actionCallback3 = (kotlin.jvm.functions.Function0) rememberedValue3;
                    composer3.endReplaceGroup();
                    render.MaterialButtons.textButton(actionCallback3, null, false, null, null, null, null, null, null, SyncKeys.iconThree, composer3, 805306368, 510);
                    break;
                }
            default:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if ((intValue4 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                    break;
                } else {
                    composer4.startReplaceGroup(-1885887706);
                    BackupViewModel backupViewModel4 = this.viewModel;
                    boolean changed4 = composer4.changedInstance(backupViewModel4);
                    Object rememberedValue4 = composer4.rememberedValue();
                    if (changed4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                        rememberedValue4 = new BackupViewModelAction(backupViewModel4, 9);
                        composer4.updateRememberedValue(rememberedValue4);
                    }
                    kotlin.jvm.functions.Function0 actionCallback4 = (kotlin.jvm.functions.Function0) rememberedValue4;
                    composer4.endReplaceGroup();
                    render.MaterialButtons.textButton(actionCallback4, null, false, null, null, null, null, null, null, SyncKeys.iconFour, composer4, 805306368, 510);
                    break;
                }
        }
        // Also reached from the skip path, since break leaves the switch rather than the method.
        return kotlin.Unit.INSTANCE;
    }
}

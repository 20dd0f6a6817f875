package app.vault.ui;

import cloud.ralvifen.password.core.VaultGroup;

import app.functions.EffectLambda;
import app.runtime.UnitValue;
import app.sync.UiComposer;
import app.text.StringUtils;
import app.ui.vault.VaultUi;
import render.Button;

/**
 * Draws a group label. Kind 0 shows the path alone, and kind 1 adds the entry count.
 */
public final class GroupTitleComposable implements EffectLambda {
    public final int kind;
    public final VaultGroup newEntryGroup;

    public GroupTitleComposable(VaultGroup vaultGroup, int i) {
        this.kind = i;
        this.newEntryGroup = vaultGroup;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                UiComposer composer = (UiComposer) obj;
                // Drawing is skipped only when the low two bits of the flags equal 2 and the
                // composer allows skipping.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.isSkipping()) {
                    // The group wraps the conditional resource lookup, so the composition layout
                    // is the same whether or not the path is blank.
                    composer.startGroup(-1252256992);
                    String path = this.newEntryGroup.getPath();
                    if (StringUtils.isBlank(path)) {
                        path = VaultUi.stringResource(2131689874, composer);
                    }
                    composer.endGroup(false);
                    Button.text(path, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipGroup();
                }
                return UnitValue.INSTANCE;
            default:
                UiComposer composer2 = (UiComposer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.isSkipping()) {
                    VaultGroup vaultGroup = this.newEntryGroup;
                    String path2 = vaultGroup.getPath();
                    // A blank path falls back to the group name.
                    if (StringUtils.isBlank(path2)) {
                        path2 = vaultGroup.getName();
                    }
                    int entries = vaultGroup.getEntries();
                    // For example, name "Work" with 3 entries shows "Work (3)".
                    Button.text(path2 + " (" + entries + ")", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                } else {
                    composer2.skipGroup();
                }
                return UnitValue.INSTANCE;
        }
    }
}

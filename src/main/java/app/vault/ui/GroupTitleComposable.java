/*
 * Renders a group's title as a label inside Compose, and the variant is chosen by kind. Kind 0
 * shows the path, or a string resource when the path is blank. Any other kind shows the path, or
 * the name when the path is blank, followed by the entry count in parentheses. Both variants skip
 * rendering when Compose reports unchanged input.
 */
package app.vault.ui;

import cloud.ralvifen.password.core.VaultGroup;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.text.StringsKt;
import androidx.compose.ui.res.StringResources_androidKt;

public final class GroupTitleComposable implements Function2<Object, Object, Object> {
    public final int kind;
    public final VaultGroup group;

    public GroupTitleComposable(VaultGroup vaultGroup, int i) {
        this.kind = i;
        this.group = vaultGroup;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // When the low two bits of the changed flags equal 2 and the composer is skipping,
                // the previous output is kept through skipToGroupEnd.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The replace group wraps the conditional stringResource call so the
                    // composition slots stay stable whichever branch runs.
                    composer.startReplaceGroup(-1252256992);
                    String path = this.group.getPath();
                    if (StringsKt.isBlank(path)) {
                        path = StringResources_androidKt.stringResource(2131689874, composer, 0);
                    }
                    composer.endReplaceGroup();
                    ComposeUtils.Label(path, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    VaultGroup vaultGroup = this.group;
                    String path2 = vaultGroup.getPath();
                    if (StringsKt.isBlank(path2)) {
                        path2 = vaultGroup.getName();
                    }
                    int entries = vaultGroup.getEntries();
                    // A path "Work/Mail" with 5 entries shows "Work/Mail (5)". A blank path with
                    // the name "Mail" shows "Mail (5)".
                    ComposeUtils.Label(path2 + " (" + entries + ")", composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}

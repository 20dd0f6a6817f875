/*
 * Handles a picked document uri by dispatching on a kind fixed at construction, always against the
 * one BackupViewModel it was built with. Kinds 0 and 1 pass a non-null uri to exportPendingTo.
 * Kind 2 passes a non-null uri to importFromUri with "csv" and a new CsvImportCoroutine. Any other
 * kind passes it with "json" and an ImportBitwardenJob bound to the same view model. For kind 2
 * and above a null uri does nothing, and every path returns Unit.
 */
package app.vault.ui;

import android.net.Uri;
import kotlin.jvm.functions.Function1;

public final class PickedDocumentHandler
implements Function1<Object, Object> {
    public final int kind;
    public final BackupViewModel viewModel;

    public PickedDocumentHandler(BackupViewModel backupViewModel, int n) {
        this.kind = n;
        this.viewModel = backupViewModel;
    }

    @Override
    public final Object invoke(Object object) {
        // A null argument passes this cast and reaches the null checks below; a non-null argument
        // that is not a Uri throws ClassCastException here.
        Uri uri = (Uri)object;
        switch (this.kind) {
            // Kinds 0 and 1 behave the same way. A null uri clears pendingExport, and otherwise
            // the file is imported.
            case 0: {
                BackupViewModel backupViewModel = this.viewModel;
                if (uri == null) {
                    backupViewModel.pendingExport = null;
                } else {
                    backupViewModel.exportPendingTo(uri);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                BackupViewModel backupViewModel = this.viewModel;
                if (uri == null) {
                    backupViewModel.pendingExport = null;
                } else {
                    backupViewModel.exportPendingTo(uri);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                if (uri != null) {
                    this.viewModel.importFromUri(uri, "csv", new CsvImportCoroutine(2, null));
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                if (uri != null) {
                    BackupViewModel backupViewModel = this.viewModel;
                    backupViewModel.importFromUri(uri, "json", new ImportBitwardenJob(backupViewModel, null));
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}

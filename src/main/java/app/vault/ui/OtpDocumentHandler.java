/*
 * Handles the Uri returned by a document picker for the OTP screens. Kind 0 launches an
 * ExportOtpLinksTask that writes the current export's entries to the Uri. Kind 1 launches an
 * ImportFromUri job that reads from it. Both launch in the given scope and return at once. A null
 * Uri launches nothing.
 */
package app.vault.ui;

import android.content.Context;
import android.net.Uri;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import cloud.ralvifen.password.core.OtpExport;
import cloud.ralvifen.password.core.OtpExportEntry;
import java.util.List;
import kotlin.Unit;

/**
 * The constructor fixes kind. For kind 0, callback holds a Callback. For kind 1, it holds a
 * MutableState, which invoke casts back.
 */
public final class OtpDocumentHandler
implements Function1<Object, Object> {
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope scope;
    /**
     * Kind 0 reads the OtpExport from this state. Kind 1 hands the state itself to ImportFromUri.
     */
    public final MutableState exportState;
    public final Object callback;
    public final Context context;
    public final MutableState uriState;

    /**
     * The kind-0 constructor. Here callback is the Function1 that ExportOtpLinksTask receives.
     */
    public OtpDocumentHandler(kotlinx.coroutines.CoroutineScope coroutineScope, MutableState mutableState2, Function1 callback, Context ctx, MutableState mutableState3) {
        this.kind = 0;
        this.scope = coroutineScope;
        this.exportState = mutableState2;
        this.callback = callback;
        this.context = ctx;
        this.uriState = mutableState3;
    }

    /**
     * The kind-1 constructor. It takes a third MutableState and stores it in callback.
     */
    public OtpDocumentHandler(kotlinx.coroutines.CoroutineScope coroutineScope, Context ctx, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.kind = 1;
        this.scope = coroutineScope;
        this.context = ctx;
        this.exportState = mutableState2;
        this.uriState = mutableState3;
        this.callback = mutableState4;
    }

    @Override
    public final Object invoke(Object object) {
        Uri uri = (Uri)object;
        switch (this.kind) {
            case 0: {
                OtpExport otpExport = (OtpExport)this.exportState.getValue();
                List<OtpExportEntry> entries;
                if (otpExport != null) {
                    entries = otpExport.getEntries();
                } else {
                    entries = null;
                }
                // A null export or null entry list becomes an empty list, so the emptiness check below
                // never sees null.
                List list = entries == null ? java.util.Collections.emptyList() : entries;
                // An export with no entries writes nothing. For example, a null export or an empty
                // list returns Unit without launching.
                if (uri != null && !list.isEmpty()) {
                    ExportOtpLinksTask importFilesTask = new ExportOtpLinksTask((Function1)this.callback, this.context, this.uriState, uri, list, null);
                    kotlinx.coroutines.CoroutineScope coroutineScope = this.scope;
                    app.async.CoroutineLauncher.launch(coroutineScope, null, null, importFilesTask, 3);
                }
                return Unit.INSTANCE;
            }
            // Any kind other than 0 takes this branch. In practice that is kind 1, the only other
            // value a constructor sets.
            default: {
                if (uri != null) {
                    // This cast holds only because the kind-1 constructor stored a MutableState
                    // in callback.
                    MutableState mutableState2 = (MutableState)this.callback;
                    ImportFromUri importFromUri = new ImportFromUri(this.context, this.exportState, uri, this.uriState, mutableState2, null);
                    kotlinx.coroutines.CoroutineScope coroutineScope = this.scope;
                    app.async.CoroutineLauncher.launch(coroutineScope, null, null, importFromUri, 3);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

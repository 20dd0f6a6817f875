/*
 * Writes the link of each OTP export entry as one UTF-8 line to a content URI and returns true
 * when the writer was opened, or false when no stream was returned or an IOException or
 * SecurityException occurred. The work runs as the body of a coroutine. create builds a new
 * instance that carries the same context, URI and list with the new continuation. invoke builds
 * such an instance and runs invokeSuspend at once, and invokeSuspend finishes without suspending.
 */
package app.vault.ui;

import android.content.Context;
import android.net.Uri;

import cloud.ralvifen.password.core.OtpExportEntry;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.text.Charsets;
import kotlin.io.CloseableKt;

public final class ExportLinksToUri extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Uri uri;
    public final List links;

    public ExportLinksToUri(Context context, Uri uri, List list, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
        this.links = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExportLinksToUri(this.context, this.uri, this.links, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ExportLinksToUri) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z;
        ResultKt.throwOnFailure(obj);
        try {
            // Mode "wt" opens for writing with truncation, so a longer earlier file is replaced
            // rather than left with trailing old lines.
            OutputStream openOutputStream = this.context.getContentResolver().openOutputStream(this.uri, "wt");
            // The resolver may return null, and then nothing is written and the result is false.
            BufferedWriter bufferedWriter = openOutputStream != null ? new BufferedWriter(new OutputStreamWriter(openOutputStream, Charsets.UTF_8), 8192) : null;
            if (bufferedWriter != null) {
                try {
                    // Every link, including the last, ends with a line separator, so three entries
                    // give three lines. An empty list gives an empty file and still returns true.
                    for (OtpExportEntry link : (List<OtpExportEntry>) this.links) {
                        bufferedWriter.write(link.getLink());
                        bufferedWriter.newLine();
                    }
                } catch (Throwable th) {
                    // closeFinally closes the writer and attaches any close failure to th, so the
                    // original error is the one rethrown and caught below.
                    CloseableKt.closeFinally(bufferedWriter, th);
                    throw th;
                }
                // Closing flushes the 8192-char buffer, and a failure here also surfaces as an
                // IOException, which turns into false.
                CloseableKt.closeFinally(bufferedWriter, null);
            }
            if (bufferedWriter != null) {
                z = true;
            } else {
                z = false;
            }
            return Boolean.valueOf(z);
        } catch (IOException unused) {
            return Boolean.FALSE;
        } catch (SecurityException unused2) {
            return Boolean.FALSE;
        }
    }
}

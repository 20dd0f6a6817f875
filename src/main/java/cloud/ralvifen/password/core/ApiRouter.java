/*
 * Maps a fixed route number to one JSON reply parser and applies it as a Kotlin one-argument
 * function, so the router can be passed wherever a reply-to-result callback is expected.
 */
package cloud.ralvifen.password.core;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/** Routes a JSON reply to the parser selected by {@link #route}. */
public final class ApiRouter implements Function1<Object, Object> {
    /**
     * Chosen once at construction; values 0 to 20 pick a named parser, and any other value falls
     * to the default branch.
     */
    public final int route;

    public ApiRouter(int route) {
        this.route = route;
    }

    @Override
    public final Object invoke(Object reply) {
        // A reply that is not a JSONObject fails here with ClassCastException before any parser
        // runs.
        JSONObject json = (JSONObject) reply;
        switch (this.route) {
            case 0:
                // Route 0 is the only one handled by CoreApi; routes 1 to 20 and the default go to
                // VaultApi.
                return CoreApi.cancelAccountLoginReply(json);
            case 1:
                return VaultApi.parseLock(json);
            case 2:
                return VaultApi.parseImportResult(json);
            case 3:
                return VaultApi.parseAttachRemove(json);
            case 4:
                return VaultApi.parseExportCsv(json);
            case 5:
                return VaultApi.parseAddId(json);
            case 6:
                return VaultApi.parseReveal(json);
            case 7:
                return VaultApi.parseHistoryRestore(json);
            case 8:
                return VaultApi.parseExportOtp(json);
            case 9:
                return VaultApi.parseExportFile(json);
            case 10:
                return VaultApi.parseUpdate(json);
            case 11:
                return VaultApi.parseEmptyTrash(json);
            case 12:
                return VaultApi.parseUnlockTime(json);
            case 13:
                return VaultApi.parseDelete(json);
            case 14:
                return VaultApi.parseAttachSize(json);
            case 15:
                return VaultApi.parseChangeMaster(json);
            case 16:
                return VaultApi.parseRestoreEntry(json);
            case 17:
                return VaultApi.parseAttachAdd(json);
            case 18:
                return VaultApi.parseMove(json);
            case 19:
                return VaultApi.parseCreateTime(json);
            case 20:
                return VaultApi.parseVerifyMaster(json);
            // Any route outside 0 to 20, such as 21 or -1, is parsed as a group id.
            default:
                return VaultApi.parseGroupId(json);
        }
    }
}

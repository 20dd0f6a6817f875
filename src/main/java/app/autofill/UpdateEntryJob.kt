/*
 * Replaces the password on a stored vault entry while keeping the rest of it. execute loads the
 * entry with "vault.get", reveals each protected field that has a value and the TOTP secret one
 * call at a time, rebuilds the field list with plain values, then sends the whole entry to
 * "vault.update". Any failed load reports through emitLoadFailure and returns before anything is
 * written.
 */
package app.autofill

import app.autofill.credentials.MatchedEntry
import cloud.ralvifen.password.R
import cloud.ralvifen.password.core.ApiResult
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reloads [itemRef] together with its protected field values and TOTP secret, stores [password] on it
 * through "vault.update" and publishes the outcome on [viewModel].
 */
internal class UpdateEntryJob(
    private val itemRef: MatchedEntry,
    private val viewModel: EntryViewModel,
    private val password: String,
) {
    suspend fun execute() {
        val id = itemRef.id
        // Anything other than an Ok result holding a JSONObject ends the job as a load failure.
        val entryJson = (VaultRpc.callCore("vault.get", JSONObject().put("id", id)) { it } as? ApiResult.Ok)?.value as? JSONObject
            ?: return viewModel.emitLoadFailure(itemRef)
        val protectedValues = HashMap<String, String>()
        val fields = entryJson.optJSONArray("fields")
        // Only fields that are both protected and flagged has_value are collected. For example,
        // fields a (unprotected), b (protected, has a value) and c (protected, no value) give the
        // names [b].
        val names = if (fields == null) emptyList() else buildList {
            for (i in 0 until fields.length()) {
                val field = fields.optJSONObject(i)
                if (field != null && field.optBoolean("protected") && field.optBoolean("has_value")) add(field.optString("name"))
            }
        }
        for (name in names) {
            // Names are revealed with the "field:" prefix, so b is requested as "field:b". One
            // failed reveal stops the whole update.
            val value = (VaultRpc.revealField(id, "${EntryViewModel.FIELD_PREFIX}$name") as? ApiResult.Ok)?.value as? String
                ?: return viewModel.emitLoadFailure(itemRef)
            protectedValues[name] = value
        }
        // A failed TOTP reveal is not handled here. It gives null, which the check before the
        // update catches.
        val totp = if (!entryJson.optBoolean("has_totp")) null else (VaultRpc.revealField(id, EntryViewModel.TOTP_KEY) as? ApiResult.Ok)?.value as? String
        val rebuiltFields = JSONArray()
        val source = fields ?: JSONArray()
        for (i in 0 until source.length()) {
            val field = source.optJSONObject(i) ?: continue
            val name = field.optString("name")
            val isProtected = field.optBoolean("protected")
            val value = when {
                !isProtected -> field.optString("value")
                // A protected field with no stored value is written back as an empty string.
                !field.optBoolean("has_value") -> ""
                else -> protectedValues[name] ?: return viewModel.emitLoadFailure(itemRef)
            }
            rebuiltFields.put(JSONObject().put("name", name).put("value", value).put("protected", isProtected))
        }
        // An entry marked has_totp whose secret came back null or empty is never updated.
        if (entryJson.optBoolean("has_totp") && totp.isNullOrEmpty()) return viewModel.emitLoadFailure(itemRef)
        // Every property except password is copied from the loaded entry, and kind falls back to
        // "login".
        val entry = JSONObject()
            .put("kind", entryJson.optString("kind", "login"))
            .put("title", entryJson.optString("title"))
            .put("username", entryJson.optString("username"))
            .put("password", password)
            .put("url", entryJson.optString("url"))
            .put("notes", entryJson.optString("notes"))
            .put("tags", entryJson.optJSONArray("tags") ?: JSONArray())
            .put("fields", rebuiltFields)
            .put("totp", if (entryJson.optBoolean("has_totp")) totp else "")
            .put("expires_at", entryJson.optLong("expires_at", 0))
            .put("group_id", entryJson.optString("group_id"))
        // On Fail the update screen stays open and shows the message from the result.
        when (val result = VaultRpc.callCore("vault.update", JSONObject().put("id", id).put("entry", entry)) { }) {
            is ApiResult.Ok -> viewModel.events.value = EntryViewModel.EntryUiEventState.Done(viewModel.resolveString(R.string.entry_autofill_saved))
            is ApiResult.Fail -> viewModel.events.value = EntryViewModel.EntryUiEventState.EntryUpdateState(itemRef, error = result.message)
        }
    }
}

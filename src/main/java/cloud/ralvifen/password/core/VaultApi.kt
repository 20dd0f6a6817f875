package cloud.ralvifen.password.core

import app.vault.EntryDraft
import app.vault.ExpiryDates
import app.vault.GeneratorOptions

import java.time.ZoneId
import java.util.Base64

import org.json.JSONArray
import org.json.JSONObject

/**
 * Every `vault.*` core method as a suspending function, mapping the result JSON
 * to the typed model. Credentials are packed by [creds] into the
 * `{password, key_file_b64}` shape.
 */
object VaultApi {
  suspend fun status(): ApiResult<VaultStatus> = run("vault.status", parse = VaultParsers::status)

  suspend fun create(creds: VaultCreds, kdf: String): ApiResult<Long> =
    run("vault.create", creds(creds).put("kdf", kdf), ::parseCreateTime)

  suspend fun unlock(creds: VaultCreds): ApiResult<Long> =
    run("vault.unlock", creds(creds), ::parseUnlockTime)

  suspend fun lock(): ApiResult<Boolean> =
    run("vault.lock", parse = ::parseLock)

  suspend fun list(
    query: String,
    groupId: String?,
    kind: String?,
    trash: Boolean,
  ): ApiResult<List<VaultEntrySummary>> =
    run(
      "vault.list",
      JSONObject()
        .apply {
          // A blank query is left out and any other query is sent trimmed. An empty or null
          // groupId, a null kind and a false trash flag are also omitted rather than sent.
          if (query.isNotBlank()) put("query", query.trim())
          if (!groupId.isNullOrEmpty()) put("group_id", groupId)
          if (kind != null) put("kind", kind)
          if (trash) put("trash", true)
        },
      VaultParsers::list,
    )

  suspend fun get(id: String): ApiResult<VaultEntryDetail> =
    run("vault.get", JSONObject().put("id", id), VaultParsers::detail)

  suspend fun reveal(
    id: String,
    field: String,
  ): ApiResult<String> =
    run("vault.reveal", JSONObject().put("id", id).put("field", field), ::parseReveal)

  suspend fun totp(id: String): ApiResult<TotpCode> =
    run("vault.totp", JSONObject().put("id", id), VaultParsers::totp)

  suspend fun copy(
    id: String,
    field: String,
  ): ApiResult<CopyResult> =
    run("vault.copy", JSONObject().put("id", id).put("field", field), VaultParsers::copy)

  suspend fun groups(): ApiResult<List<VaultGroup>> = run("vault.groups", parse = VaultParsers::groups)

  /** Clamps length, word count and separator before sending the generator settings. */
  suspend fun generate(options: GeneratorOptions): ApiResult<GeneratedSecret> {
    val params = JSONObject()
    // Out-of-range settings are clamped, not rejected: length 2 becomes 4 and 300 becomes 256,
    // words 1 becomes 3, and a separator "::::::" is cut to "::::".
    val o =
      options.copy(
        length = options.length.coerceIn(4, 256),
        words = options.words.coerceIn(3, 20),
        separator = options.separator.take(4),
      )
    val fields: Map<String, Any> =
      if (o.passphrase) {
        // An empty separator is sent as "-". Only the keys of the chosen type are sent, so
        // password settings never go out with a passphrase request.
        mapOf(
          "type" to "passphrase",
          "words" to o.words,
          "separator" to o.separator.ifEmpty { "-" },
          "capitalize" to o.capitalize,
          "number" to o.number,
        )
      } else {
        mapOf(
          "type" to "password",
          "length" to o.length,
          "lower" to o.lower,
          "upper" to o.upper,
          "digits" to o.digits,
          "symbols" to o.symbols,
          "exclude_ambiguous" to o.excludeAmbiguous,
        )
      }
    for ((key, value) in fields) {
      params.put(key, value)
    }
    return run("vault.generate", params, VaultParsers::generated)
  }

  suspend fun strength(password: String): ApiResult<PasswordStrength> =
    run("vault.strength", JSONObject().put("password", password), VaultParsers::strength)

  suspend fun health(): ApiResult<VaultHealth> = run("vault.health", parse = VaultParsers::health)

  suspend fun history(id: String): ApiResult<List<VaultHistoryVersion>> =
    run("vault.history", JSONObject().put("id", id), VaultParsers::history)

  suspend fun historyRestore(id: String, index: Int): ApiResult<Unit> =
    run("vault.history_restore", JSONObject().put("id", id).put("index", index)) { }

  suspend fun backupList(): ApiResult<List<VaultBackup>> =
    run("vault.backup_list", parse = VaultParsers::backups)

  suspend fun backupNow(): ApiResult<VaultBackup> =
    run("vault.backup_now", parse = VaultParsers::backup)

  /** Restore preview; credentials are optional. */
  suspend fun restorePreview(name: String, creds: VaultCreds?): ApiResult<RestorePreview> =
    run("vault.restore_preview", JSONObject().put("name", name).also { if (creds != null) putCreds(it, creds) }, VaultParsers::restorePreview)

  /** Checks the named backup with the given credentials. */
  suspend fun backupVerify(name: String, creds: VaultCreds): ApiResult<BackupCheck> =
    run("vault.backup_verify", creds(creds).put("name", name), VaultParsers::backupCheck)

  suspend fun restoreEntry(id: String): ApiResult<Unit> =
    run("vault.restore_entry", JSONObject().put("id", id)) { }

  /** Restores from the named backup; a non-empty [ids] limits the restore to those entries. */
  suspend fun restore(name: String, mode: String, ids: List<String>, creds: VaultCreds?): ApiResult<MergeStats> =
    run(
      "vault.restore",
      JSONObject().put("name", name).put("mode", mode).also {
        // An empty ids list sends no "ids" key, so it does not limit the restore. Credentials are
        // added only when given.
        if (ids.isNotEmpty()) it.put("ids", JSONArray(ids))
        if (creds != null) putCreds(it, creds)
      },
      VaultParsers::stats,
    )

  /** Exports to [path]; [confirmCreds] go into the confirm_* fields. */
  suspend fun exportFile(path: String, confirmCreds: VaultCreds, vaultCreds: VaultCreds, kdf: String?): ApiResult<Unit> =
    run(
      "vault.export_file",
      JSONObject().put("path", path).also {
        // The confirm_* keys differ from password and key_file_b64, so both credential sets share
        // one object without overwriting each other.
        putCreds(it, confirmCreds, "confirm_password", "confirm_key_file_b64")
        putCreds(it, vaultCreds)
        if (kdf != null) it.put("kdf", kdf)
      },
    ) { }

  /** CSV export, confirmed through the confirm_* credential fields. */
  suspend fun exportCsv(path: String, creds: VaultCreds): ApiResult<Unit> =
    run(
      "vault.export_csv",
      JSONObject().put("path", path).also {
        putCreds(it, creds, "confirm_password", "confirm_key_file_b64")
      },
    ) { }

  suspend fun update(id: String, entry: EntryDraft): ApiResult<Unit> =
    run("vault.update", JSONObject().put("id", id).put("entry", entryJson(entry))) { }

  /** Creates a group under [parentId]; returns its id. */
  suspend fun groupAdd(parentId: String, name: String): ApiResult<String> =
    run("vault.group_add", JSONObject().put("parent_id", parentId).put("name", name), ::parseGroupId)

  /** Deletes an empty group. */
  suspend fun groupDelete(id: String): ApiResult<Unit> =
    run("vault.group_delete", JSONObject().put("id", id)) { }

  /** Moves an entry to [groupId]. */
  suspend fun move(id: String, groupId: String): ApiResult<Unit> =
    run("vault.move", JSONObject().put("id", id).put("group_id", groupId)) { }

  suspend fun add(entry: EntryDraft): ApiResult<String> =
    run("vault.add", JSONObject().put("entry", entryJson(entry)), ::parseAddId)

  /** Stores the autolock seconds as vault_autolock_s. */
  suspend fun setAutolock(secs: Int) = CoreApi.setSetting("vault_autolock_s", secs.toString())

  /** Stores the clipboard clear seconds as vault_clip_clear_s. */
  suspend fun setClipClear(secs: Int) = CoreApi.setSetting("vault_clip_clear_s", secs.toString())

  /** Deletes an entry; the result is the core's `permanent` flag. */
  suspend fun delete(id: String): ApiResult<Boolean> =
    run("vault.delete", JSONObject().put("id", id), ::parseDelete)

  /** Empties the trash; returns the removed count. */
  suspend fun emptyTrash(): ApiResult<Int> =
    run("vault.empty_trash", parse = ::parseEmptyTrash)

  /** Attaches the file at [path] to an entry. */
  suspend fun attachAdd(id: String, name: String, path: String): ApiResult<Unit> =
    run("vault.attach_add", JSONObject().put("id", id).put("name", name).put("path", path)) { }

  suspend fun attachRemove(id: String, name: String): ApiResult<Unit> =
    run("vault.attach_remove", JSONObject().put("id", id).put("name", name)) { }

  /** Saves a stored attachment to [path]; returns its size. */
  suspend fun attachGet(id: String, name: String, path: String): ApiResult<Long> =
    run("vault.attach_get", JSONObject().put("id", id).put("name", name).put("path", path), ::parseAttachSize)

  /** Imports a CSV file. */
  suspend fun importCsv(path: String): ApiResult<CsvImportResult> =
    run("vault.import_csv", JSONObject().put("path", path), VaultParsers::csvResult)

  /** Imports a Bitwarden JSON export. */
  suspend fun importBitwardenJson(path: String): ApiResult<BitwardenImportResult> =
    run("vault.import_bitwarden_json", JSONObject().put("path", path), VaultParsers::bitwardenResult)

  /** Imports a vault file opened with [creds]. */
  suspend fun importFile(path: String, creds: VaultCreds): ApiResult<MergeStats> =
    run("vault.import_file", creds(creds).put("path", path), VaultParsers::stats)

  /** Re-checks the master credentials. */
  suspend fun verifyMaster(creds: VaultCreds): ApiResult<Unit> =
    run("vault.verify_master", creds(creds)) { }

  /** Imports OTP payloads; returns the added, duplicate and unsupported counts. */
  suspend fun importOtp(payloads: List<String>, groupId: String?): ApiResult<Triple<Int, Int, Int>> =
    // A null groupId leaves group_id out of the request, because org.json drops a key that is put
    // with null.
    run("vault.otp_import", JSONObject().put("payloads", JSONArray(payloads)).put("group_id", groupId), ::parseImportResult)

  /** Exports OTP entries as links. */
  suspend fun exportOtp(id: String?, creds: VaultCreds): ApiResult<OtpExport> =
    run("vault.otp_export", creds(creds).put("id", id ?: ""), ::parseExportOtp)

  /** Changes the master credentials from [current] to [next]. */
  suspend fun changeMaster(current: VaultCreds, next: VaultCreds): ApiResult<Unit> =
    run(
      "vault.change_master",
      creds(current).put("new", creds(next)),
    ) {}

  // Result parsers of the methods above, by name (ApiRouter routes replies to them too).
  @JvmStatic fun parseCreateTime(o: JSONObject): Long = o.optLong("create_ms", 0L)

  @JvmStatic fun parseUnlockTime(o: JSONObject): Long = o.optLong("unlock_ms", 0L)

  @JvmStatic fun parseLock(o: JSONObject): Boolean = o.optBoolean("was_unlocked", false)

  @JvmStatic fun parseReveal(o: JSONObject): String = o.optString("value", "")

  @JvmStatic fun parseGroupId(o: JSONObject): String = o.optString("id", "")

  @JvmStatic fun parseAddId(o: JSONObject): String = o.optString("id", "")

  @JvmStatic fun parseDelete(o: JSONObject): Boolean = o.optBoolean("permanent", false)

  @JvmStatic fun parseEmptyTrash(o: JSONObject): Int = o.optInt("removed", 0)

  @JvmStatic fun parseAttachSize(o: JSONObject): Long = o.optLong("size", 0L)

  /** Missing counts read as 0. */
  @JvmStatic fun parseImportResult(o: JSONObject): Triple<Int, Int, Int> =
    Triple(o.optInt("added"), o.optInt("duplicates"), o.optInt("unsupported"))

  /** ApiRouter's routes of the methods above whose result is Unit. */
  @JvmStatic fun parseHistoryRestore(o: JSONObject): Any = Unit

  @JvmStatic fun parseRestoreEntry(o: JSONObject): Any = Unit

  @JvmStatic fun parseExportFile(o: JSONObject): Any = Unit

  @JvmStatic fun parseExportCsv(o: JSONObject): Any = Unit

  @JvmStatic fun parseUpdate(o: JSONObject): Any = Unit

  @JvmStatic fun parseMove(o: JSONObject): Any = Unit

  @JvmStatic fun parseAttachAdd(o: JSONObject): Any = Unit

  @JvmStatic fun parseAttachRemove(o: JSONObject): Any = Unit

  @JvmStatic fun parseVerifyMaster(o: JSONObject): Any = Unit

  @JvmStatic fun parseChangeMaster(o: JSONObject): Any = Unit

  @JvmStatic fun parseExportOtp(result: JSONObject): OtpExport {
    val entries = result.getJSONArray("entries")
    val list =
      List(entries.length()) { i ->
        val entry = entries.getJSONObject(i)
        // getJSONArray and getString throw when "entries" or a "link" is missing. Title,
        // username and skipped fall back to empty or 0 instead.
        OtpExportEntry(entry.optString("title"), entry.optString("username"), entry.getString("link"))
      }
    return OtpExport(list, result.optInt("skipped"))
  }

  private suspend fun <T> run(
    method: String,
    params: JSONObject = JSONObject(),
    parse: (JSONObject) -> T,
  ): ApiResult<T> {
    val r = CoreHost.call(method, params)
    // parse runs only on success, so a failed call never reads r.result. An exception thrown by
    // parse is not caught here and leaves this function instead of becoming a Fail.
    return if (r.ok) ApiResult.Ok(parse(r.result)) else ApiResult.Fail(r.errorCode, r.userMessage, r.retryAfterS)
  }

  /**
   * The password is always written under passwordKey. The key file is added only when present, as
   * standard padded Base64.
   */
  internal fun putCreds(
    into: JSONObject,
    creds: VaultCreds,
    passwordKey: String = "password",
    keyFileKey: String = "key_file_b64",
  ): JSONObject =
    into.put(passwordKey, creds.password).also { p -> creds.keyFile?.let { p.put(keyFileKey, b64(it)) } }

  private fun b64(bs: ByteArray): String = Base64.getEncoder().encodeToString(bs)

  private fun creds(c: VaultCreds): JSONObject = putCreds(JSONObject(), c)

  /** Entry JSON in the shape `vault.add` and `vault.update` take. */
  internal fun entryJson(d: EntryDraft, zone: ZoneId = ZoneId.systemDefault()): JSONObject =
    JSONObject()
      .put("kind", d.kind)
      .put("title", d.title.trim())
      .put("username", d.username)
      .put("password", d.password)
      .put("url", d.url.trim())
      .put("notes", d.notes)
      .put("tags", JSONArray(d.parseTags()))
      .put("totp", d.totp.trim())
      // no parsed expiry is sent as 0
      .put("expires_at", ExpiryDates.parseExpiryEpoch(d.expires, zone) ?: 0L)
      .put("group_id", d.groupId)
      .put(
        "fields",
        JSONArray().apply {
          // Field names are trimmed, like title, url and totp. Field values, username, password
          // and notes go out unchanged.
          d.fields.forEach { f ->
            put(JSONObject().put("name", f.name.trim()).put("value", f.value).put("protected", f.sensitive))
          }
        },
      )

}

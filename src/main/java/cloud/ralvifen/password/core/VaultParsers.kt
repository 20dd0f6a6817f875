/*
 * Turns the core's JSON replies into Kotlin models, with one public function per reply shape, each
 * taking an already parsed JSONObject. Every read uses an opt* lookup with a fallback, so a
 * missing or mistyped field yields an empty string, 0, false or an empty list instead of an
 * exception. Arrays go through the private helpers objects and strings, and nested parts reuse
 * strength, diff, issues and kdfOrNull. The object keeps no state, so its functions can be called
 * in any order.
 */
package cloud.ralvifen.password.core

import org.json.JSONArray
import org.json.JSONObject

/** JSON-Antworten des Kerns in Kotlin-Modelle übersetzen. Felder sind absent-tolerant (optional). */
object VaultParsers {

    /**
     * entries and keyFile stay null when absent, so "missing" differs from 0 or false.
     * Other absent fields fall back to 300 s autolock and 20 s clipboard clear.
     */
    fun status(o: JSONObject): VaultStatus = VaultStatus(
        exists = o.optBoolean("exists", false),
        unlocked = o.optBoolean("unlocked", false),
        autolockS = o.optInt("autolock_s", 300),
        clipClearS = o.optInt("clip_clear_s", 20),
        retryAfterS = o.optInt("retry_after_s", 0),
        entries = if (o.has("entries")) o.optInt("entries") else null,
        kdf = kdfOrNull(o, "kdf"),
        backups = o.optInt("backups", 0),
        lastManualBackupAt = o.optLong("last_manual_backup_at", 0L),
        keyFile = if (o.has("key_file")) o.optBoolean("key_file") else null,
    )

    /**
     * Reads the "entries" array; an absent array or items that are not objects give fewer
     * summaries, never an error.
     */
    fun list(o: JSONObject): List<VaultEntrySummary> =
        objects(o.optJSONArray("entries")).map(::summary)

    /**
     * Arguments are positional, so their order must follow VaultEntrySummary's parameters;
     * swapping two of the String or Boolean values would still compile.
     */
    fun summary(o: JSONObject): VaultEntrySummary = VaultEntrySummary(
        o.optString("id", ""),
        o.optString("group_id", ""),
        o.optString("kind", "login"),
        o.optString("title", ""),
        o.optString("username", ""),
        o.optString("url", ""),
        strings(o.optJSONArray("tags")),
        o.optBoolean("has_totp", false),
        o.optBoolean("has_attachments", false),
        o.optLong("modified_at", 0L),
        o.optLong("expires_at", 0L),
        o.optBoolean("in_trash", false),
        o.optBoolean("has_password", false),
    )

    /**
     * An absent kind falls back to "login", and an absent password_strength object yields 0 bits
     * labelled very_weak through strength.
     */
    fun detail(o: JSONObject): VaultEntryDetail = VaultEntryDetail(
        id = o.optString("id", ""),
        groupId = o.optString("group_id", ""),
        kind = o.optString("kind", "login"),
        title = o.optString("title", ""),
        username = o.optString("username", ""),
        url = o.optString("url", ""),
        notes = o.optString("notes", ""),
        tags = strings(o.optJSONArray("tags")),
        fields = objects(o.optJSONArray("fields")).map {
            // has_value is read independently of value, so the two are not cross-checked here.
            VaultField(it.optString("name", ""), it.optString("value", ""),
                it.optBoolean("protected", false), it.optBoolean("has_value", false))
        },
        hasPassword = o.optBoolean("has_password", false),
        hasTotp = o.optBoolean("has_totp", false),
        expiresAt = o.optLong("expires_at", 0L),
        createdAt = o.optLong("created_at", 0L),
        modifiedAt = o.optLong("modified_at", 0L),
        attachments = objects(o.optJSONArray("attachments")).map {
            // Only name and size are read for each attachment; an absent size becomes 0.
            VaultAttachment(it.optString("name", ""), it.optLong("size", 0L))
        },
        historyCount = o.optInt("history", 0),
        inTrash = o.optBoolean("in_trash", false),
        strength = strength(o.optJSONObject("password_strength")),
    )


    /**
     * Uses the same strength parsing as detail, but here the nested object sits under "strength".
     */
    fun generated(o: JSONObject): GeneratedSecret = GeneratedSecret(
        value = o.optString("value", ""),
        strength = strength(o.optJSONObject("strength")),
    )

    /**
     * Takes a nullable object so callers can pass optJSONObject results directly; null gives 0.0
     * bits and "very_weak", as does an object lacking those keys.
     */
    fun strength(o: JSONObject?): PasswordStrength = PasswordStrength(
        bits = o?.optDouble("bits", 0.0) ?: 0.0,
        label = o?.optString("label", "very_weak") ?: "very_weak",
    )

    /**
     * Accepts both reply layouts: {"stats":{"entries_added":2}} reads the nested object, while a
     * flat {"entries_added":2} is read from o itself; either way entriesAdded is 2 and the other
     * counts are 0.
     */
    fun stats(o: JSONObject): MergeStats {
        val s = o.optJSONObject("stats") ?: o
        return MergeStats(
            entriesAdded = s.optInt("entries_added", 0),
            entriesUpdated = s.optInt("entries_updated", 0),
            entriesRemoved = s.optInt("entries_removed", 0),
            entriesMoved = s.optInt("entries_moved", 0),
            groupsAdded = s.optInt("groups_added", 0),
            groupsRemoved = s.optInt("groups_removed", 0),
        )
    }

    fun totp(o: JSONObject): TotpCode = TotpCode(
        code = o.optString("code", ""),
        secondsLeft = o.optInt("seconds_left", 0),
    )

    /**
     * clearAfterS defaults to 0 here, unlike status, whose clip_clear_s default is 20.
     */
    fun copy(o: JSONObject): CopyResult = CopyResult(
        value = o.optString("value", ""),
        clearAfterS = o.optInt("clear_after_s", 0),
    )

    /**
     * Each group's entries count and is_trash flag come straight from the reply; nothing here
     * checks that parentId names a listed group.
     */
    fun groups(o: JSONObject): List<VaultGroup> =
        objects(o.optJSONArray("groups")).map {
            VaultGroup(
                id = it.optString("id", ""),
                parentId = it.optString("parent_id", ""),
                name = it.optString("name", ""),
                path = it.optString("path", ""),
                entries = it.optInt("entries", 0),
                isTrash = it.optBoolean("is_trash", false),
            )
        }

    // ---------- Backups ----------

    fun backups(o: JSONObject): List<VaultBackup> =
        objects(o.optJSONArray("backups")).map(::backup)

    /**
     * Positional like summary, in the order name, time, size, reason, so a reordered constructor
     * would swap the two Long values without a compile error.
     */
    fun backup(o: JSONObject): VaultBackup = VaultBackup(
        o.optString("name", ""),
        o.optLong("time", 0L),
        o.optLong("size", 0L),
        o.optString("reason", ""),
    )

    /**
     * Also positional: entries, groups, in_trash count, then modified_at.
     */
    fun backupCheck(o: JSONObject): BackupCheck = BackupCheck(
        o.optInt("entries", 0),
        o.optInt("groups", 0),
        o.optInt("in_trash", 0),
        o.optLong("modified_at", 0L),
    )

    // ---------- Restore preview ----------

    fun restorePreview(o: JSONObject): RestorePreview = RestorePreview(
        onlyInBackup = diff(o.optJSONArray("only_in_backup")),
        onlyInCurrent = diff(o.optJSONArray("only_in_current")),
        changed = diff(o.optJSONArray("changed")),
        same = o.optInt("same", 0),
    )

    // ---------- Gesundheits-Check ----------

    fun health(o: JSONObject): VaultHealth = VaultHealth(
        weak = issues(o.optJSONArray("weak")),
        reused = issues(o.optJSONArray("reused")),
        old = issues(o.optJSONArray("old")),
        expired = issues(o.optJSONArray("expired")),
        withoutTotp = o.optInt("without_totp", 0),
        total = o.optInt("total", 0),
    )

    // ---------- Historie & Import ----------

    fun history(o: JSONObject): List<VaultHistoryVersion> {
        // Versions keep the array's order; nothing here sorts them by index or modifiedAt.
        return objects(o.optJSONArray("versions")).map { v ->
            VaultHistoryVersion(
                index = v.optInt("index", 0),
                modifiedAt = v.optLong("modified_at", 0L),
                title = v.optString("title", ""),
                username = v.optString("username", ""),
                url = v.optString("url", ""),
            )
        }
    }

    fun csvResult(o: JSONObject): CsvImportResult = CsvImportResult(
        o.optInt("added", 0), o.optInt("skipped", 0))

    /**
     * optInt without a fallback also gives 0 for an absent or non-numeric key, so both import
     * results default the same way.
     */
    fun bitwardenResult(o: JSONObject): BitwardenImportResult = BitwardenImportResult(
        o.optInt("added"), o.optInt("skipped"), o.optInt("passkeys_skipped"))

    /**
     * Shared by all three restorePreview lists; an absent array gives an empty list.
     */
    private fun diff(arr: JSONArray?): List<DiffItem> =
        objects(arr).map { DiffItem(it.optString("id", ""), it.optString("title", ""),
            it.optLong("modified_at", 0L)) }

    /**
     * Used for all four health categories; an absent id, title or info becomes an empty string.
     */
    private fun issues(arr: JSONArray?): List<HealthIssue> =
        objects(arr).map { HealthIssue(it.optString("id", ""), it.optString("title", ""),
            it.optString("info", "")) }

    // ---------- Baustein ----------

    // Akzeptiert sowohl großgeschriebene als auch snake_case-Schlüssel.
    private fun kdfOrNull(o: JSONObject, key: String): VaultKdfInfo? = o.optJSONObject(key)?.let {
        // When both spellings are present, the capitalised key wins; when neither is, optLong and
        // optInt give 0. A missing kdf object makes the whole result null.
        VaultKdfInfo(
            memoryMiB = it.optLong(if (it.has("MemoryMiB")) "MemoryMiB" else "memory_mib"),
            iterations = it.optLong(if (it.has("Iterations")) "Iterations" else "iterations"),
            parallelism = it.optInt(if (it.has("Parallelism")) "Parallelism" else "parallelism"),
        )
    }

    /**
     * Skips any element that is not an object, so [{…}, 5, {…}] yields two objects and their
     * positions no longer match the array's indexes.
     */
    private fun objects(arr: JSONArray?): List<JSONObject> {
        if (arr == null) return emptyList()
        return (0 until arr.length()).mapNotNull { arr.optJSONObject(it) }
    }

    /**
     * Unlike objects, keeps one item per element, so the list length always equals the array
     * length.
     */
    private fun strings(arr: JSONArray?): List<String> {
        if (arr == null) return emptyList()
        return (0 until arr.length()).map { arr.optString(it, "") }
    }
}

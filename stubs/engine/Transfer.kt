// Part of the core's JVM replacement (stubs/): imports and exports by file path —
// vault.import_csv (header-named columns of common exports and of export_csv, parsed by
// commons-csv), import_bitwarden_json (unencrypted Bitwarden exports), import_file (another
// .kdbx, merged), export_file (a .kdbx copy under its own credentials) and export_csv.
package engine

import java.io.File
import java.io.IOException
import java.io.StringReader
import org.apache.commons.csv.CSVFormat
import org.apache.commons.csv.CSVPrinter
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class Transfer(private val vault: Vault) {
    private val engine get() = vault.engine

    fun registerAll() {
        engine.register("vault.import_csv") { importCsv(it) }
        engine.register("vault.import_bitwarden_json") { importBitwarden(it) }
        engine.register("vault.import_file") { importFile(it) }
        engine.register("vault.export_file") { exportFile(it) }
        engine.register("vault.export_csv") { exportCsv(it) }
    }

    private fun read(p: JSONObject): ByteArray {
        val file = File(p.getString("path"))
        if (!file.isFile) throw CoreError("INVALID", "no file at path")
        if (file.length() > MAX_IMPORT) throw CoreError("TOO_LARGE", "file over 64 MiB")
        return file.readBytes()
    }

    private fun text(p: JSONObject) = String(read(p), Charsets.UTF_8).removePrefix("\uFEFF")

    /**
     * Adds the entry inputs of [rows] (each with an optional `group` path) as new entries, after an
     * `import` backup; rows that the entry checks refuse are skipped. Returns (added, skipped).
     */
    private fun addAll(rows: List<JSONObject>, skippedBefore: Int): Pair<Int, Int> {
        vault.session()
        val entries = rows.mapNotNull { row ->
            val e = Entry()
            try {
                Entries.fill(e, row)
                e to row.optString("group")
            } catch (err: CoreError) {
                null
            }
        }
        if (entries.isNotEmpty()) {
            vault.change("import", backup = "import") { s ->
                for ((e, group) in entries) {
                    e.groupId = groupPath(s.model, group)
                    e.created = engine.now()
                    e.modified = e.created
                    s.model.entries[e.id] = e
                }
            }
        }
        return entries.size to skippedBefore + rows.size - entries.size
    }

    /** The group at the `/`-separated [path] below the root, made where missing ("" = root). */
    private fun groupPath(m: Model, path: String): String {
        var parent = m.rootId
        val parts = path.split('/').map { it.trim() }.filter { it.isNotEmpty() }
        for ((i, name) in parts.withIndex()) {
            if (i == 0 && parts.size > 1 && name == m.groups.getValue(m.rootId).name) continue
            parent = m.groups.values.find { it.parentId == parent && it.name == name && !m.groupInTrash(it.id) }?.id
                ?: Group(name = name, parentId = parent).also { m.groups[it.id] = it }.id
        }
        return parent
    }

    private fun importCsv(p: JSONObject): JSONObject {
        vault.session()
        val records = try {
            CSVFormat.RFC4180.builder().setIgnoreSurroundingSpaces(false).build().parse(StringReader(text(p))).records
        } catch (e: Exception) {
            throw CoreError("INVALID", "not a CSV file")
        }
        if (records.isEmpty()) throw CoreError("INVALID", "empty CSV")
        val header = records[0].toList().map { it.trim().lowercase() }
        fun col(vararg names: String) = names.firstNotNullOfOrNull { n -> header.indexOf(n).takeIf { it >= 0 } }
        val cols = mapOf(
            "title" to col("title", "name", "account"),
            "username" to col("username", "login_username", "user name", "login", "email"),
            "password" to col("password", "login_password"),
            "url" to col("url", "login_uri", "uri", "website", "web site"),
            "notes" to col("notes", "note", "extra", "comments"),
            "totp" to col("totp", "login_totp", "otp", "otpauth"),
            "group" to col("group", "folder"),
            "tags" to col("tags"),
            "kind" to col("kind", "type"),
            "expires_at" to col("expires_at"),
            "fields" to col("fields"),
        )
        if (listOf("title", "username", "password", "url").all { cols[it] == null }) throw CoreError("INVALID", "no known columns")
        val rows = ArrayList<JSONObject>()
        var skipped = 0
        for (r in records.drop(1)) {
            val v = { key: String -> cols[key]?.let { if (it < r.size()) r.get(it) else "" }.orEmpty() }
            val url = v("url").trim()
            val username = v("username")
            if (listOf(v("title"), username, v("password"), url, v("notes")).all { it.isBlank() }) {
                skipped++
                continue
            }
            val kind = when (val k = v("kind").trim().lowercase()) {
                "", "login", "1" -> "login"
                "note", "securenote", "2" -> "note"
                "apikey", "secret" -> k
                else -> "secret"
            }
            rows.add(
                JSONObject().put("kind", kind)
                    .put("title", v("title").ifBlank { hostOf(url) }.ifBlank { username })
                    .put("username", username).put("password", v("password")).put("url", url)
                    .put("notes", v("notes")).put("totp", v("totp"))
                    .put("tags", JSONArray(v("tags").split(',', ';').map { it.trim() }.filter { it.isNotEmpty() }))
                    .put("expires_at", v("expires_at").trim().toLongOrNull() ?: 0)
                    .put("fields", runCatching { JSONArray(v("fields")) }.getOrDefault(JSONArray()))
                    .put("group", v("group")),
            )
        }
        val (added, skippedAll) = addAll(rows, skipped)
        return JSONObject().put("added", added).put("skipped", skippedAll)
    }

    private fun importBitwarden(p: JSONObject): JSONObject {
        vault.session()
        val doc = try {
            JSONObject(text(p))
        } catch (e: JSONException) {
            throw CoreError("INVALID", "not a JSON file")
        }
        if (doc.optBoolean("encrypted")) throw CoreError("VAULT_UNSUPPORTED", "encrypted Bitwarden export")
        val folders = HashMap<String, String>()
        doc.optJSONArray("folders")?.let { a -> for (i in 0 until a.length()) a.optJSONObject(i)?.let { folders[it.optString("id")] = it.optString("name") } }
        val items = doc.optJSONArray("items") ?: throw CoreError("INVALID", "no items")
        val rows = ArrayList<JSONObject>()
        var passkeys = 0
        var skipped = 0
        for (i in 0 until items.length()) {
            val item = items.optJSONObject(i)
            if (item == null) {
                skipped++
                continue
            }
            val fields = JSONArray()
            item.optJSONArray("fields")?.let { a ->
                for (j in 0 until a.length()) {
                    val f = a.optJSONObject(j) ?: continue
                    if (f.optInt("type") == 3) continue // linked fields hold no value
                    fields.put(JSONObject().put("name", f.optString("name")).put("value", f.optString("value")).put("protected", f.optInt("type") == 1))
                }
            }
            val login = item.optJSONObject("login")
            passkeys += login?.optJSONArray("fido2Credentials")?.length() ?: 0
            val uris = login?.optJSONArray("uris")
            val url = uris?.optJSONObject(0)?.optString("uri").orEmpty()
            uris?.let { for (j in 1 until it.length()) fields.put(JSONObject().put("name", "URL $j").put("value", it.optJSONObject(j)?.optString("uri").orEmpty())) }
            for (part in listOf("card", "identity")) {
                item.optJSONObject(part)?.let { o ->
                    for (k in o.keySet().sorted()) {
                        val value = o.opt(k)
                        if (value is String && value.isNotEmpty()) fields.put(JSONObject().put("name", k).put("value", value).put("protected", k in setOf("number", "code", "ssn", "passportNumber", "licenseNumber")))
                    }
                }
            }
            rows.add(
                JSONObject()
                    .put("kind", when (item.optInt("type")) { 1 -> "login"; 2 -> "note"; else -> "secret" })
                    .put("title", item.optString("name").ifBlank { hostOf(url) })
                    .put("username", login?.optString("username").orEmpty())
                    .put("password", login?.optString("password").orEmpty())
                    .put("url", url)
                    .put("totp", login?.optString("totp").orEmpty())
                    .put("notes", item.optString("notes").takeIf { !item.isNull("notes") }.orEmpty())
                    .put("fields", fields)
                    .put("group", folders[item.optString("folderId")].orEmpty()),
            )
        }
        val (added, skippedAll) = addAll(rows, skipped)
        return JSONObject().put("added", added).put("skipped", skippedAll).put("passkeys_skipped", passkeys)
    }

    private fun importFile(p: JSONObject): JSONObject {
        vault.session()
        val other = Kdbx.open(read(p), vault.creds(p)).model
        val stats = vault.change("merge", backup = "merge") { s -> Backups.merge(s.model, other, null, engine.now()) }
        return JSONObject().put("stats", stats)
    }

    private fun exportFile(p: JSONObject): JSONObject {
        val s = vault.session()
        vault.verify(p, "confirm_password", "confirm_key_file_b64")
        val key = vault.creds(p)
        val kdf = if (p.optString("kdf").isNotEmpty()) {
            (KdfLevel.of(p.getString("kdf")) ?: throw CoreError("INVALID", "kdf must be low, standard or high")).params()
        } else {
            s.kdf.copy().also { it.putByteArray("S", java.security.SecureRandom().generateSeed(32)) }
        }
        write(p) { out -> Kdbx.write(s.model, key, kdf, null, out) }
        return JSONObject()
    }

    private fun exportCsv(p: JSONObject): JSONObject {
        val s = vault.session()
        vault.verify(p, "confirm_password", "confirm_key_file_b64")
        val m = s.model
        write(p) { out ->
            val printer = CSVPrinter(out.writer(Charsets.UTF_8), CSVFormat.RFC4180)
            printer.printRecord(CSV_COLUMNS)
            for (e in m.entries.values.filter { !m.inTrash(it) }) {
                val fields = JSONArray()
                e.strings.filter { (k, _) -> k !in Entry.STANDARD && k != Entry.OTP }
                    .forEach { (k, v) -> fields.put(JSONObject().put("name", k).put("value", v.value).put("protected", v.protected)) }
                printer.printRecord(
                    e.kind, m.path(e.groupId), e.str(Entry.TITLE), e.str(Entry.USERNAME), e.str(Entry.PASSWORD),
                    e.str(Entry.URL), e.str(Entry.NOTES), e.tags.joinToString(","), e.str(Entry.OTP), e.expires,
                    if (fields.length() == 0) "" else fields.toString(),
                )
            }
            printer.flush()
        }
        return JSONObject()
    }

    /** Overwrites the file at [p].path with what [body] writes. */
    private fun write(p: JSONObject, body: (java.io.OutputStream) -> Unit) {
        try {
            File(p.getString("path")).outputStream().use(body)
        } catch (e: IOException) {
            throw Vault.ioError(e)
        }
    }

    companion object {
        private const val MAX_IMPORT = 64L shl 20
        private val CSV_COLUMNS = listOf("kind", "group", "title", "username", "password", "url", "notes", "tags", "totp", "expires_at", "fields")

        fun hostOf(url: String): String =
            url.substringAfter("://").substringBefore('/').substringBefore('?').substringAfterLast('@').substringBefore(':')
    }
}

// Part of the core's JVM replacement (stubs/): entries, groups, the recycle bin, history and
// attachments — vault.list, get, add, update, move, delete, restore_entry, empty_trash, reveal,
// copy, groups, group_add, group_delete, history, history_restore, attach_add, attach_remove,
// attach_get — and the entry input that imports share ([Entries.fill]).
package engine

import java.io.File
import java.io.IOException
import org.json.JSONArray
import org.json.JSONObject

class Entries(private val vault: Vault) {
    private val engine get() = vault.engine

    fun registerAll() {
        engine.register("vault.list") { list(it) }
        engine.register("vault.get") { p -> vault.session().model.let { detail(it, entry(it, p)) } }
        engine.register("vault.add") { add(it) }
        engine.register("vault.update") { update(it) }
        engine.register("vault.move") { move(it) }
        engine.register("vault.delete") { delete(it) }
        engine.register("vault.restore_entry") { restoreEntry(it) }
        engine.register("vault.empty_trash") { emptyTrash() }
        engine.register("vault.reveal") { p -> vault.session().model.let { JSONObject().put("value", reveal(entry(it, p), p.getString("field"))) } }
        engine.register("vault.copy") { copy(it) }
        engine.register("vault.groups") { groups() }
        engine.register("vault.group_add") { groupAdd(it) }
        engine.register("vault.group_delete") { groupDelete(it) }
        engine.register("vault.history") { history(it) }
        engine.register("vault.history_restore") { historyRestore(it) }
        engine.register("vault.attach_add") { attachAdd(it) }
        engine.register("vault.attach_remove") { attachRemove(it) }
        engine.register("vault.attach_get") { attachGet(it) }
    }

    private fun list(p: JSONObject): JSONObject {
        val m = vault.session().model
        val query = p.optString("query").trim().lowercase()
        val group = p.optString("group_id")
        val kind = p.optString("kind")
        val trash = p.optBoolean("trash")
        val out = JSONArray()
        for (e in m.entries.values) {
            if (m.inTrash(e) != trash) continue
            if (group.isNotEmpty() && e.groupId != groupOf(m, group)) continue
            if (kind.isNotEmpty() && e.kind != kind) continue
            if (query.isNotEmpty() && listOf(e.str(Entry.TITLE), e.str(Entry.USERNAME), e.str(Entry.URL), e.str(Entry.NOTES))
                    .plus(e.tags).none { it.lowercase().contains(query) }
            ) continue
            out.put(summary(m, e))
        }
        return JSONObject().put("entries", out)
    }

    private fun summary(m: Model, e: Entry): JSONObject = JSONObject()
        .put("id", e.id)
        .put("group_id", wireGroup(m, e.groupId))
        .put("kind", e.kind)
        .put("title", e.str(Entry.TITLE))
        .put("username", e.str(Entry.USERNAME))
        .put("url", e.str(Entry.URL))
        .put("tags", JSONArray(e.tags))
        .put("has_totp", e.str(Entry.OTP).isNotEmpty())
        .put("has_attachments", e.binaries.isNotEmpty())
        .put("modified_at", e.modified)
        .put("expires_at", e.expires)
        .put("in_trash", m.inTrash(e))
        .put("has_password", e.str(Entry.PASSWORD).isNotEmpty())

    private fun detail(m: Model, e: Entry): JSONObject {
        val fields = JSONArray()
        for ((name, v) in e.strings) {
            if (name in Entry.STANDARD || name == Entry.OTP) continue
            fields.put(
                JSONObject().put("name", name).put("value", if (v.protected) "" else v.value)
                    .put("protected", v.protected).put("has_value", v.value.isNotEmpty()),
            )
        }
        val attachments = JSONArray()
        e.binaries.forEach { (name, bytes) -> attachments.put(JSONObject().put("name", name).put("size", bytes.size)) }
        val o = summary(m, e)
            .put("notes", e.str(Entry.NOTES))
            .put("fields", fields)
            .put("created_at", e.created)
            .put("attachments", attachments)
            .put("history", e.history.size)
        if (e.str(Entry.PASSWORD).isNotEmpty()) o.put("password_strength", Secrets.strength(e.str(Entry.PASSWORD)))
        return o
    }

    private fun add(p: JSONObject): JSONObject {
        val input = p.getJSONObject("entry")
        val id = vault.change("add") { s ->
            val m = s.model
            val e = Entry()
            fill(e, input)
            e.groupId = liveGroup(m, input.optString("group_id"))
            e.created = engine.now()
            e.modified = e.created
            m.entries[e.id] = e
            e.id
        }
        return JSONObject().put("id", id)
    }

    private fun update(p: JSONObject): JSONObject {
        val input = p.getJSONObject("entry")
        vault.change("update") { s ->
            val e = entry(s.model, p)
            pushHistory(e)
            fill(e, input)
            e.modified = engine.now()
        }
        return JSONObject()
    }

    private fun move(p: JSONObject): JSONObject {
        val m = vault.session().model
        val e = entry(m, p)
        if (m.inTrash(e)) throw CoreError("INVALID", "the entry is in the recycle bin")
        val target = liveGroup(m, p.getString("group_id"))
        if (target != e.groupId) vault.change("move") { e.groupId = target }
        return JSONObject()
    }

    private fun delete(p: JSONObject): JSONObject {
        val m = vault.session().model
        val e = entry(m, p)
        val permanent = m.inTrash(e)
        if (permanent) {
            vault.change("delete", backup = "delete") { s -> s.model.entries.remove(e.id) }
        } else {
            vault.change("trash") { s ->
                e.custom[Entry.PREVIOUS_GROUP] = e.groupId
                e.groupId = recycleBin(s.model)
            }
        }
        return JSONObject().put("permanent", permanent)
    }

    private fun restoreEntry(p: JSONObject): JSONObject {
        val m = vault.session().model
        val e = entry(m, p)
        if (!m.inTrash(e)) return JSONObject()
        vault.change("restore") {
            val previous = e.custom.remove(Entry.PREVIOUS_GROUP).orEmpty()
            e.groupId = if (previous in m.groups && !m.groupInTrash(previous)) previous else m.rootId
        }
        return JSONObject()
    }

    private fun emptyTrash(): JSONObject {
        val m = vault.session().model
        val gone = m.entries.values.filter { m.inTrash(it) }.map { it.id }
        val groups = m.groups.keys.filter { it != m.recycleBinId && m.groupInTrash(it) }
        if (gone.isNotEmpty() || groups.isNotEmpty()) {
            vault.change("delete", backup = "delete") { s ->
                gone.forEach { s.model.entries.remove(it) }
                groups.forEach { s.model.groups.remove(it) }
            }
        }
        return JSONObject().put("removed", gone.size)
    }

    private fun copy(p: JSONObject): JSONObject {
        val e = entry(vault.session().model, p)
        val field = p.getString("field")
        val value = if (field == "totp") Otp.code(e, engine.now()).getString("code") else reveal(e, field)
        return JSONObject().put("value", value).put("clear_after_s", vault.setting(Vault.CLIP_CLEAR, 20))
    }

    private fun groups(): JSONObject {
        val m = vault.session().model
        val out = JSONArray()
        for (g in m.groups.values) {
            if (g.id == m.rootId) continue
            out.put(
                JSONObject().put("id", g.id).put("parent_id", wireGroup(m, g.parentId)).put("name", g.name)
                    .put("path", m.path(g.id)).put("entries", m.entries.values.count { it.groupId == g.id })
                    .put("is_trash", m.groupInTrash(g.id)),
            )
        }
        return JSONObject().put("groups", out)
    }

    private fun groupAdd(p: JSONObject): JSONObject {
        val name = p.getString("name").trim()
        if (name.isEmpty() || name.toByteArray().size > MAX_NAME) throw CoreError("INVALID", "bad group name")
        val id = vault.change("group") { s ->
            val m = s.model
            val parent = liveGroup(m, p.optString("parent_id"))
            if (m.groups.values.any { it.parentId == parent && it.name.equals(name, true) }) {
                throw CoreError("VAULT_EXISTS", "a group of that name exists there")
            }
            Group(name = name, parentId = parent).also {
                it.created = engine.now()
                it.modified = it.created
                m.groups[it.id] = it
            }.id
        }
        return JSONObject().put("id", id)
    }

    private fun groupDelete(p: JSONObject): JSONObject {
        val m = vault.session().model
        val id = p.getString("id")
        if (id !in m.groups) throw CoreError("VAULT_NOT_FOUND", "no such group")
        if (id == m.rootId || id == m.recycleBinId) throw CoreError("INVALID", "the root and the recycle bin stay")
        if (m.entries.values.any { it.groupId == id } || m.groups.values.any { it.parentId == id }) {
            throw CoreError("VAULT_NOT_EMPTY", "the group holds entries or groups")
        }
        vault.change("group") { s -> s.model.groups.remove(id) }
        return JSONObject()
    }

    private fun history(p: JSONObject): JSONObject {
        val e = entry(vault.session().model, p)
        val out = JSONArray()
        for (i in e.history.indices.reversed()) {
            val h = e.history[i]
            out.put(
                JSONObject().put("index", i).put("modified_at", h.modified).put("title", h.str(Entry.TITLE))
                    .put("username", h.str(Entry.USERNAME)).put("url", h.str(Entry.URL)),
            )
        }
        return JSONObject().put("versions", out)
    }

    private fun historyRestore(p: JSONObject): JSONObject {
        vault.change("history") { s ->
            val e = entry(s.model, p)
            val old = e.history.getOrNull(p.getInt("index")) ?: throw CoreError("VAULT_NOT_FOUND", "no such version")
            pushHistory(e)
            e.setContent(old)
            e.modified = engine.now()
        }
        return JSONObject()
    }

    private fun attachAdd(p: JSONObject): JSONObject {
        val name = p.getString("name")
        if (name.isBlank() || name.toByteArray().size > MAX_NAME) throw CoreError("INVALID", "bad attachment name")
        val file = File(p.getString("path"))
        if (!file.isFile) throw CoreError("INVALID", "no file at path")
        if (file.length() > MAX_ATTACHMENT) throw CoreError("TOO_LARGE", "attachment over ${MAX_ATTACHMENT shr 20} MiB")
        vault.change("attach") { s ->
            val e = entry(s.model, p)
            if (name in e.binaries) throw CoreError("VAULT_EXISTS", "an attachment of that name exists")
            pushHistory(e)
            e.binaries[name] = file.readBytes()
            e.modified = engine.now()
        }
        return JSONObject()
    }

    private fun attachRemove(p: JSONObject): JSONObject {
        val name = p.getString("name")
        vault.change("attach") { s ->
            val e = entry(s.model, p)
            if (name !in e.binaries) throw CoreError("VAULT_NOT_FOUND", "no such attachment")
            pushHistory(e)
            e.binaries.remove(name)
            e.modified = engine.now()
        }
        return JSONObject()
    }

    private fun attachGet(p: JSONObject): JSONObject {
        val e = entry(vault.session().model, p)
        val bytes = e.binaries[p.getString("name")] ?: throw CoreError("VAULT_NOT_FOUND", "no such attachment")
        try {
            File(p.getString("path")).writeBytes(bytes)
        } catch (e: IOException) {
            throw Vault.ioError(e)
        }
        return JSONObject().put("size", bytes.size)
    }

    companion object {
        private val KINDS = setOf("login", "apikey", "secret", "note")
        private val RESERVED = setOf("title", "username", "password", "url", "notes", "otp")
        private const val MAX_VALUE = 262_144
        private const val MAX_ITEMS = 100
        private const val MAX_NAME = 200
        private const val MAX_FIELD_NAME = 128
        private const val MAX_ATTACHMENT = 16 shl 20

        /** The entry [p].id of [m]; VAULT_NOT_FOUND when there is none. */
        fun entry(m: Model, p: JSONObject): Entry = m.entries[p.getString("id")] ?: throw CoreError("VAULT_NOT_FOUND", "no such entry")

        /** A group id of the wire ("" = root) as a model id. */
        fun groupOf(m: Model, id: String) = id.ifEmpty { m.rootId }

        fun wireGroup(m: Model, id: String) = if (id == m.rootId) "" else id

        /** A group that can hold live entries: VAULT_NOT_FOUND if unknown, INVALID in the recycle bin. */
        fun liveGroup(m: Model, id: String): String {
            val g = groupOf(m, id)
            if (g !in m.groups) throw CoreError("VAULT_NOT_FOUND", "no such group")
            if (m.groupInTrash(g)) throw CoreError("INVALID", "that group is the recycle bin")
            return g
        }

        /** The recycle bin, made under the root the first time. */
        fun recycleBin(m: Model): String {
            if (m.recycleBinId in m.groups) return m.recycleBinId
            val bin = Group(name = "Recycle Bin", parentId = m.rootId)
            m.groups[bin.id] = bin
            m.recycleBinId = bin.id
            return bin.id
        }

        /** Keeps the entry's current state as its newest history version (at most [Kdbx.HISTORY_MAX]). */
        fun pushHistory(e: Entry) {
            e.history.add(e.copy(false))
            while (e.history.size > Kdbx.HISTORY_MAX) e.history.removeAt(0)
        }

        /** A secret or field of [e] by the wire's field name; VAULT_NOT_FOUND for an unknown one. */
        fun reveal(e: Entry, field: String): String = when (field) {
            "password" -> e.str(Entry.PASSWORD)
            "notes" -> e.str(Entry.NOTES)
            "username" -> e.str(Entry.USERNAME)
            "url" -> e.str(Entry.URL)
            "title" -> e.str(Entry.TITLE)
            "totp_secret" -> e.str(Entry.OTP)
            else -> field.removePrefix("field:").takeIf { field.startsWith("field:") }
                ?.let { e.strings[it]?.value } ?: throw CoreError("VAULT_NOT_FOUND", "no such field")
        }

        /**
         * Replaces the editable content of [e] with the entry input [input] (missing keys are empty):
         * INVALID / TOO_LARGE as the app's own checks.
         */
        fun fill(e: Entry, input: JSONObject) {
            val kind = input.optString("kind").ifEmpty { "login" }
            if (kind !in KINDS) throw CoreError("INVALID", "unknown kind")
            val title = input.optString("title").trim()
            if (title.isEmpty()) throw CoreError("INVALID", "the title is empty")
            val values = mapOf(
                Entry.TITLE to title,
                Entry.USERNAME to input.optString("username"),
                Entry.PASSWORD to input.optString("password"),
                Entry.URL to input.optString("url").trim(),
                Entry.NOTES to input.optString("notes"),
                Entry.OTP to input.optString("totp").trim(),
            )
            val tags = LinkedHashMap<String, String>()
            input.optJSONArray("tags")?.let { a -> (0 until a.length()).map { a.optString(it).trim() }.filter { it.isNotEmpty() }.forEach { tags.putIfAbsent(it.lowercase(), it) } }
            val fields = input.optJSONArray("fields") ?: JSONArray()
            if (tags.size > MAX_ITEMS || fields.length() > MAX_ITEMS) throw CoreError("TOO_LARGE", "over $MAX_ITEMS tags or fields")
            val names = HashSet<String>()
            val custom = ArrayList<Triple<String, String, Boolean>>()
            for (i in 0 until fields.length()) {
                val f = fields.getJSONObject(i)
                val name = f.optString("name").trim()
                val lower = name.lowercase()
                if (name.isEmpty() || name.toByteArray().size > MAX_FIELD_NAME || lower in RESERVED || lower.startsWith("kph:") || !names.add(lower)) {
                    throw CoreError("INVALID", "bad field name")
                }
                custom.add(Triple(name, f.optString("value"), f.optBoolean("protected")))
            }
            if ((values.values + custom.map { it.second }).any { it.toByteArray().size > MAX_VALUE }) {
                throw CoreError("TOO_LARGE", "a value is over 256 KiB")
            }
            val expires = input.optLong("expires_at")
            if (expires < 0) throw CoreError("INVALID", "bad expires_at")
            e.kind = kind
            e.strings.clear()
            for ((k, v) in values) e.set(k, v, k == Entry.PASSWORD || k == Entry.OTP)
            for ((name, value, protected) in custom) e.strings[name] = Str(value, protected)
            e.tags = tags.values.toList()
            e.expires = expires
        }
    }
}

// Part of the core's JVM replacement (stubs/): backups — encrypted copies of the vault file under
// data_dir/backups, their reasons and times in the local DB — vault.backup_list, backup_now,
// backup_verify, restore_preview, restore, the automatic backups before risky changes, and the
// merge of another vault's entries that restore and import_file share.
package engine

import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import org.json.JSONArray
import org.json.JSONObject

class Backups(private val vault: Vault) {
    private val engine get() = vault.engine
    private val dir get() = File(engine.dataDir, "backups")

    fun registerAll() {
        engine.register("vault.backup_list") { JSONObject().put("backups", JSONArray(list())) }
        engine.register("vault.backup_now") { backupNow() }
        engine.register("vault.backup_verify") { verify(it) }
        engine.register("vault.restore_preview") { preview(it) }
        engine.register("vault.restore") { restore(it) }
    }

    /** Reasons and times by file name, in the local DB. */
    private fun meta(): JSONObject = engine.db.data.optJSONObject("backups") ?: JSONObject().also { engine.db.data.put("backups", it) }

    /** The backups whose files exist, newest first. */
    fun list(): List<JSONObject> {
        val meta = meta()
        return meta.keySet().map { File(dir, it) }.filter { it.isFile }.map { f ->
            JSONObject().put("name", f.name).put("time", meta.getJSONObject(f.name).getLong("time"))
                .put("size", f.length()).put("reason", meta.getJSONObject(f.name).getString("reason"))
        }.sortedWith(compareByDescending<JSONObject> { it.getLong("time") }.thenByDescending { meta.getJSONObject(it.getString("name")).optLong("seq") })
    }

    fun count() = list().size

    /** Copies the vault file as a backup with [reason]; keeps the newest [KEEP] of each automatic reason. */
    fun take(reason: String): JSONObject {
        if (!vault.file.exists()) throw CoreError("VAULT_NOT_FOUND", "no vault")
        val time = engine.now()
        val stamp = DateTimeFormatter.ofPattern("yyyyMMdd-HHmmss").format(Instant.ofEpochSecond(time).atOffset(ZoneOffset.UTC))
        var name = "$stamp-$reason.kdbx"
        var n = 1
        while (File(dir, name).exists()) name = "$stamp-$reason-${++n}.kdbx"
        copy(vault.file, File(dir, name))
        val seq = engine.db.data.optLong("backup_seq") + 1
        engine.db.data.put("backup_seq", seq)
        meta().put(name, JSONObject().put("time", time).put("reason", reason).put("seq", seq))
        if (reason != "manual") {
            list().filter { it.getString("reason") == reason }.drop(KEEP).forEach { drop(it.getString("name")) }
        }
        engine.db.save()
        return list().first { it.getString("name") == name }
    }

    /** Keeps [file] as the `previous` generation of the vault, before it is replaced. */
    fun keepPrevious(file: File) {
        copy(file, File(dir, PREVIOUS))
        meta().put(PREVIOUS, JSONObject().put("time", file.lastModified() / 1000).put("reason", "previous"))
        engine.db.save()
    }

    private fun drop(name: String) {
        File(dir, name).delete()
        meta().remove(name)
    }

    private fun copy(from: File, to: File) {
        try {
            dir.mkdirs()
            val tmp = File(to.path + ".tmp")
            Files.copy(from.toPath(), tmp.toPath(), StandardCopyOption.REPLACE_EXISTING)
            Files.move(tmp.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE)
        } catch (e: IOException) {
            throw Vault.ioError(e)
        }
    }

    private fun backupNow(): JSONObject {
        vault.session()
        val b = take("manual")
        engine.db.data.put("last_manual_backup_at", b.getLong("time"))
        engine.db.save()
        return b
    }

    /** The backup [p].name opened with the credentials of [p], or with the vault's when [p] has none. */
    private fun open(p: JSONObject): Model {
        val s = vault.session()
        val name = p.getString("name")
        val file = File(dir, name)
        if (name.contains('/') || name.contains('\\') || name !in meta().keySet() || !file.isFile) {
            throw CoreError("VAULT_NOT_FOUND", "no such backup")
        }
        return Kdbx.open(file.readBytes(), if (p.has("password")) vault.creds(p) else s.key).model
    }

    private fun verify(p: JSONObject): JSONObject {
        val m = open(p)
        val modified = (m.entries.values.map { it.modified } + m.groups.values.map { it.modified }).maxOrNull() ?: 0
        return JSONObject()
            .put("entries", m.entries.values.count { !m.inTrash(it) })
            .put("groups", m.groups.keys.count { it != m.rootId && !m.groupInTrash(it) })
            .put("in_trash", m.entries.values.count { m.inTrash(it) })
            .put("modified_at", modified)
    }

    private fun preview(p: JSONObject): JSONObject {
        val backup = open(p)
        val current = vault.session().model
        fun item(e: Entry) = JSONObject().put("id", e.id).put("title", e.str(Entry.TITLE)).put("modified_at", e.modified)
        val onlyBackup = JSONArray()
        val changed = JSONArray()
        var same = 0
        for (b in backup.entries.values) {
            val c = current.entries[b.id]
            when {
                c == null -> onlyBackup.put(item(b))
                c.fingerprint() != b.fingerprint() -> changed.put(item(b))
                else -> same++
            }
        }
        val onlyCurrent = JSONArray()
        current.entries.values.filter { it.id !in backup.entries }.forEach { onlyCurrent.put(item(it)) }
        return JSONObject().put("only_in_backup", onlyBackup).put("only_in_current", onlyCurrent)
            .put("changed", changed).put("same", same)
    }

    private fun restore(p: JSONObject): JSONObject {
        val backup = open(p)
        val mode = p.getString("mode")
        val ids = p.optJSONArray("ids")?.let { a -> (0 until a.length()).map { a.getString(it) }.toSet() }
        if (mode !in setOf("replace", "merge", "entries") || mode == "entries" && ids.isNullOrEmpty()) {
            throw CoreError("INVALID", "mode must be replace, merge or entries (with ids)")
        }
        val stats = vault.change("restore", backup = "restore") { s ->
            when (mode) {
                "replace" -> replace(s, backup)
                "merge" -> merge(s.model, backup, null, engine.now())
                else -> merge(s.model, backup, ids, engine.now())
            }
        }
        return JSONObject().put("stats", stats)
    }

    /** The session's model becomes [backup]'s; the counts compare the two. */
    private fun replace(s: Session, backup: Model): JSONObject {
        val m = s.model
        val stats = JSONObject()
            .put("entries_added", backup.entries.keys.count { it !in m.entries })
            .put("entries_removed", m.entries.keys.count { it !in backup.entries })
            .put("entries_updated", backup.entries.values.count { b -> m.entries[b.id]?.let { it.fingerprint() != b.fingerprint() } == true })
            .put("entries_moved", backup.entries.values.count { b -> m.entries[b.id]?.let { it.groupId != b.groupId } == true })
            .put("groups_added", backup.groups.keys.count { it !in m.groups })
            .put("groups_removed", m.groups.keys.count { it !in backup.groups })
        s.model = backup
        return stats
    }

    companion object {
        private const val KEEP = 5
        private const val PREVIOUS = "previous.kdbx"

        /**
         * Merges [from] into [into]: groups and entries that [into] lacks are added; an entry in both
         * takes [from]'s content when that is newer (or when [only] names it), its old state going
         * to history; entries only in [into] stay. [only] limits the merge to those entry ids.
         */
        fun merge(into: Model, from: Model, only: Set<String>?, now: Long): JSONObject {
            var entriesAdded = 0
            var entriesUpdated = 0
            var entriesMoved = 0
            var groupsAdded = 0
            fun mapGroup(id: String): String = when {
                id == from.rootId -> into.rootId
                id == from.recycleBinId && from.recycleBinId.isNotEmpty() -> Entries.recycleBin(into)
                id in into.groups -> id
                else -> into.rootId
            }
            val needed = from.entries.values.filter { only == null || it.id in only }.map { it.groupId }.toSet()
            for (g in from.groups.values) {
                if (g.id in into.groups || g.id == from.rootId || g.id == from.recycleBinId) continue
                if (only != null && needed.none { id -> generateSequence(from.groups[id]) { from.groups[it.parentId] }.any { it.id == g.id } }) continue
                into.groups[g.id] = g.copy().also { it.parentId = mapGroup(g.parentId) }
                groupsAdded++
            }
            for (f in from.entries.values) {
                if (only != null && f.id !in only) continue
                val target = mapGroup(f.groupId)
                val e = into.entries[f.id]
                if (e == null) {
                    into.entries[f.id] = f.copy().also { it.groupId = target }
                    entriesAdded++
                } else if (e.fingerprint() != f.fingerprint() && (only != null || f.modified > e.modified)) {
                    Entries.pushHistory(e)
                    e.setContent(f)
                    e.modified = if (only != null) now else f.modified
                    entriesUpdated++
                    if (e.groupId != target) {
                        e.groupId = target
                        entriesMoved++
                    }
                }
            }
            return JSONObject().put("entries_added", entriesAdded).put("entries_updated", entriesUpdated)
                .put("entries_removed", 0).put("entries_moved", entriesMoved)
                .put("groups_added", groupsAdded).put("groups_removed", 0)
        }
    }
}

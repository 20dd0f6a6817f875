package app.vault

import cloud.ralvifen.password.core.VaultBackup
import cloud.ralvifen.password.core.VaultEntrySummary
import java.util.Locale

/** View-model helper functions. */
object VaultUtils {

    /** Entries matching [filter]; expiring ones are sorted by expiry then title, all others by title. */
    fun filterEntries(entries: List<VaultEntrySummary>, filter: EntryFilter, nowEpoch: Long): List<VaultEntrySummary> {
        val filtered = when (filter) {
            EntryFilter.ALL      -> entries.filter { !it.inTrash }
            EntryFilter.LOGINS   -> entries.filter { !it.inTrash && it.kind == "login" }
            EntryFilter.APIKEYS  -> entries.filter { !it.inTrash && it.kind == "apikey" }
            EntryFilter.SECRETS  -> entries.filter { !it.inTrash && it.kind == "secret" }
            EntryFilter.NOTES    -> entries.filter { !it.inTrash && it.kind == "note" }
            EntryFilter.EXPIRING -> entries.filter {
                // Thirty days is 2,592,000 s; expiresAt 0 means no expiry, and already-expired
                // entries are kept.
                it.expiresAt > 0 && it.expiresAt <= nowEpoch + 30L * 24 * 3600 && !it.inTrash
            }
            EntryFilter.TRASH    -> entries.filter { it.inTrash }
        }
        return if (filter == EntryFilter.EXPIRING) {
            // Soonest expiry first, with title breaking ties.
            filtered.sortedWith(compareBy<VaultEntrySummary> { it.expiresAt }
                .thenBy(String.CASE_INSENSITIVE_ORDER) { it.title })
        } else {
            filtered.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.title })
        }
    }

    /** Formats a byte count with binary units, e.g. "1.5 KB". */
    fun formatSize(bytes: Long): String {
        // Negative counts are shown as unknown.
        if (bytes < 0) return "未知大小"
        if (bytes < 1024L) return "$bytes B"
        var size = bytes.toDouble()
        var idx = 0
        // The loop stops at TB, so larger sizes print as thousands of TB; e.g. 1536 gives 1.5 KB.
        while (size >= 1024.0 && idx < SIZE_UNITS.lastIndex) {
            size /= 1024.0
            idx++
        }
        // Locale.ROOT keeps a dot as the decimal separator on every device locale.
        return "%.1f %s".format(Locale.ROOT, size, SIZE_UNITS[idx])
    }

    /** Formats a number of seconds — e.g. 0 → "", 90 → "1 分 30 秒". */
    fun formatDuration(seconds: Int): String = when {
        seconds <= 0 -> ""
        seconds < 60 -> "$seconds 秒"
        else -> "${seconds / 60} 分 ${"%02d".format(seconds % 60)} 秒"
    }

    /** Returns whether [target] is a `previous` backup or not newer than the latest `rekey` backup; false when there is no `rekey` backup. */
    fun isAfterLastRekey(backups: List<VaultBackup>, target: VaultBackup): Boolean {
        // With no rekey backup nothing qualifies; only the newest rekey time is the cutoff.
        val latestRekey = backups.filter { it.reason == "rekey" }.maxByOrNull { it.time }?.time ?: return false
        return target.reason == "previous" || target.time <= latestRekey
    }

    /** Returns a template for the given [kind] (falls back to "login"). */
    fun templateFor(kind: String): KindTemplate = KindTemplate.TEMPLATES[kind] ?: KindTemplate.TEMPLATES.getValue("login")

    /** Returns a filesystem-safe attachment export name capped at 200 UTF-8 bytes. */
    fun sanitizeFileName(raw: String?): String {
        val cleaned = (raw ?: "").map { c ->
            when {
                c == '/' || c == '\\' || c == ':' || c.isISOControl() -> '_'
                else -> c
            }
        }.joinToString("").trim().trim('.').trim()
        var out = cleaned
        // Drops one char at a time until the UTF-8 encoding fits 200 bytes.
        while (out.toByteArray(Charsets.UTF_8).size > 200) {
            out = out.dropLast(1)
        }
        // Empty input, or a name made only of dots and spaces, gets the fallback name.
        return out.ifEmpty { "附件" }
    }

    /** Returns which of the template's suggested fields the draft doesn't already have (case-insensitive), in order. */
    fun missingFieldNames(kind: String, d: EntryDraft): List<String> {
        // Names are trimmed and lowercased so " Host " counts as present.
        val present = d.fields.map { it.name.trim().lowercase() }.toSet()
        return templateFor(kind).suggestedFields.filter { it.lowercase() !in present }
    }

    val SIZE_UNITS = arrayOf("B", "KB", "MB", "GB", "TB")
}

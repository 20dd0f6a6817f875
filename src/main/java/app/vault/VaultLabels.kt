/*
 * Turns stored codes and numbers into Chinese display text for the vault screens: kind,
 * backup-reason and restore-mode labels, local timestamps, expiry wording and a merge summary.
 * Unknown codes fall back to generic or raw text rather than failing.
 */
package app.vault

import cloud.ralvifen.password.core.MergeStats
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** 保险箱相关的展示标签与日期格式化。 */
internal object VaultLabels {

    val secretFieldNames: List<String> = listOf("login", "apikey", "secret", "note")

    fun formatTimestamp(timestamp: Long): String {
        val zone = ZoneId.systemDefault()
        // Timestamps are epoch seconds; zero or negative values give an empty string instead of a
        // 1970 date.
        if (timestamp <= 0L) {
            return ""
        }


        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
            .withZone(zone)
            .format(Instant.ofEpochSecond(timestamp))
    }

    fun expiryLabel(expiresAtSec: Long, nowSec: Long): String {
        if (expiresAtSec <= 0L) {
            return ""
        }
        if (expiresAtSec <= nowSec) {
            return "已过期"
        }
        // Rounds up to whole days: 90,000 seconds left gives (90,000 + 86,399) / 86,400 = 2, so "2
        // 天后到期"; 1 second left gives 1, the within-a-day label.
        val days = ((expiresAtSec - nowSec) + 86_399L) / 86_400L
        return if (days <= 1L) "1 天内到期" else "$days 天后到期"
    }

    fun kindLabel(kind: String): String =
        when (kind) {
            "login" -> "账号"
            "apikey" -> "API 密钥"
            "secret" -> "机密"
            "note" -> "安全笔记"
            else -> "条目"
        }

    /**
     * An unrecognised reason keeps its raw code inside the fallback label, while modeLabel returns
     * an unknown mode unchanged.
     */
    fun reasonLabel(reason: String): String =
        when (reason) {
            "manual" -> "手动备份"
            "save" -> "保存前自动备份"
            "rekey" -> "更换主密码前自动备份"
            "merge" -> "合并前自动备份"
            "restore" -> "恢复前自动备份"
            "upgrade" -> "升级前自动备份"
            "delete" -> "删除前自动备份"
            "import" -> "导入前自动备份"
            "create" -> "新建密码库时"
            "previous" -> "上一代文件（上次保存之前）"
            else -> "其他（$reason）"
        }

    fun modeLabel(mode: String): String =
        when (mode) {
            "replace" -> "整库替换为备份"
            "merge" -> "合并到当前库"
            "entries" -> "只恢复选中的条目"
            else -> mode
        }

    fun mergeSummary(s: MergeStats): String {
        val parts = buildList {
            if (s.entriesAdded > 0) {
                add("新增 ${s.entriesAdded} 条")
            }
            if (s.entriesUpdated > 0) {
                add("更新 ${s.entriesUpdated} 条")
            }
            if (s.entriesRemoved > 0) {
                add("删除 ${s.entriesRemoved} 条")
            }
            if (s.entriesMoved > 0) {
                add("移动 ${s.entriesMoved} 条")
            }
            if (s.groupsAdded > 0) {
                add("新增分组 ${s.groupsAdded} 个")
            }
            if (s.groupsRemoved > 0) {
                add("删除分组 ${s.groupsRemoved} 个")
            }
        }
        // Only nonzero counts appear, joined by a full-width comma; 2 added and 1 removed gives
        // "新增 2 条，删除 1 条", and all zeros give the no-change text.
        return parts.joinToString("，").ifEmpty { "没有变化" }
    }
}

/*
 * Offers fixed lists of selectable durations in seconds, and three formatters that turn a second
 * count into a label. Each formatter shows its "never" text for 0 or below, and otherwise uses
 * integer division into the largest unit it supports, dropping any remainder.
 */
package app.vault;

import java.util.List;

import kotlin.collections.CollectionsKt;

// Selectable lock durations for each settings dimension (values in seconds).
// 0 means "never/no limit".
public abstract class LockDurations {
    public static final List AUTO_LOCK_SECONDS = CollectionsKt.listOf(new Integer[]{0,
            30, 60, 120, 300, 600, 900, 1800, 3600, 7200, 21600, 43200, 86400});
    /**
     * Unlike the other lists, this one puts 0 last instead of first.
     */
    public static final List CLIPBOARD_SECONDS = CollectionsKt.listOf(new Integer[]{10, 20, 30, 60, 120, 300, 0});
    public static final List SESSION_SECONDS = CollectionsKt.listOf(new Integer[]{0, 300, 3600, 86400, 259200, 604800, 2592000});
    public static final List IDLE_SECONDS = CollectionsKt.listOf(new Integer[]{0, 30, 60, 300, 900, 1800});

    /**
     * The largest unit here is hours. For example, 90 gives 1 minute, 7200 gives 2 hours and 86400
     * gives 24 hours.
     */
    public static String formatSeconds(int seconds) {
        String result;
        if (seconds <= 0) {
            result = "永不自动锁定";
        } else if (seconds < 60) {
            result = seconds + " 秒";
        } else if (seconds < 3600) {
            result = seconds / 60 + " 分钟";
        } else {
            result = seconds / 3600 + " 小时";
        }
        return result;
    }

    /**
     * Never goes past minutes: 3600 gives 60 minutes and 86400 gives 1440 minutes.
     */
    public static String formatMinutes(int seconds) {
        String result;
        if (seconds <= 0) {
            result = "永不";
        } else if (seconds < 60) {
            result = seconds + " 秒";
        } else {
            result = seconds / 60 + " 分钟";
        }
        return result;
    }

    /**
     * Below one hour the result is in minutes, so 30 gives 0 minutes. 259200 gives 3 days.
     */
    public static String formatHours(int seconds) {
        String result;
        if (seconds <= 0) {
            result = "永不过期";
        } else if (seconds < 3600) {
            result = seconds / 60 + " 分钟";
        } else if (seconds < 86400) {
            result = seconds / 3600 + " 小时";
        } else {
            result = seconds / 86400 + " 天";
        }
        return result;
    }
}

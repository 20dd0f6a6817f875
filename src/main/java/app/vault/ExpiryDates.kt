package app.vault

import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeParseException

/** Local-calendar → Unix-epoch mapping for strict `YYYY-MM-DD` dates. */
object ExpiryDates {
    val DATE_PATTERN = Regex("""^\d{4}-\d{2}-\d{2}$""")

    /** Returns a `YYYY-MM-DD` date [days] after today (local calendar). */
    fun dateAfterDays(days: Long): String = LocalDate.now().plusDays(days).toString()

    /** Returns the epoch second of 23:59:59 on the given date in [zone]; `0` for an empty value, `null` if the value is invalid. */
    fun parseExpiryEpoch(text: String, zone: ZoneId): Long? {
        val value = text.trim()
        if (value.isEmpty()) return 0L
        // The regex rejects signed or longer years that parse accepts; parse still rejects
        // impossible days such as 2023-02-30.
        if (!DATE_PATTERN.matches(value)) return null
        return try {
            // Expires at the last second of that day, e.g. 2024-05-01 in UTC gives 1714607999.
            LocalDate.parse(value).atTime(23, 59, 59).atZone(zone).toEpochSecond()
        } catch (e: DateTimeParseException) {
            null
        }
    }
}

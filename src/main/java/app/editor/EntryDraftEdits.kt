package app.editor

import app.vault.EntryDraft
import java.time.LocalDate

/** The date [days] from today, in the draft's expiry format (yyyy-MM-dd). */
fun expiryAfterDays(days: Long): String = LocalDate.now().plusDays(days).toString()

/** The draft with its expiry and TOTP inputs replaced; [keep] true leaves it as it is. */
fun EntryDraft.withInputs(expires: String, totp: String, keep: Boolean): EntryDraft =
    if (keep) this else copy(expires = expires, totp = totp)

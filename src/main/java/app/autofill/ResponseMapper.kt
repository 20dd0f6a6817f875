/*
 * Turns one value, cast according to caseIndex, into a result. Depending on the index, that result
 * is fields of a JSONObject reply, Unit, hex text for a byte, a null test, a backup name, an
 * EntryDraft with a new expiry or cleared inputs, an entry id, or a fixed 180L.
 */
package app.autofill

import app.vault.EntryDraft
import app.editor.expiryAfterDays
import app.editor.withInputs

import cloud.ralvifen.password.core.VaultBackup
import cloud.ralvifen.password.core.VaultEntrySummary

import org.json.JSONObject

/** 按 caseIndex 把 core 的返回值等映射为结果。 */ 
class ResponseMapper(private val caseIndex: Int) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? { 
        when (caseIndex) { 
            0 -> return (value as JSONObject).optString("value") 
            1 -> { 
                val obj = value as JSONObject 
                val code = obj.optString("code") 
                // A missing or non-integer seconds_left gives 30, and a missing code gives an
                // empty string.
                val secondsLeft = obj.optInt("seconds_left", 30) 
                return Pair(code, secondsLeft) 
            } 
            2 -> return Unit 
            3 -> return Unit 
            4 -> { 
                val obj = value as JSONObject 
                return obj.optString("id") 
            } 
            5 -> return value as JSONObject 
            6 -> return Unit 
            // For example, byte 10 gives "0a" and byte -1 gives "ff".
            7 -> return String.format("%02x", value as Byte) 
            8 -> return String.format("%02x", value as Byte) 
            10 -> return value == null 
            12 -> return (value as VaultBackup).name 
            13 -> return (value as EntryDraft).copy(expires = expiryAfterDays(30L)) 
            14 -> return (value as EntryDraft).copy(expires = expiryAfterDays(365L)) 
            15 -> return (value as EntryDraft).copy(expires = "") 
            16 -> return (value as EntryDraft).copy(expires = expiryAfterDays(90L)) 
            17 -> return (value as EntryDraft).withInputs("", "", false) 
            18 -> { 
                val summary = value as VaultEntrySummary 
                return summary.id 
            } 
            // Any index without a branch, such as 9, 11 or 20, reaches error(), which throws
            // IllegalStateException.
            19 -> return 180L 
            else -> error("ResponseMapper has no case $caseIndex")
        } 
    } 
}

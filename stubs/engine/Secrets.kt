// Part of the core's JVM replacement (stubs/): vault.generate (passwords from a CSPRNG,
// passphrases from the EFF word list that nbvcxz ships), vault.strength (nbvcxz's entropy
// estimate, in bits, with a label) and vault.health (weak, reused, old and expired passwords).
package engine

import java.security.SecureRandom
import java.time.Instant
import java.time.ZoneOffset
import me.gosimple.nbvcxz.Nbvcxz
import me.gosimple.nbvcxz.resources.DictionaryUtil
import org.json.JSONArray
import org.json.JSONObject

class Secrets(private val vault: Vault) {
    private val engine get() = vault.engine

    fun registerAll() {
        engine.register("vault.generate") { generate(it) }
        engine.register("vault.strength") { strength(it.getString("password")) }
        engine.register("vault.health") { health() }
    }

    private fun generate(p: JSONObject): JSONObject {
        val value = when (p.optString("type", "password")) {
            "password" -> password(p)
            "passphrase" -> passphrase(p)
            else -> throw CoreError("INVALID", "type must be password or passphrase")
        }
        return JSONObject().put("value", value).put("strength", strength(value))
    }

    /** Each chosen class at least once, the rest from all chosen classes, shuffled. */
    private fun password(p: JSONObject): String {
        val length = p.optInt("length", 20)
        if (length !in 4..256) throw CoreError("INVALID", "length must be 4 to 256")
        val ambiguous = if (p.optBoolean("exclude_ambiguous")) AMBIGUOUS else ""
        val classes = listOf("lower" to LOWER, "upper" to UPPER, "digits" to DIGITS, "symbols" to SYMBOLS)
            .filter { (key, _) -> p.optBoolean(key) }
            .map { (_, chars) -> chars.filterNot { it in ambiguous } }
        if (classes.isEmpty()) throw CoreError("INVALID", "no character class chosen")
        val all = classes.joinToString("")
        val chars = classes.map { it[random.nextInt(it.length)] }.toMutableList()
        while (chars.size < length) chars.add(all[random.nextInt(all.length)])
        chars.shuffle(random)
        return chars.joinToString("")
    }

    private fun passphrase(p: JSONObject): String {
        val count = p.optInt("words", 6)
        if (count !in 3..20) throw CoreError("INVALID", "words must be 3 to 20")
        val separator = p.optString("separator", "-").ifEmpty { "-" }
        if (separator.length > 4) throw CoreError("INVALID", "separator over 4 characters")
        val words = MutableList(count) { WORDS[random.nextInt(WORDS.size)] }
        if (p.optBoolean("capitalize")) words.replaceAll { w -> w.replaceFirstChar { it.uppercaseChar() } }
        if (p.optBoolean("number")) random.nextInt(count).let { words[it] = words[it] + random.nextInt(10) }
        return words.joinToString(separator)
    }

    private fun health(): JSONObject {
        val m = vault.session().model
        val now = engine.now()
        val live = m.entries.values.filter { !m.inTrash(it) }
        val weak = JSONArray()
        val reused = JSONArray()
        val old = JSONArray()
        val expired = JSONArray()
        val byPassword = live.filter { it.str(Entry.PASSWORD).isNotEmpty() }.groupBy { it.str(Entry.PASSWORD) }
        fun issue(e: Entry, info: String) = JSONObject().put("id", e.id).put("title", e.str(Entry.TITLE)).put("info", info)
        for (e in live) {
            val password = e.str(Entry.PASSWORD)
            if (password.isNotEmpty()) {
                val label = strength(password).getString("label")
                if (label == "very_weak" || label == "weak") weak.put(issue(e, label))
                val users = byPassword.getValue(password).size
                if (users > 1) reused.put(issue(e, "$users 个条目使用同一密码"))
                val days = (now - passwordSetAt(e)) / 86400
                if (days > OLD_DAYS) old.put(issue(e, "$days 天未更换"))
            }
            if (e.expires in 1..now) {
                expired.put(issue(e, Instant.ofEpochSecond(e.expires).atOffset(ZoneOffset.UTC).toLocalDate().toString() + " 到期"))
            }
        }
        return JSONObject().put("weak", weak).put("reused", reused).put("old", old).put("expired", expired)
            .put("without_totp", live.count { it.kind == "login" && it.str(Entry.OTP).isEmpty() })
            .put("total", live.size)
    }

    /** When the current password was set: the oldest version, back from now, that still has it. */
    private fun passwordSetAt(e: Entry): Long {
        val password = e.str(Entry.PASSWORD)
        var at = e.modified
        for (h in e.history.asReversed()) {
            if (h.str(Entry.PASSWORD) != password) return at
            at = h.modified
        }
        return e.created.takeIf { it > 0 } ?: at
    }

    companion object {
        private val random = SecureRandom()
        private const val LOWER = "abcdefghijklmnopqrstuvwxyz"
        private const val UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
        private const val DIGITS = "0123456789"
        private const val SYMBOLS = "!@#$%^&*()-_=+[]{};:,.<>/?~"
        private const val AMBIGUOUS = "0O1lI|"
        private const val OLD_DAYS = 365
        private val WORDS: List<String> by lazy { DictionaryUtil.loadUnrankedDictionary(DictionaryUtil.eff_large).keys.sorted() }
        private val estimator by lazy { Nbvcxz() }

        /** `{bits, label}`: label very_weak < 28 bits ≤ weak < 36 ≤ fair < 60 ≤ good < 80 ≤ strong. */
        fun strength(password: String): JSONObject {
            val bits = if (password.isEmpty()) 0.0 else estimator.estimate(password).entropy
            val label = when {
                bits < 28 -> "very_weak"
                bits < 36 -> "weak"
                bits < 60 -> "fair"
                bits < 80 -> "good"
                else -> "strong"
            }
            return JSONObject().put("bits", Math.round(bits * 10) / 10.0).put("label", label)
        }
    }
}

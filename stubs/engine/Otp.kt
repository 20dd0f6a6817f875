// Part of the core's JVM replacement (stubs/): one-time codes and autofill matching —
// vault.totp (RFC 6238 from the entry's otpauth link or Base32 secret; the time is Engine.now, which
// a test pins), otp_import (otpauth links and Google Authenticator's otpauth-migration payloads,
// whose protobuf is read by the small wire-format reader below), otp_export (otpauth links) and
// vault.match (autofill candidates by app package or web origin, scored 5..1 as the autofill filter
// reads them: apps keep >= 4, web keeps 2..3).
package engine

import com.google.common.net.InternetDomainName
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.apache.commons.codec.binary.Base32
import org.json.JSONArray
import org.json.JSONObject

/** An otpauth TOTP: the secret (Base32, upper case, no padding) and its parameters. */
class OtpSpec(val secret: String, val issuer: String, val account: String, val algorithm: String, val digits: Int, val period: Int) {
    /** The `otpauth://totp/…` link. */
    fun link(): String {
        fun enc(s: String) = URLEncoder.encode(s, "UTF-8").replace("+", "%20")
        val label = if (issuer.isEmpty()) enc(account) else enc(issuer) + ":" + enc(account)
        return "otpauth://totp/$label?secret=$secret" + (if (issuer.isEmpty()) "" else "&issuer=${enc(issuer)}") +
            "&algorithm=$algorithm&digits=$digits&period=$period"
    }

    fun code(epochS: Long): String {
        val mac = Mac.getInstance("Hmac$algorithm")
        mac.init(SecretKeySpec(Base32().decode(secret), "RAW"))
        val h = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(epochS / period).array())
        val o = h[h.size - 1].toInt() and 0xf
        val bin = ((h[o].toInt() and 0x7f) shl 24) or ((h[o + 1].toInt() and 0xff) shl 16) or
            ((h[o + 2].toInt() and 0xff) shl 8) or (h[o + 3].toInt() and 0xff)
        var mod = 1L
        repeat(digits) { mod *= 10 }
        return (bin % mod).toString().padStart(digits, '0')
    }

    companion object {
        private val BASE32 = Regex("^[A-Z2-7]+$")

        /** A stored TOTP value (otpauth link or bare Base32 secret); null when it isn't a usable TOTP. */
        fun parse(value: String, title: String = "", user: String = ""): OtpSpec? {
            val v = value.trim()
            if (!v.startsWith("otpauth://", true)) return secret(v)?.let { OtpSpec(it, title, user, "SHA1", 6, 30) }
            val rest = v.substring("otpauth://".length)
            if (!rest.startsWith("totp/", true)) return null
            val label = decode(rest.substring(5).substringBefore('?'))
            val query = rest.substringAfter('?', "").split('&').filter { it.contains('=') }
                .associate { it.substringBefore('=').lowercase() to decode(it.substringAfter('=')) }
            val issuer = query["issuer"] ?: label.substringBefore(':', "")
            val algorithm = (query["algorithm"] ?: "SHA1").uppercase()
            val digits = query["digits"]?.toIntOrNull() ?: 6
            val period = query["period"]?.toIntOrNull() ?: 30
            if (algorithm !in setOf("SHA1", "SHA256", "SHA512") || digits !in 6..8 || period !in 1..3600) return null
            return OtpSpec(secret(query["secret"].orEmpty()) ?: return null, issuer.trim(), label.substringAfter(':').trim(), algorithm, digits, period)
        }

        /** A Base32 secret normalized (upper case, no spaces or padding), or null. */
        fun secret(s: String): String? = s.replace(" ", "").replace("-", "").trimEnd('=').uppercase().takeIf { it.isNotEmpty() && BASE32.matches(it) }

        private fun decode(s: String) = URLDecoder.decode(s.replace("+", "%2B"), "UTF-8")
    }
}

class Otp(private val vault: Vault) {
    private val engine get() = vault.engine

    fun registerAll() {
        engine.register("vault.totp") { p -> code(Entries.entry(vault.session().model, p), engine.now()) }
        engine.register("vault.otp_import") { import(it) }
        engine.register("vault.otp_export") { export(it) }
        engine.register("vault.match") { match(it) }
    }

    private fun import(p: JSONObject): JSONObject {
        val m = vault.session().model
        val group = Entries.liveGroup(m, p.optString("group_id"))
        val payloads = p.getJSONArray("payloads")
        val found = ArrayList<OtpSpec>()
        var unsupported = 0
        val batches = HashMap<Int, Pair<Int, MutableSet<Int>>>()
        for (i in 0 until payloads.length()) {
            val text = payloads.getString(i).trim()
            when {
                text.isEmpty() -> continue
                text.startsWith("otpauth-migration://", true) -> {
                    val migration = migration(text)
                    if (migration == null) {
                        unsupported++
                        continue
                    }
                    found.addAll(migration.specs)
                    unsupported += migration.unsupported
                    if (migration.batchSize > 1) batches.getOrPut(migration.batchId) { migration.batchSize to HashSet() }.second.add(migration.batchIndex)
                }
                text.startsWith("otpauth://", true) -> OtpSpec.parse(text)?.let { found.add(it) } ?: unsupported++
                else -> unsupported++
            }
        }
        if (batches.values.any { (size, seen) -> seen.size < size }) throw CoreError("OTP_INCOMPLETE", "some migration batches are missing")
        val known = m.entries.values.filter { !m.inTrash(it) }.mapNotNull { OtpSpec.parse(it.str(Entry.OTP))?.secret }.toMutableSet()
        val fresh = found.filter { known.add(it.secret) }
        if (fresh.isNotEmpty()) {
            vault.change("import", backup = "import") { s ->
                for (spec in fresh) {
                    val e = Entry()
                    Entries.fill(
                        e,
                        JSONObject().put("kind", "login").put("title", spec.issuer.ifEmpty { spec.account }.ifEmpty { "OTP" })
                            .put("username", spec.account).put("totp", spec.link()),
                    )
                    e.groupId = group
                    e.created = engine.now()
                    e.modified = e.created
                    s.model.entries[e.id] = e
                }
            }
        }
        return JSONObject().put("added", fresh.size).put("duplicates", found.size - fresh.size).put("unsupported", unsupported)
    }

    private fun export(p: JSONObject): JSONObject {
        vault.verify(p)
        val m = vault.session().model
        val id = p.optString("id")
        val chosen = if (id.isEmpty()) m.entries.values.filter { !m.inTrash(it) && it.str(Entry.OTP).isNotEmpty() } else listOf(Entries.entry(m, p))
        val out = JSONArray()
        var skipped = 0
        for (e in chosen) {
            val spec = OtpSpec.parse(e.str(Entry.OTP), e.str(Entry.TITLE), e.str(Entry.USERNAME))
            if (spec == null) {
                skipped++
                continue
            }
            out.put(JSONObject().put("title", e.str(Entry.TITLE)).put("username", e.str(Entry.USERNAME)).put("link", spec.link()))
        }
        return JSONObject().put("entries", out).put("skipped", skipped)
    }

    private fun match(p: JSONObject): JSONObject {
        val m = vault.session().model
        val pkg = p.optString("package").trim().lowercase()
        val url = p.optString("url").trim().lowercase()
        if (pkg.isEmpty() && url.isEmpty()) throw CoreError("INVALID", "package or url is needed")
        val scored = m.entries.values.filter { !m.inTrash(it) }.map { e ->
            e to if (pkg.isNotEmpty()) appScore(e, pkg) else webScore(e.str(Entry.URL), url)
        }.filter { it.second > 0 }.sortedByDescending { it.second }
        val out = JSONArray()
        for ((e, score) in scored) {
            out.put(
                JSONObject().put("id", e.id).put("title", e.str(Entry.TITLE)).put("username", e.str(Entry.USERNAME))
                    .put("url", e.str(Entry.URL)).put("kind", e.kind).put("has_totp", e.str(Entry.OTP).isNotEmpty()).put("score", score),
            )
        }
        return JSONObject().put("entries", out)
    }

    /** 5: the entry's URL is `androidapp://<package>`; 4: a custom field `AndroidApp…` names it. */
    private fun appScore(e: Entry, pkg: String): Int = when {
        e.str(Entry.URL).trim().lowercase() == "androidapp://$pkg" -> 5
        e.strings.any { (k, v) -> k.startsWith("AndroidApp", true) && v.value.trim().lowercase() == pkg } -> 4
        else -> 0
    }

    /**
     * 3: same host; 2: same registrable domain; 1: either, but the entry is https and the form http;
     * 0: no match. [target] is `scheme://host` or a bare host.
     */
    private fun webScore(entryUrl: String, target: String): Int {
        val u = entryUrl.trim().lowercase()
        if (u.isEmpty() || u.startsWith("androidapp://")) return 0
        val entryScheme = u.substringBefore("://", "")
        val targetScheme = target.substringBefore("://", "")
        val host = Transfer.hostOf(u)
        val targetHost = Transfer.hostOf(target)
        val score = when {
            host.isEmpty() -> 0
            host == targetHost -> 3
            domain(host) == domain(targetHost) -> 2
            else -> 0
        }
        return if (score > 0 && entryScheme == "https" && targetScheme == "http") 1 else score
    }

    private fun domain(host: String): String = runCatching {
        InternetDomainName.from(host).takeIf { it.isUnderPublicSuffix }?.topPrivateDomain()?.toString()
    }.getOrNull() ?: host

    /** One otpauth-migration payload: its TOTP secrets and batch. */
    private class Migration(val specs: List<OtpSpec>, val unsupported: Int, val batchSize: Int, val batchIndex: Int, val batchId: Int)

    /** Reads Google Authenticator's MigrationPayload (protobuf) from an `otpauth-migration://offline?data=…` link. */
    private fun migration(link: String): Migration? = runCatching {
        val data = link.substringAfter('?', "").split('&').first { it.startsWith("data=") }.substringAfter('=')
        val bytes = Base64.getDecoder().decode(URLDecoder.decode(data.replace("+", "%2B"), "UTF-8").replace(' ', '+'))
        val specs = ArrayList<OtpSpec>()
        var unsupported = 0
        var batchSize = 1
        var batchIndex = 0
        var batchId = 0
        Proto(bytes).forEach { field, value ->
            when (field) {
                1 -> {
                    val f = HashMap<Int, Any>()
                    Proto(value as ByteArray).forEach { k, v -> f[k] = v }
                    val algorithm = when ((f[4] as? Long ?: 0L).toInt()) { 0, 1 -> "SHA1"; 2 -> "SHA256"; 3 -> "SHA512"; else -> null }
                    val secret = Base32().encodeToString(f[1] as? ByteArray ?: ByteArray(0)).trimEnd('=')
                    val name = String(f[2] as? ByteArray ?: ByteArray(0))
                    val issuer = String(f[3] as? ByteArray ?: ByteArray(0))
                    val totp = (f[6] as? Long ?: 2L) == 2L
                    if (!totp || algorithm == null || secret.isEmpty()) {
                        unsupported++
                    } else {
                        val account = if (issuer.isNotEmpty() && name.startsWith("$issuer:")) name.substringAfter(':') else name
                        specs.add(OtpSpec(secret, issuer.trim(), account.trim(), algorithm, if ((f[5] as? Long) == 2L) 8 else 6, 30))
                    }
                }
                3 -> batchSize = (value as Long).toInt()
                4 -> batchIndex = (value as Long).toInt()
                5 -> batchId = (value as Long).toInt()
            }
        }
        Migration(specs, unsupported, batchSize, batchIndex, batchId)
    }.getOrNull()

    /** The protobuf wire format's varint (Long) and length-delimited (ByteArray) fields, in order. */
    private class Proto(bytes: ByteArray) {
        private val input = DataInputStream(ByteArrayInputStream(bytes))

        private fun varint(): Long {
            var result = 0L
            var shift = 0
            while (true) {
                val b = input.readUnsignedByte()
                result = result or ((b and 0x7f).toLong() shl shift)
                if (b and 0x80 == 0) return result
                shift += 7
                if (shift > 63) throw IllegalStateException("varint too long")
            }
        }

        fun forEach(action: (Int, Any) -> Unit) {
            while (input.available() > 0) {
                val tag = varint()
                val field = (tag ushr 3).toInt()
                when ((tag and 7).toInt()) {
                    0 -> action(field, varint())
                    2 -> action(field, ByteArray(varint().toInt()).also { input.readFully(it) })
                    1 -> input.skipBytes(8)
                    5 -> input.skipBytes(4)
                    else -> throw IllegalStateException("wire type")
                }
            }
        }
    }

    companion object {
        /** `{code, seconds_left, period, digits}` of the entry's TOTP at [now]; VAULT_NOT_FOUND without one. */
        fun code(e: Entry, now: Long): JSONObject {
            val spec = OtpSpec.parse(e.str(Entry.OTP)) ?: throw CoreError("VAULT_NOT_FOUND", "the entry has no usable TOTP")
            return JSONObject().put("code", spec.code(now)).put("seconds_left", spec.period - (now % spec.period))
                .put("period", spec.period).put("digits", spec.digits)
        }
    }
}

// Part of the core's JVM replacement (stubs/): device pairing through the sync relay —
// sync.pair_start (this device, in a sync space, invites), pair_prepare (this device, in none, is
// to receive one), pair_status, pair_approve {code}, pair_cancel. Each side makes an X25519 key
// pair (the JDK's) and meets the other in the relay's session for its scope (the signed-in
// account, or none); both derive the same six-digit compare code from the two public keys, so a
// relay that swapped a key would show different codes. After both approved with their code the
// starting device sends the recovery key, AES-GCM encrypted under HKDF of the X25519 secret, and
// the preparing device decrypts it and joins the space (Sync.join). States: waiting, compare, sent,
// connected, error (with `error`). A pairing lives in memory only (its key pair never leaves it);
// the engine moves it on every second too, since the app stops asking once it has approved.
package engine

import java.nio.ByteBuffer
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

class Pairing(private val sync: Sync) {
    private val engine get() = sync.engine

    private class Session(val role: String, val keys: KeyPair, val id: String, val token: String) {
        var state = "waiting"
        var code = ""
        var device = ""
        var error = ""
        var peerPub: ByteArray? = null
    }

    private var current: Session? = null
    private val timer = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "moonpassword-pairing").apply { isDaemon = true } }

    fun registerAll() {
        engine.register("sync.pair_start") { begin("start") }
        engine.register("sync.pair_prepare") { begin("prepare") }
        engine.register("sync.pair_status") { status(session().also(::advance)) }
        engine.register("sync.pair_approve") { approve(it.getString("code")) }
        engine.register("sync.pair_cancel") { cancel(); JSONObject() }
        timer.scheduleWithFixedDelay({
            synchronized(engine) { current?.let { runCatching { advance(it) } } }
        }, 1, 1, TimeUnit.SECONDS)
        engine.onShutdown { timer.shutdownNow() }
    }

    private fun session() = current ?: throw CoreError("PAIR_MISSING", "no pairing")

    private fun status(s: Session) = JSONObject().put("state", s.state).put("code", s.code).put("device", s.device).put("error", s.error)

    private fun path(s: Session, action: String = "") = "/v1/pair/${s.id}$action"

    private fun begin(role: String): JSONObject {
        cancel()
        if (role == "start" && sync.key == null) throw CoreError("SYNC_MISSING", "this device is in no sync space")
        if (role == "prepare" && sync.key != null) throw CoreError("SYNC_EXISTS", "this device is in a sync space already")
        val keys = KeyPairGenerator.getInstance("X25519", PROVIDER).generateKeyPair()
        val body = JSONObject().put("scope", sync.account.scope()).put("role", role)
            .put("device", engine.opts.optString("device_name")).put("pub", Crypto.b64(keys.public.encoded))
        val (code, r) = sync.relay().call("POST", "/v1/pair", body)
        if (code == 409) throw CoreError("PAIR_BUSY", "another pairing is running")
        if (code != 200) throw CoreError("SYNC_NETWORK", "relay status $code")
        return status(Session(role, keys, r.getString("session"), r.getString("token")).also { current = it; advance(it) })
    }

    /** Moves [s] on with what the relay holds. */
    private fun advance(s: Session) {
        if (s.state !in ACTIVE) return
        val relay = sync.relay()
        val (code, r) = relay.call("GET", path(s), token = s.token)
        if (code == 404) return fail(s, "PAIR_MISSING")
        if (code != 200) throw CoreError("SYNC_NETWORK", "relay status $code")
        val peer = r.optJSONObject("peer") ?: return
        if (s.peerPub == null) {
            val pub = Crypto.unb64(peer.getString("pub")) ?: return fail(s, "PAIR_INVALID")
            val mine = s.keys.public.encoded
            val digest = if (s.role == "start") Crypto.sha256(mine, pub) else Crypto.sha256(pub, mine)
            s.peerPub = pub
            s.device = peer.optString("device")
            s.code = "%06d".format((ByteBuffer.wrap(digest).int.toLong() and 0xffffffffL) % 1_000_000)
            s.state = "compare"
        }
        if (s.state != "sent") return
        if (s.role == "start" && peer.optBoolean("approved")) {
            val key = sync.key ?: return fail(s, "SYNC_MISSING")
            val (put, _) = relay.call("POST", path(s, "/payload"), JSONObject().put("payload", seal(s, key)), s.token)
            if (put != 200) return fail(s, "PAIR_STATE")
            s.state = "connected"
            engine.emit("sync.changed", JSONObject())
        } else if (s.role == "prepare" && r.optString("payload").isNotEmpty()) {
            val key = unseal(s, r.getString("payload"))
            if (key == null || key.length != 43) return fail(s, "PAIR_CONFIRM")
            relay.call("DELETE", path(s), token = s.token)
            s.state = "connected"
            sync.join(key)
        }
    }

    private fun approve(code: String): JSONObject {
        val s = session()
        advance(s)
        if (s.state == "sent" || s.state == "connected") return status(s)
        if (s.state != "compare") throw CoreError("PAIR_STATE", "nothing to approve")
        if (code.trim() != s.code) {
            sync.relay().call("DELETE", path(s), token = s.token)
            fail(s, "PAIR_CONFIRM")
            throw CoreError("PAIR_CONFIRM", "the codes differ")
        }
        val (put, _) = sync.relay().call("POST", path(s, "/approve"), token = s.token)
        if (put == 404) fail(s, "PAIR_MISSING") else if (put != 200) throw CoreError("SYNC_NETWORK", "relay status $put")
        if (s.state == "compare") s.state = "sent"
        advance(s)
        return status(s)
    }

    /** Drops the pairing, on the relay too while it runs. */
    fun cancel() {
        val s = current ?: return
        current = null
        if (s.state in ACTIVE) runCatching { sync.relay().call("DELETE", path(s), token = s.token) }
    }

    private fun fail(s: Session, code: String) {
        s.state = "error"
        s.error = code
    }

    /** AES-GCM under HKDF of the X25519 secret of [s]'s key pair and its peer's key, bound to the session. */
    private fun cipher(s: Session, mode: Int, iv: ByteArray): Cipher {
        // One provider for all three: Robolectric puts Conscrypt first, whose keys SunEC won't take.
        val agreement = KeyAgreement.getInstance("X25519", PROVIDER)
        agreement.init(s.keys.private)
        agreement.doPhase(KeyFactory.getInstance("X25519", PROVIDER).generatePublic(X509EncodedKeySpec(s.peerPub)), true)
        val key = Crypto.hkdf(agreement.generateSecret(), "moonpassword pairing ${s.id}")
        return Cipher.getInstance("AES/GCM/NoPadding").apply {
            init(mode, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
            updateAAD(s.id.toByteArray())
        }
    }

    private fun seal(s: Session, text: String): String {
        val iv = Crypto.random(12)
        return Crypto.b64(iv + cipher(s, Cipher.ENCRYPT_MODE, iv).doFinal(text.toByteArray()))
    }

    private fun unseal(s: Session, b64: String): String? = runCatching {
        val bytes = Crypto.unb64(b64)!!
        String(cipher(s, Cipher.DECRYPT_MODE, bytes.copyOf(12)).doFinal(bytes, 12, bytes.size - 12))
    }.getOrNull()

    companion object {
        private val ACTIVE = setOf("waiting", "compare", "sent")
        private val PROVIDER = KeyPairGenerator.getInstance("X25519").provider
    }
}

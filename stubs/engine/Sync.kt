// Part of the core's JVM replacement (stubs/): sync — sync.status, now, enable (create | join),
// disconnect, recovery_key — through the sync relay (-Dengine.relay_url, by default the stand-in of
// stubs/relay that the engine starts; empty: no relay, SYNC_NETWORK). A sync space belongs to a
// recovery key, 32 random bytes as unpadded base64url (43 characters): the relay knows the space by
// an id derived from the key (HKDF) and holds the vault as a KDBX file under a second derived key,
// so it only ever stores ciphertext. A round (sync.now, and enable or a pairing's join while the
// vault is unlocked) merges the space's vault into the local one with the merge that restore and
// import use (vault.changed{reason: "sync"} when that changes anything) and pushes the result
// when the space lacks something, a compare-and-set on the space's version (a write in between:
// merge again). The key, last sync and last error are kept in the LocalDb, never in diagnostics.
package engine

import java.io.ByteArrayOutputStream
import org.json.JSONObject
import org.linguafranca.pwdb.security.Argon2

class Sync(val vault: Vault, val account: Account) {
    val engine get() = vault.engine
    private val relayUrl: String? = System.getProperty("engine.relay_url") ?: relay.Relay.local().url
    private val pairing = Pairing(this)

    fun registerAll() {
        engine.register("sync.status") { status() }
        engine.register("sync.now") { now() }
        engine.register("sync.enable") { enable(it) }
        engine.register("sync.disconnect") { disconnect() }
        engine.register("sync.recovery_key") { JSONObject().put("key", key ?: throw missing()) }
        engine.diagnostics["sync"] = { JSONObject(status().toString()).put("relay", relayUrl.orEmpty()) }
        pairing.registerAll()
    }

    /** The relay, or SYNC_NETWORK when none is set. */
    fun relay(): Http = Http(relayUrl?.takeIf { it.isNotBlank() } ?: throw CoreError("SYNC_NETWORK", "no sync relay is set"), "SYNC_NETWORK")

    private fun state(): JSONObject = engine.db.data.optJSONObject("sync") ?: JSONObject()

    /** The recovery key of the joined space, or null. */
    val key: String? get() = state().optString("key").ifEmpty { null }

    private fun missing() = CoreError("SYNC_MISSING", "sync is not set up")

    fun status(): JSONObject = JSONObject().put("enabled", key != null)
        .put("last_sync", state().optLong("last_sync")).put("error", state().optString("error"))

    private fun enable(p: JSONObject): JSONObject {
        if (key != null) throw CoreError("SYNC_EXISTS", "sync is already set up")
        val k = when (p.getString("mode")) {
            "create" -> Crypto.b64url(Crypto.random(32)).also {
                val (code, _) = relay().call("PUT", "/v1/spaces/${spaceId(it)}")
                if (code != 201) throw CoreError(if (code == 409) "SYNC_EXISTS" else "SYNC_NETWORK", "the relay refused the space")
            }
            "join" -> p.getString("key").trim().also {
                if (it.length != 43 || Crypto.unb64url(it)?.size != 32) throw CoreError("SYNC_KEY", "not a recovery key")
                val (code, _) = relay().call("GET", "/v1/spaces/${spaceId(it)}")
                if (code == 404) throw CoreError("SYNC_MISSING", "no sync space for this key")
                if (code != 200) throw CoreError("SYNC_NETWORK", "relay status $code")
            }
            else -> throw CoreError("INVALID", "mode must be create or join")
        }
        join(k)
        return status()
    }

    /** Keeps [k] as this device's space and runs a first round when the vault is unlocked. */
    fun join(k: String) {
        engine.db.data.put("sync", JSONObject().put("key", k).put("last_sync", 0).put("error", ""))
        engine.db.save()
        if (vault.unlocked) runCatching { round() }
        engine.emit("sync.changed", JSONObject())
    }

    private fun now(): JSONObject {
        if (key == null) throw missing()
        vault.session()
        try {
            round()
        } finally {
            engine.emit("sync.changed", JSONObject())
        }
        return status()
    }

    private fun disconnect(): JSONObject {
        pairing.cancel()
        if (engine.db.data.remove("sync") != null) {
            engine.db.save()
            engine.emit("sync.changed", JSONObject())
        }
        return status()
    }

    /** One round: merge the space's vault in, push ours when the space lacks something. */
    private fun round() {
        val state = state()
        try {
            val raw = Crypto.unb64url(key!!)!!
            val id = spaceId(key!!)
            val dataKey = MasterKey("", Crypto.hkdf(raw, "moonpassword sync data"))
            val relay = relay()
            repeat(3) {
                val (code, space) = relay.call("GET", "/v1/spaces/$id")
                if (code == 404) throw CoreError("SYNC_MISSING", "the sync space is gone")
                if (code != 200) throw CoreError("SYNC_NETWORK", "relay status $code")
                val remote = space.optString("data").takeIf { it.isNotEmpty() }?.let { open(it, dataKey) }
                if (remote != null && adds(vault.session().model.copy(), remote)) {
                    vault.change("sync", backup = "sync") { s -> Backups.merge(s.model, remote, null, engine.now()) }
                }
                val local = vault.session().model
                if (remote == null || adds(remote.copy(), local)) {
                    val out = ByteArrayOutputStream()
                    Kdbx.write(local, dataKey, kdf(), null, out)
                    val body = JSONObject().put("base", space.getLong("version")).put("data", Crypto.b64(out.toByteArray()))
                    val (put, _) = relay.call("PUT", "/v1/spaces/$id/data", body)
                    if (put == 409) return@repeat
                    if (put == 404) throw CoreError("SYNC_MISSING", "the sync space is gone")
                    if (put != 200) throw CoreError("SYNC_NETWORK", "relay status $put")
                }
                state.put("last_sync", engine.now()).put("error", "")
                engine.db.save()
                return
            }
            throw CoreError("SYNC_CONFLICT", "the space kept changing")
        } catch (e: CoreError) {
            if (e.code != "VAULT_LOCKED") {
                state.put("error", e.code)
                engine.db.save()
            }
            throw e
        }
    }

    /** Whether merging [from] into [into] would add or update anything. */
    private fun adds(into: Model, from: Model): Boolean {
        val stats = Backups.merge(into, from, null, engine.now())
        return listOf("entries_added", "entries_updated", "groups_added").any { stats.getInt(it) > 0 }
    }

    private fun open(b64: String, key: MasterKey): Model = try {
        Kdbx.open(Crypto.unb64(b64) ?: throw CoreError("SYNC_DATA", "bad data"), key).model
    } catch (e: CoreError) {
        throw CoreError("SYNC_DATA", "the space's data doesn't open")
    }

    companion object {
        fun spaceId(key: String) = Crypto.b64url(Crypto.hkdf(Crypto.unb64url(key)!!, "moonpassword sync space"))

        /** The key is 256 random bits already: the file's Argon2d only has to be valid, not slow. */
        private fun kdf() = Argon2.getInstance().createKdfParameters().also {
            it.putULong("M", 1L shl 20)
            it.putULong("I", 1)
            it.putUInt("P", 1)
        }
    }
}

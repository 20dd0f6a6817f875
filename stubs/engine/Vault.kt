// Part of the core's JVM replacement (stubs/): the vault's lifecycle — vault.status, create,
// unlock (with the persistent failure count and lockout), lock, the idle auto-lock, verify_master,
// change_master, settings.set — and the unlocked session that the other vault files (Entries,
// Secrets, Backups, Transfer, Otp) work on through [session] and [change].
package engine

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.linguafranca.pwdb.security.VariantDictionary

/** The unlocked vault: its model, master key and KDF (with the derived key, to save without a KDF). */
class Session(var model: Model, var key: MasterKey, var kdf: VariantDictionary, var transformed: ByteArray?) {
    /** Whether this session already took its `save` backup (before its first change). */
    var backedUp = false
}

class Vault(val engine: Engine) {
    val file get() = File(engine.dataDir, "vault.kdbx")
    private var current: Session? = null
    private var lastActivity = 0L
    val backups = Backups(this)
    private val timer = Executors.newSingleThreadScheduledExecutor { r ->
        Thread(r, "moonpassword-autolock").apply { isDaemon = true }
    }

    fun registerAll() {
        engine.register("vault.status") { status() }
        engine.register("vault.create") { create(it) }
        engine.register("vault.unlock") { unlock(it) }
        engine.register("vault.lock") { JSONObject().put("was_unlocked", lock("manual")) }
        engine.register("vault.verify_master") { verify(it); JSONObject() }
        engine.register("vault.change_master") { changeMaster(it) }
        engine.register("settings.set") { setSetting(it) }
        Entries(this).registerAll()
        Secrets(this).registerAll()
        backups.registerAll()
        Transfer(this).registerAll()
        Otp(this).registerAll()
        timer.scheduleWithFixedDelay({ idleCheck() }, 1, 1, TimeUnit.SECONDS)
        engine.onShutdown { timer.shutdownNow() }
    }

    val unlocked get() = current != null

    /** The unlocked session (VAULT_LOCKED otherwise); counts as vault activity for the auto-lock. */
    fun session(): Session {
        val s = current ?: throw CoreError("VAULT_LOCKED", "the vault is locked")
        lastActivity = engine.now()
        return s
    }

    /**
     * Runs a change on the session's model: on success the file on disk (the state before it) is
     * backed up — with [backup] as reason, or `save` before a session's first change — then the
     * model is saved and vault.changed{[reason]} emitted; on failure the session is left as it was.
     */
    fun <T> change(reason: String, backup: String? = null, block: (Session) -> T): T {
        val s = session()
        val saved = Session(s.model.copy(), s.key, s.kdf, s.transformed)
        try {
            val result = block(s)
            if (backup != null || !s.backedUp) backups.take(backup ?: "save")
            s.backedUp = true
            persist(s)
            engine.emit("vault.changed", JSONObject().put("reason", reason))
            return result
        } catch (e: Exception) {
            s.model = saved.model
            s.key = saved.key
            s.kdf = saved.kdf
            s.transformed = saved.transformed
            throw e
        }
    }

    /** Writes the session to the vault file (the old file becomes the `previous` backup). */
    private fun persist(s: Session) {
        val tmp = File(file.path + ".tmp")
        try {
            tmp.outputStream().use { s.transformed = Kdbx.write(s.model, s.key, s.kdf, s.transformed, it) }
            if (file.exists()) backups.keepPrevious(file)
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE)
        } catch (e: IOException) {
            tmp.delete()
            throw ioError(e)
        }
    }

    /**
     * Master credentials from [p] (`password`, `key_file_b64`, or the given names): INVALID when the
     * password is missing or both are empty, TOO_LARGE for a key file over 1 MiB.
     */
    fun creds(p: JSONObject, passwordKey: String = "password", keyFileKey: String = "key_file_b64"): MasterKey {
        if (!p.has(passwordKey)) throw CoreError("INVALID", "$passwordKey is missing")
        val password = p.getString(passwordKey)
        val keyFile = p.optString(keyFileKey).takeIf { it.isNotEmpty() }?.let {
            try {
                Base64.getDecoder().decode(it)
            } catch (e: IllegalArgumentException) {
                throw CoreError("INVALID", "$keyFileKey is not Base64")
            }
        }
        if (keyFile != null && keyFile.size > MAX_KEY_FILE) throw CoreError("TOO_LARGE", "key file over 1 MiB")
        if (password.isEmpty() && (keyFile == null || keyFile.isEmpty())) throw CoreError("INVALID", "no password and no key file")
        return MasterKey(password, keyFile)
    }

    /** Checks master credentials against the unlocked vault, under the unlock lockout. */
    fun verify(p: JSONObject, passwordKey: String = "password", keyFileKey: String = "key_file_b64") {
        val s = session()
        throttle()
        if (!creds(p, passwordKey, keyFileKey).sameAs(s.key)) {
            failed()
            throw CoreError("VAULT_WRONG_CREDENTIALS", "wrong master credentials")
        }
        succeeded()
    }

    fun setting(name: String, default: Int) = engine.db.data.optJSONObject("settings")?.optInt(name, default) ?: default

    private fun status(): JSONObject {
        val o = JSONObject()
            .put("exists", file.exists())
            .put("unlocked", current != null)
            .put("autolock_s", setting(AUTOLOCK, 300))
            .put("clip_clear_s", setting(CLIP_CLEAR, 20))
            .put("retry_after_s", retryAfter())
            .put("backups", backups.count())
            .put("last_manual_backup_at", engine.db.data.optLong("last_manual_backup_at"))
        current?.let { s -> o.put("entries", s.model.entries.values.count { !s.model.inTrash(it) }) }
        val kdf = current?.kdf ?: if (file.exists()) {
            runCatching { FileInputStream(file).use { Kdbx.header(it).kdfParameters } }.getOrNull()
        } else null
        Kdbx.kdfInfo(kdf)?.let { o.put("kdf", it) }
        if (engine.db.data.has("key_file")) o.put("key_file", engine.db.data.getBoolean("key_file"))
        return o
    }

    private fun create(p: JSONObject): JSONObject {
        if (file.exists()) throw CoreError("VAULT_EXISTS", "a vault exists")
        val level = KdfLevel.of(p.optString("kdf")) ?: throw CoreError("INVALID", "kdf must be low, standard or high")
        val key = creds(p)
        val start = System.nanoTime()
        val s = Session(Model.empty("MoonPassword", engine.now()), key, level.params(), null)
        persist(s)
        val ms = (System.nanoTime() - start) / 1_000_000
        current = s
        lastActivity = engine.now()
        remember(key)
        succeeded()
        backups.take("create")
        s.backedUp = true
        engine.emit("vault.changed", JSONObject().put("reason", "create"))
        return JSONObject().put("create_ms", ms)
    }

    private fun unlock(p: JSONObject): JSONObject {
        if (!file.exists()) throw CoreError("VAULT_NOT_FOUND", "no vault")
        throttle()
        val key = creds(p)
        val open = current
        if (open != null && key.sameAs(open.key)) {
            succeeded()
            lastActivity = engine.now()
            return JSONObject().put("unlock_ms", 0)
        }
        val start = System.nanoTime()
        val opened = try {
            Kdbx.open(file.readBytes(), key)
        } catch (e: CoreError) {
            if (e.code == "VAULT_WRONG_CREDENTIALS") failed()
            throw e
        }
        current = Session(opened.model, key, opened.kdf, opened.transformed)
        lastActivity = engine.now()
        remember(key)
        succeeded()
        return JSONObject().put("unlock_ms", (System.nanoTime() - start) / 1_000_000)
    }

    /** Drops the decrypted vault; emits vault.locked{[reason]} when it was unlocked. */
    fun lock(reason: String): Boolean {
        val was = current != null
        current = null
        if (was) engine.emit("vault.locked", JSONObject().put("reason", reason))
        return was
    }

    private fun idleCheck() = synchronized(engine) {
        val limit = setting(AUTOLOCK, 300)
        if (current != null && limit > 0 && engine.now() - lastActivity >= limit) lock("idle")
    }

    private fun changeMaster(p: JSONObject): JSONObject {
        verify(p)
        val next = creds(p.optJSONObject("new") ?: throw CoreError("INVALID", "new is missing"))
        change("rekey", backup = "rekey") { s ->
            s.key = next
            s.kdf = s.kdf.copy().also { it.putByteArray("S", ByteArray(32).also(SecureRandom()::nextBytes)) }
            s.transformed = null
        }
        remember(next)
        return JSONObject()
    }

    private fun setSetting(p: JSONObject): JSONObject {
        val key = p.getString("key")
        val value = p.opt("value")?.toString()?.trim()?.toIntOrNull()
        if (key != AUTOLOCK && key != CLIP_CLEAR || value == null || value < 0 || value > 7 * 86400) {
            throw CoreError("INVALID", "unknown setting or bad value")
        }
        val settings = engine.db.data.optJSONObject("settings") ?: JSONObject().also { engine.db.data.put("settings", it) }
        settings.put(key, value)
        engine.db.save()
        return JSONObject()
    }

    /** Vault facts for diagnostics.get, without secrets. */
    fun describe(): JSONObject = status()
        .put("file_bytes", if (file.exists()) file.length() else 0)
        .put("unlock_failures", unlockState().optInt("failures"))

    // The unlock lockout: after FREE_TRIES failures each further one waits 30 s, doubling up to 300 s.
    private fun unlockState() = engine.db.data.optJSONObject("unlock") ?: JSONObject().also { engine.db.data.put("unlock", it) }

    private fun retryAfter() = (unlockState().optLong("locked_until") - engine.now()).coerceAtLeast(0)

    private fun throttle() {
        val wait = retryAfter()
        if (wait > 0) throw CoreError("RATE_LIMITED", "too many failed attempts", JSONObject().put("retry_after_s", wait))
    }

    private fun failed() {
        val state = unlockState()
        val n = state.optInt("failures") + 1
        state.put("failures", n)
        if (n >= FREE_TRIES) state.put("locked_until", engine.now() + minOf(MAX_DELAY_S, 30L shl minOf(n - FREE_TRIES, 4)))
        engine.db.save()
    }

    private fun succeeded() {
        if (unlockState().optInt("failures") == 0) return
        engine.db.data.put("unlock", JSONObject())
        engine.db.save()
    }

    private fun remember(key: MasterKey) {
        engine.db.data.put("key_file", key.keyFile != null)
        engine.db.save()
    }

    companion object {
        const val AUTOLOCK = "vault_autolock_s"
        const val CLIP_CLEAR = "vault_clip_clear_s"
        private const val FREE_TRIES = 5
        private const val MAX_DELAY_S = 300L
        private const val MAX_KEY_FILE = 1 shl 20

        fun ioError(e: IOException) =
            CoreError(if (e.message.orEmpty().contains("space", true)) "NO_SPACE" else "INTERNAL", e.message ?: "I/O error")
    }
}

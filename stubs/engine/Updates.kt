// Part of the core's JVM replacement (stubs/): the updater — update.status, check, download,
// config {auto} — against the update server. The app's update_url only says whether updates are
// on (empty: off, UPDATE_DISABLED); the server is -Dengine.update_url (empty: off), by default the
// stand-in of stubs/updateserver that the engine starts on the folder -Dengine.update_dir. The
// manifest must carry an Ed25519 signature by the trusted key (-Dengine.update_key, or the key of
// the stand-in the engine started; else UPDATE_REJECTED) and not be expired (EXPIRED). check asks
// at once: available (update.available; with auto on the download starts) or up_to_date. The
// download runs in the background into <data_dir>/updates with update.progress events, checks
// size and SHA-256 (TOO_LARGE, HASH_MISMATCH) and ends `ready` with update.ready{path}; failures
// end in state `error` with update.error. With auto on the engine checks a minute after it starts
// and daily. The state is kept in the LocalDb.
package engine

import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import updateserver.UpdateServer

class Updates(private val engine: Engine) {
    private val server: Http?
    private val trusted: String?

    init {
        val url = System.getProperty("engine.update_url")
        if (engine.opts.optString("update_url").isBlank() || url?.isBlank() == true) {
            server = null
            trusted = null
        } else if (url == null) {
            val local = UpdateServer.local(System.getProperty("engine.update_dir")?.let(::File))
            server = Http(local.url, "UPDATE_FAILED")
            trusted = local.publicKey
        } else {
            server = Http(url, "UPDATE_FAILED")
            trusted = System.getProperty("engine.update_key")
        }
    }

    private val dir get() = File(engine.dataDir, "updates")
    private val current get() = engine.opts.optLong("app_version_code")
    private val worker = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "moonpassword-updates").apply { isDaemon = true } }

    fun registerAll() {
        engine.register("update.status") { status() }
        engine.register("update.check") { check(); JSONObject() }
        engine.register("update.download") { download(); JSONObject() }
        engine.register("update.config") { config(it) }
        engine.diagnostics["update"] = { JSONObject().put("enabled", server != null).put("server", server?.base.orEmpty()).put("state", updateState().optString("state", "idle")) }
        engine.onShutdown { worker.shutdownNow() }
        settle()
        if (server != null) {
            worker.scheduleWithFixedDelay({ synchronized(engine) { if (updateState().optBoolean("auto", true)) runCatching { check() } } }, 60, 86400, TimeUnit.SECONDS)
        }
    }

    /** The updater's record in the LocalDb, made on first use. */
    private fun updateState(): JSONObject = engine.db.data.optJSONObject("update") ?: JSONObject().also { engine.db.data.put("update", it) }

    private fun latest() = updateState().optJSONObject("latest")

    /** After a start: an unfinished step goes back, a download that the app now is goes away. */
    private fun settle() {
        val state = updateState()
        val latest = latest()
        if (latest != null && latest.getLong("version_code") <= current) {
            engine.db.data.put("update", JSONObject().put("auto", state.optBoolean("auto", true)))
            dir.listFiles()?.forEach { it.delete() }
        } else if (state.optString("state") == "checking" || state.optString("state") == "downloading" ||
            state.optString("state") == "ready" && !File(state.optString("ready_path")).isFile
        ) {
            state.put("state", if (latest != null) "available" else "idle").put("received", 0).put("ready_path", "")
        }
    }

    private fun status(): JSONObject {
        val state = updateState()
        val o = JSONObject().put("enabled", server != null).put("auto", state.optBoolean("auto", true))
            .put("state", state.optString("state").ifEmpty { "idle" })
            .put("current_code", current).put("current_name", engine.opts.optString("app_version_name"))
            .put("received", state.optLong("received")).put("total", state.optLong("total")).put("ready_path", state.optString("ready_path"))
        latest()?.let { o.put("latest", JSONObject().put("version_code", it.getLong("version_code")).put("version_name", it.optString("version_name")).put("notes", it.optString("notes"))) }
        o.put("mandatory", latest()?.optBoolean("mandatory") ?: false)
        state.optJSONObject("error")?.let { o.put("error", it) }
        return o
    }

    private fun check() {
        val http = server ?: throw CoreError("UPDATE_DISABLED", "updates are off")
        val state = updateState()
        if (state.optString("state") == "downloading") return
        val m = try {
            manifest(http)
        } catch (e: CoreError) {
            throw failed(e.code, e.message.orEmpty())
        }
        if (m == null || m.getLong("version_code") <= current) {
            engine.db.data.put("update", JSONObject().put("auto", state.optBoolean("auto", true)).put("state", "up_to_date"))
            engine.db.save()
            return
        }
        val known = latest()
        if (state.optString("state") == "ready" && known?.getLong("version_code") == m.getLong("version_code")) return
        engine.db.data.put("update", JSONObject().put("auto", state.optBoolean("auto", true)).put("state", "available").put("latest", m))
        engine.db.save()
        engine.emit("update.available", JSONObject().put("version_code", m.getLong("version_code"))
            .put("version_name", m.optString("version_name")).put("mandatory", m.optBoolean("mandatory")).put("notes", m.optString("notes")))
        if (state.optBoolean("auto", true)) download()
    }

    /** The signed manifest flattened to {version_code, version_name, notes, mandatory, path, size, sha256}; null when there's no release. */
    private fun manifest(http: Http): JSONObject? {
        val (code, r) = http.call("GET", "/v1/manifest")
        if (code == 404) return null
        if (code != 200) throw CoreError("UPDATE_FAILED", "server status $code")
        val bytes = Crypto.unb64(r.optString("manifest")) ?: throw CoreError("UPDATE_FAILED", "no manifest")
        val ok = runCatching {
            val key = KeyFactory.getInstance("Ed25519").generatePublic(X509EncodedKeySpec(Crypto.unb64(trusted!!)))
            Signature.getInstance("Ed25519").run { initVerify(key); update(bytes); verify(Crypto.unb64(r.getString("signature"))) }
        }.getOrDefault(false)
        if (!ok) throw CoreError("UPDATE_REJECTED", "the manifest's signature isn't trusted")
        val m = JSONObject(String(bytes))
        if (m.getLong("expires_at") < engine.now()) throw CoreError("EXPIRED", "the manifest expired")
        val apk = m.getJSONObject("apk")
        if (apk.getLong("size") > MAX_APK) throw CoreError("TOO_LARGE", "the APK is too large")
        if (!apk.getString("sha256").matches(Regex("[0-9a-f]{64}")) || !apk.getString("path").startsWith("/")) {
            throw CoreError("UPDATE_FAILED", "bad manifest")
        }
        return JSONObject().put("version_code", m.getLong("version_code")).put("version_name", m.optString("version_name"))
            .put("notes", m.optString("notes")).put("mandatory", m.optBoolean("mandatory"))
            .put("path", apk.getString("path")).put("size", apk.getLong("size")).put("sha256", apk.getString("sha256"))
    }

    private fun download() {
        val http = server ?: throw CoreError("UPDATE_DISABLED", "updates are off")
        val state = updateState()
        if (state.optString("state") == "downloading" || state.optString("state") == "ready") return
        val latest = latest() ?: throw CoreError("NOT_FOUND", "no newer version is known")
        state.put("state", "downloading").put("received", 0).put("total", latest.getLong("size")).remove("error")
        engine.db.save()
        worker.execute { fetch(http, latest) }
    }

    /** The download itself, on the worker thread; the engine's lock is held only to record. */
    private fun fetch(http: Http, latest: JSONObject) {
        val size = latest.getLong("size")
        val apk = File(dir, "moonpassword-${latest.getLong("version_code")}.apk")
        val part = File(dir, apk.name + ".part")
        try {
            dir.mkdirs()
            val r = http.stream(latest.getString("path"))
            if (r.statusCode() != 200) throw CoreError("UPDATE_FAILED", "server status ${r.statusCode()}")
            val md = MessageDigest.getInstance("SHA-256")
            var received = 0L
            var reported = 0L
            r.body().use { input ->
                part.outputStream().use { out ->
                    val buf = ByteArray(64 * 1024)
                    while (true) {
                        val n = input.read(buf)
                        if (n < 0) break
                        received += n
                        if (received > size) throw CoreError("TOO_LARGE", "the APK is larger than announced")
                        out.write(buf, 0, n)
                        md.update(buf, 0, n)
                        if (received - reported >= PROGRESS_STEP || received == size) {
                            reported = received
                            progress(received, size)
                        }
                    }
                }
            }
            if (received != size || md.digest().joinToString("") { "%02x".format(it) } != latest.getString("sha256")) {
                throw CoreError("HASH_MISMATCH", "the APK isn't the announced one")
            }
            Files.move(part.toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE)
            dir.listFiles()?.filter { it != apk }?.forEach { it.delete() }
            synchronized(engine) {
                updateState().put("state", "ready").put("ready_path", apk.absolutePath).put("received", received)
                engine.db.save()
                engine.emit("update.ready", JSONObject().put("version_code", latest.getLong("version_code"))
                    .put("version_name", latest.optString("version_name")).put("path", apk.absolutePath)
                    .put("mandatory", latest.optBoolean("mandatory")))
            }
        } catch (e: CoreError) {
            synchronized(engine) { failed(e.code, e.message.orEmpty()) }
        } catch (e: IOException) {
            synchronized(engine) { failed(Vault.ioError(e).code.let { if (it == "NO_SPACE") it else "UPDATE_FAILED" }, e.message.orEmpty()) }
        } finally {
            part.delete()
        }
    }

    private fun progress(received: Long, total: Long) = synchronized(engine) {
        updateState().put("received", received)
        engine.emit("update.progress", JSONObject().put("received", received).put("total", total))
    }

    /** Records a failed step: state `error`, update.error. */
    private fun failed(code: String, message: String): CoreError {
        updateState().put("state", "error").put("error", JSONObject().put("code", code).put("message", message))
        engine.db.save()
        engine.emit("update.error", JSONObject().put("code", code).put("message", message))
        return CoreError(code, message)
    }

    private fun config(p: JSONObject): JSONObject {
        if (!p.has("auto")) throw CoreError("INVALID", "auto is missing")
        val auto = p.getBoolean("auto")
        updateState().put("auto", auto)
        engine.db.save()
        if (auto && server != null && updateState().optString("state") == "available") download()
        return JSONObject()
    }

    companion object {
        private const val MAX_APK = 512L shl 20
        private const val PROGRESS_STEP = 256L * 1024
    }
}

// The JVM replacement of the app's native core (stubs/, see README): it does the core's work for
// real behind Core's native methods (CoreShadow): init with its options and failure codes, the
// {ok, result | error} reply envelope, the event queue, and the methods registered in [methods]:
// the vault's (Vault and the files it registers), Account, Sync (with Pairing) and Updates.
// The engine's clock is [now]: a test pins it with the system property `engine.now_s` (epoch s).
package engine

import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import org.json.JSONObject

/** A failure that a method reports to the app as `{code, message, details}`. */
class CoreError(val code: String, message: String, val details: JSONObject? = null) : Exception(message)

class Engine {
    private val events = LinkedBlockingQueue<String>(EVENT_CAPACITY)
    private val dropped = AtomicLong()

    lateinit var opts: JSONObject
        private set
    lateinit var dataDir: File
        private set
    lateinit var db: LocalDb
        private set

    private val methods = HashMap<String, (JSONObject) -> JSONObject>()

    /** What diagnostics.get shows besides the engine's own facts, by name; never secrets. */
    val diagnostics = LinkedHashMap<String, () -> Any>()
    private val closers = ArrayList<() -> Unit>()
    private lateinit var vault: Vault

    /** Registers [handler] under [name]; a handler returns the result object or throws [CoreError]. */
    fun register(name: String, handler: (JSONObject) -> JSONObject) {
        methods[name] = handler
    }

    /** Runs [closer] on [shutdown]. */
    fun onShutdown(closer: () -> Unit) {
        closers.add(closer)
    }

    /** Epoch seconds, or the value of the system property `engine.now_s` when set. */
    fun now(): Long = System.getProperty("engine.now_s")?.toLongOrNull() ?: (System.currentTimeMillis() / 1000)

    /** Throws an exception whose message starts with `CODE:` when the start fails. */
    fun init(optsJson: String) {
        opts = JSONObject(optsJson)
        dataDir = File(opts.optString("data_dir").ifEmpty { throw IllegalStateException("INVALID: data_dir is missing") })
        if (!dataDir.isDirectory && !dataDir.mkdirs()) throw IllegalStateException("DB_UNAVAILABLE: can't create the data dir")
        db = LocalDb.open(File(dataDir, "local.db"), opts.optString("db_key_b64"))
        register("status") {
            JSONObject()
                .put("device_name", opts.optString("device_name"))
                .put("platform", opts.optString("platform"))
                .put("events_dropped", dropped.get())
        }
        register("diagnostics.get") {
            JSONObject()
                .put("engine", "jvm")
                .put("platform", opts.optString("platform"))
                .put("app_version_name", opts.optString("app_version_name"))
                .put("app_version_code", opts.optLong("app_version_code"))
                .put("data_dir_bytes", dataDir.walk().filter { it.isFile }.sumOf { it.length() })
                .put("events_dropped", dropped.get())
                .put("vault", vault.describe())
                .also { o -> diagnostics.forEach { (name, facts) -> o.put(name, facts()) } }
        }
        vault = Vault(this).also { it.registerAll() }
        val account = Account(this).also { it.registerAll() }
        Sync(vault, account).registerAll()
        Updates(this).registerAll()
        emit("core.started", JSONObject())
    }

    fun call(method: String, paramsJson: String): String {
        val handler = methods[method] ?: return failure("METHOD_NOT_FOUND", "unknown method $method", null)
        return try {
            val params = JSONObject(paramsJson.ifEmpty { "{}" })
            JSONObject().put("ok", true).put("result", synchronized(this) { handler(params) }).toString()
        } catch (e: CoreError) {
            failure(e.code, e.message ?: "", e.details)
        } catch (e: org.json.JSONException) {
            failure("INVALID", e.message ?: "bad params", null)
        } catch (e: Exception) {
            failure("INTERNAL", e.javaClass.simpleName, null)
        }
    }

    private fun failure(code: String, message: String, details: JSONObject?): String {
        val error = JSONObject().put("code", code).put("message", message)
        if (details != null) error.put("details", details)
        return JSONObject().put("ok", false).put("error", error).toString()
    }

    /** Queues an event `{type, ...fields}`; when the queue is full the event is counted and dropped. */
    fun emit(type: String, fields: JSONObject) {
        if (!events.offer(fields.put("type", type).toString())) dropped.incrementAndGet()
    }

    fun nextEvent(timeoutMs: Long): String = events.poll(timeoutMs, TimeUnit.MILLISECONDS) ?: ""

    fun shutdown() {
        closers.forEach { it() }
        closers.clear()
        methods.clear()
    }

    companion object {
        private const val EVENT_CAPACITY = 1024
    }
}

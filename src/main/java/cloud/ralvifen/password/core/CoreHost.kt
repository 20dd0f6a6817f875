package cloud.ralvifen.password.core

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Log
import cloud.ralvifen.password.core.mobile.Core
import java.io.File
import java.security.KeyStore
import keyfile.LocalDatabaseKey
import keysource.DatabaseKeySupplier
import app.vault2.KeystoreKeyUnwrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import app.vault.VaultException

/**
 * Owns the single core instance for the process, its start state and the events
 * it pumps from the core.
 */
object CoreHost {
    private const val TAG = "MoonPassword"

    /**
     * Written only under this object's lock but read without it by callers, awaitReady and the
     * event pump, so it must stay volatile.
     */
    @Volatile
    private var core: Core? = null

    /**
     * Guarded by this object's monitor; true while a start or reset is in flight, so start()
     * cannot launch a second one.
     */
    private var starting = false
    private var pump: Thread? = null

    private val _state = MutableStateFlow<CoreState>(CoreState.Starting)
    val state: StateFlow<CoreState> = _state.asStateFlow()

    /**
     * No replay, so events emitted with no collector are lost. DROP_OLDEST means tryEmit never
     * fails: a slow collector loses the oldest of 512 buffered events.
     */
    private val _events = MutableSharedFlow<CoreEvent>(
        replay = 0,
        extraBufferCapacity = 512,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<CoreEvent> = _events.asSharedFlow()

    private fun deviceName(context: Context): String {
        val device = try {
            Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME)
        } catch (ignored: Exception) {
            null
        }?.trim()
        // A missing or blank device name falls back to Build.MODEL, then to "Android" if that is
        // blank too.
        return device?.takeIf { it.isNotEmpty() } ?: Build.MODEL.ifBlank { "Android" }
    }

    /** Idempotent; the heavy start runs off the main thread. */
    @Synchronized
    fun start(context: Context) {
        if (core != null || starting) return
        starting = true
        _state.value = CoreState.Starting
        // Only the application context is kept, so this singleton never holds on to an activity.
        val appContext = context.applicationContext
        Thread(
            { doStart(appContext) },
            "moonpassword-start",
        ).start()
    }

    private fun doStart(context: Context) {
        try {
            val dataDir = File(context.filesDir, "moonpassword").apply { mkdirs() }
            // VaultException must be caught before Exception. A corrupt key is reported and never
            // rebuilt; any other failure counts as the keystore being unavailable.
            val key = try {
                LocalDatabaseKey(dataDir, KeystoreKeyUnwrapper(), DatabaseKeySupplier(1)).resolve()
            } catch (failure: VaultException) {
                fail(
                    "KEY_CORRUPT",
                    "本机的数据库密钥文件已损坏或无法解开。为避免让现有数据库永久不可读，" +
                        "应用不会自动重建它。",
                )
                return
            } catch (failure: Exception) {
                fail(
                    "KEYSTORE_UNAVAILABLE",
                    "无法使用系统密钥库（Android Keystore）保护数据库密钥",
                )
                return
            }
            val opts = JSONObject()
                .put("data_dir", dataDir.absolutePath)
                .put("db_key_b64", key.base64)
                .put("device_name", deviceName(context))
                .put("platform", "android")
                .put("app_version_code", 127L)
                .put("app_version_name", "1.0.127")
                .put("update_url", "https://release.updates.example")
            val instance = Core()
            instance.init(opts.toString())
            // Publish before starting the pump: its loop runs only while core is this instance, so
            // an earlier start would exit at once.
            synchronized(this) {
                core = instance
                starting = false
            }
            startPump(instance)
            _state.value = CoreState.Ready
            Log.i(TAG, "core started (key migrated=${key.migrated})")
        } catch (failure: Exception) {
            // Init failures are mapped to a code from the exception message alone.
            val code = ErrorMessages.codeFromInitFailure(failure.message)
            fail(code, ErrorMessages.forCode(code))
        }
    }

    /** Logs the failure and marks the core as failed with a short code and a human-readable message. */
    private fun fail(code: String, message: String) {
        Log.e(TAG, "core start failed: $code")
        // Clearing the flag lets a later start() or resetData() try again.
        synchronized(this) { starting = false }
        _state.value = CoreState.Failed(code, message, ErrorMessages.isResettable(code))
    }

    /**
     * Deletes the local data directory and the keystore entry that wraps the database key,
     * then starts over. Does nothing while the core is running or a start or reset is in flight.
     */
    fun resetData(context: Context) {
        val appContext = context.applicationContext
        Thread(
            {
                synchronized(this) {
                    // A running or starting core is never wiped; the reset thread just ends.
                    if (core != null || starting) return@Thread
                    starting = true
                }
                _state.value = CoreState.Starting
                try {
                    File(appContext.filesDir, "moonpassword").deleteRecursively()
                    // Drop the key that wraps the database key.
                    val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
                    if (keyStore.containsAlias("moonpassword_db_key_wrap_v1")) {
                        keyStore.deleteEntry("moonpassword_db_key_wrap_v1")
                    }
                } catch (failure: Exception) {
                    // A failed delete is only logged; the start still runs on whatever is left.
                    Log.w(TAG, "reset: ${failure.javaClass.simpleName}")
                }
                doStart(appContext)
            },
            "moonpassword-reset",
        ).start()
    }

    /** Drain and re-emit events until the core is replaced or shut down. */
    private fun startPump(instance: Core) {
        val thread = Thread(
            {
                while (core === instance) {
                    try {
                        val json = instance.nextEvent(1000)
                        // Empty or unparsable events are skipped without stopping the pump.
                        if (json.isNullOrEmpty()) continue
                        val event = CoreEvent.parse(json) ?: continue
                        Log.d(TAG, "event type=${event.type} id=${event.logId}")
                        _events.tryEmit(event)
                    } catch (t: Throwable) {
                        Log.w(TAG, "event pump: ${t.javaClass.simpleName}")
                        try {
                            // Backs off after a failure so a broken core does not spin; an
                            // interrupt ends the pump.
                            Thread.sleep(500)
                        } catch (ignored: InterruptedException) {
                            return@Thread
                        }
                    }
                }
            },
            "moonpassword-events",
        ).apply { isDaemon = true }
        thread.start()
        pump = thread
    }

    /** Suspends until the start attempt settles or the timeout passes, then reports whether it succeeded. */
    suspend fun awaitReady(timeoutMillis: Long = 10_000): Boolean {
        if (core != null) return true
        val settled = withTimeoutOrNull(timeoutMillis) {
            // StateFlow replays its current value, so an already settled state returns at once.
            // Failed or a timeout both give false.
            state.first { it !is CoreState.Starting }
        }
        return settled is CoreState.Ready
    }

    /** Dispatch a core call by method name and params JSON. Never throws; returns a [Reply]. */
    suspend fun call(method: String, params: JSONObject = JSONObject()): Reply {
        if (core == null && !awaitReady()) return Reply.notReady()
        return withContext(Dispatchers.IO) {
            callBlocking(method, params)
        }
    }

    /** Synchronous variant for callers that are already off the main thread. */
    fun callBlocking(method: String, params: JSONObject = JSONObject()): Reply {
        // Read once, so the whole call uses one instance even if the field changes.
        val instance = core ?: return Reply.notReady()
        return try {
            Reply.parse(instance.call(method, params.toString()))
        } catch (failure: Throwable) {
            // Only the exception class is logged; every failure becomes an INTERNAL reply.
            Log.w(TAG, "call $method failed: ${failure.javaClass.simpleName}")
            Reply.failure("INTERNAL", "call failed")
        }
    }

    fun isReady(): Boolean = core != null
}

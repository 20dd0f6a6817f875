// Stand-in for the app's sync relay, which can't be had here (stubs/, see README): a small working
// relay, an HTTP server on 127.0.0.1 (com.sun.net.httpserver) that the core replacement starts
// when it initialises unless -Dengine.relay_url points it elsewhere; `main` runs one on its own.
// It holds one sync space per recovery key: the space is known by an id that the devices derive
// from the key (the relay never sees the key) and holds the vault as ciphertext with a version
// for compare-and-set writes. And it holds the pairing sessions through which two devices meet:
// in one scope (the account, or none) a device that starts and one that prepares are put in one
// session, see each other's device name and public key, record their approval, and the starting
// one leaves the recovery key, encrypted for the other, which fetches it. Spaces are kept in
// memory, and as files in the folder -Drelay.dir names when it is set. A session lasts 10 minutes,
// or until one side hasn't asked for a minute.
//   GET  /v1/spaces/{id}            {version, data}            404 no such space
//   PUT  /v1/spaces/{id}            creates it                 409 exists
//   PUT  /v1/spaces/{id}/data       {base, data} -> {version}  409 base is not the version
//   POST /v1/pair                   {scope, role: start|prepare, device, pub} -> {session, token}; 409 busy
//   GET  /v1/pair/{s}               {role, approved, peer: {device, pub, approved}?, payload}
//   POST /v1/pair/{s}/approve       (both sides there)         409 otherwise
//   POST /v1/pair/{s}/payload       {payload} (start, both approved)
//   DELETE /v1/pair/{s}
// (the pairing calls carry the side's token as `Authorization: Bearer`).
package relay

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.Executors
import org.json.JSONObject

class Relay private constructor(private val dir: File?, port: Int) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val url = "http://127.0.0.1:${server.address.port}"

    private class Space(var version: Long, var data: String)
    private class Side(val token: String, val device: String, val pub: String, var seen: Long) {
        var approved = false
    }
    private class Session(val id: String, val scope: String, val created: Long) {
        val sides = HashMap<String, Side>()
        var payload = ""
    }

    private val spaces = HashMap<String, Space>()
    private val sessions = HashMap<String, Session>()

    init {
        dir?.listFiles { f -> f.name.endsWith(".json") }?.forEach { f ->
            val o = JSONObject(f.readText())
            spaces[f.name.removeSuffix(".json")] = Space(o.getLong("version"), o.getString("data"))
        }
        server.createContext("/") { x -> handle(x) }
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "relay").apply { isDaemon = true } }
    }

    private fun handle(x: HttpExchange) {
        val (status, out) = try {
            val p = x.requestURI.path.trim('/').split('/')
            val input = x.requestBody.readNBytes(MAX_BODY + 1)
            if (input.size > MAX_BODY) {
                413 to JSONObject()
            } else {
                val body = if (input.isEmpty()) JSONObject() else JSONObject(String(input))
                val token = x.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Bearer ")
                synchronized(this) { route(x.requestMethod, p, body, token) }
            }
        } catch (e: Exception) {
            400 to JSONObject().put("error", "bad request")
        }
        val bytes = out.toString().toByteArray()
        x.responseHeaders.set("Content-Type", "application/json")
        x.sendResponseHeaders(status, bytes.size.toLong())
        x.responseBody.use { it.write(bytes) }
    }

    private fun route(method: String, p: List<String>, body: JSONObject, token: String): Pair<Int, JSONObject> {
        if (p.size < 2 || p[0] != "v1") return NOT_FOUND
        if (p[1] == "spaces" && p.size in 3..4 && ID.matches(p[2])) {
            val id = p[2]
            val space = spaces[id]
            return when {
                p.size == 3 && method == "GET" -> if (space == null) NOT_FOUND else 200 to JSONObject().put("version", space.version).put("data", space.data)
                p.size == 3 && method == "PUT" -> if (space != null) 409 to JSONObject() else store(id, Space(0, "")).let { 201 to JSONObject().put("version", 0) }
                p.size == 4 && p[3] == "data" && method == "PUT" -> when {
                    space == null -> NOT_FOUND
                    body.getLong("base") != space.version -> 409 to JSONObject().put("version", space.version)
                    else -> store(id, Space(space.version + 1, body.getString("data"))).let { 200 to JSONObject().put("version", space.version + 1) }
                }
                else -> NOT_FOUND
            }
        }
        if (p[1] != "pair") return NOT_FOUND
        val now = System.currentTimeMillis()
        sessions.values.removeIf { s -> now - s.created > SESSION_MS || s.sides.values.any { now - it.seen > GONE_MS } }
        if (p.size == 2 && method == "POST") return open(body, now)
        val s = sessions[p.getOrNull(2)] ?: return NOT_FOUND
        val (role, me) = s.sides.entries.firstOrNull { it.value.token == token }?.toPair() ?: return NOT_FOUND
        val peer = s.sides.entries.firstOrNull { it.key != role }?.value
        me.seen = now
        return when {
            p.size == 3 && method == "GET" -> 200 to JSONObject().put("role", role).put("approved", me.approved).put("payload", s.payload)
                .put("peer", peer?.let { JSONObject().put("device", it.device).put("pub", it.pub).put("approved", it.approved) })
            p.size == 3 && method == "DELETE" -> sessions.remove(s.id).let { 200 to JSONObject() }
            p.size == 4 && p[3] == "approve" && method == "POST" ->
                if (peer == null) 409 to JSONObject() else 200 to JSONObject().also { me.approved = true }
            p.size == 4 && p[3] == "payload" && method == "POST" ->
                if (role != "start" || !me.approved || peer?.approved != true) 409 to JSONObject()
                else 200 to JSONObject().also { s.payload = body.getString("payload") }
            else -> NOT_FOUND
        }
    }

    /** Puts a device that starts or prepares into the scope's open session, or a new one. */
    private fun open(body: JSONObject, now: Long): Pair<Int, JSONObject> {
        val role = body.getString("role")
        if (role != "start" && role != "prepare") return 400 to JSONObject()
        val scope = body.optString("scope")
        val inScope = sessions.values.filter { it.scope == scope }
        if (inScope.any { role in it.sides }) return 409 to JSONObject().put("error", "busy")
        val s = inScope.firstOrNull() ?: Session(token(), scope, now).also { sessions[it.id] = it }
        val side = Side(token(), body.getString("device").take(100), body.getString("pub"), now)
        s.sides[role] = side
        return 200 to JSONObject().put("session", s.id).put("token", side.token)
    }

    private fun store(id: String, space: Space) {
        spaces[id] = space
        if (dir != null) {
            dir.mkdirs()
            val tmp = File(dir, "$id.tmp")
            tmp.writeText(JSONObject().put("version", space.version).put("data", space.data).toString())
            tmp.renameTo(File(dir, "$id.json"))
        }
    }

    private fun token() = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(24).also(SecureRandom()::nextBytes))

    companion object {
        private const val MAX_BODY = 64 shl 20
        private const val SESSION_MS = 10 * 60_000L
        private const val GONE_MS = 60_000L
        private val ID = Regex("[A-Za-z0-9_-]{43}")
        private val NOT_FOUND = 404 to JSONObject().put("error", "not found")
        private var local: Relay? = null

        /** The relay of this process, started on a free port at the first call. */
        @Synchronized
        fun local(): Relay = local ?: start(System.getProperty("relay.dir")?.let(::File), 0, daemon = true).also { local = it }

        /** Starts a relay; a [daemon] one doesn't keep the process alive. */
        fun start(dir: File?, port: Int, daemon: Boolean): Relay {
            val relay = Relay(dir, port)
            // The server's dispatcher thread takes its daemon flag from the thread that starts it.
            val starter = Thread { relay.server.start() }.apply { isDaemon = daemon }
            starter.start()
            starter.join()
            return relay
        }

        /** `main [port] [dir]`: a relay of its own, e.g. for -Dengine.relay_url=http://127.0.0.1:8780. */
        @JvmStatic
        fun main(args: Array<String>) {
            println(start(args.getOrNull(1)?.let(::File), args.getOrNull(0)?.toInt() ?: 8780, daemon = false).url)
        }
    }
}

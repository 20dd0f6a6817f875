// Stand-in for the app's update server (update_url, https://release.updates.example), which can't
// be had here (stubs/, see README): a small working HTTP server on 127.0.0.1 (com.sun.net.httpserver)
// that the core replacement starts when it initialises unless -Dengine.update_url points it
// elsewhere; `main` runs one on its own. It serves the release in a folder (-Dengine.update_dir):
// release.json ({version_code, version_name, notes, mandatory}) and one *.apk file.
//   GET /v1/manifest     {manifest: Base64 of the manifest's JSON, signature: Base64}; 404 no release
//   GET /v1/apk/{name}   the APK
// The manifest holds release.json's fields, the APK's path, size and SHA-256 (hex), and issued_at /
// expires_at (epoch s, a week); it is signed with an Ed25519 key that the stand-in makes when it
// starts ([publicKey], X.509, Base64): the engine trusts that key for the server it started itself.
package updateserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.DigestInputStream
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.Signature
import java.util.Base64
import java.util.concurrent.Executors
import org.json.JSONObject

class UpdateServer private constructor(private val dir: File?, port: Int) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val keys = KeyPairGenerator.getInstance("Ed25519").generateKeyPair()
    val url = "http://127.0.0.1:${server.address.port}"
    val publicKey: String = Base64.getEncoder().encodeToString(keys.public.encoded)

    init {
        server.createContext("/v1/manifest") { x -> manifest(x) }
        server.createContext("/v1/apk/") { x -> apk(x, x.requestURI.path.removePrefix("/v1/apk/")) }
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "update-server").apply { isDaemon = true } }
    }

    private fun apkFile(): File? = dir?.listFiles { f -> f.isFile && f.name.endsWith(".apk") }?.singleOrNull()

    private fun manifest(x: HttpExchange) {
        val release = dir?.let { File(it, "release.json") }?.takeIf { it.isFile }
        val apk = apkFile()
        if (release == null || apk == null) return x.send(404, "no release".toByteArray())
        val md = MessageDigest.getInstance("SHA-256")
        DigestInputStream(apk.inputStream(), md).use { it.readAllBytes() }
        val now = System.currentTimeMillis() / 1000
        val m = JSONObject(release.readText())
            .put("apk", JSONObject().put("path", "/v1/apk/${apk.name}").put("size", apk.length())
                .put("sha256", md.digest().joinToString("") { "%02x".format(it) }))
            .put("issued_at", now).put("expires_at", now + 7 * 86400)
        val bytes = m.toString().toByteArray()
        val sig = Signature.getInstance("Ed25519").apply { initSign(keys.private); update(bytes) }.sign()
        val enc = Base64.getEncoder()
        x.send(200, JSONObject().put("manifest", enc.encodeToString(bytes)).put("signature", enc.encodeToString(sig)).toString().toByteArray())
    }

    private fun apk(x: HttpExchange, name: String) {
        val apk = apkFile()?.takeIf { it.name == name } ?: return x.send(404, ByteArray(0))
        x.sendResponseHeaders(200, apk.length())
        x.responseBody.use { out -> apk.inputStream().use { it.copyTo(out) } }
    }

    private fun HttpExchange.send(status: Int, body: ByteArray) {
        sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        responseBody.use { it.write(body) }
    }

    companion object {
        private val local = HashMap<String, UpdateServer>()

        /** This process's server for [dir], started on a free port at the first call. */
        @Synchronized
        fun local(dir: File?): UpdateServer = local.getOrPut(dir?.absolutePath.orEmpty()) { start(dir, 0, daemon = true) }

        /** Starts a server; a [daemon] one doesn't keep the process alive. */
        fun start(dir: File?, port: Int, daemon: Boolean): UpdateServer {
            val s = UpdateServer(dir, port)
            // The server's dispatcher thread takes its daemon flag from the thread that starts it.
            val starter = Thread { s.server.start() }.apply { isDaemon = daemon }
            starter.start()
            starter.join()
            return s
        }

        /** `main port dir`: a server of its own; prints its URL and the key for -Dengine.update_key. */
        @JvmStatic
        fun main(args: Array<String>) {
            val s = start(File(args[1]), args[0].toInt(), daemon = false)
            println("${s.url} ${s.publicKey}")
        }
    }
}

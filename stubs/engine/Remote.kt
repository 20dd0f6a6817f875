// Part of the core's JVM replacement (stubs/): what the sync, pairing, account and update methods
// share — JSON over HTTP to the sync relay and the update server (java.net.http; on this machine
// the stand-ins in stubs/relay and stubs/updateserver) and a few crypto helpers.
package engine

import java.io.IOException
import java.io.InputStream
import java.net.URI
import java.net.URLDecoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Duration
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

/** A server at [base]; a failure to reach it is a [CoreError] with the code [offline]. */
class Http(val base: String, private val offline: String) {
    private fun request(method: String, path: String, body: JSONObject?, token: String?): HttpRequest {
        val b = HttpRequest.newBuilder(URI.create(base.trimEnd('/') + path)).timeout(Duration.ofSeconds(30))
        if (token != null) b.header("Authorization", "Bearer $token")
        if (body != null) b.header("Content-Type", "application/json")
        val publisher = body?.let { HttpRequest.BodyPublishers.ofString(it.toString()) } ?: HttpRequest.BodyPublishers.noBody()
        return b.method(method, publisher).build()
    }

    private fun <T> send(r: HttpRequest, handler: HttpResponse.BodyHandler<T>): HttpResponse<T> = try {
        CLIENT.send(r, handler)
    } catch (e: IOException) {
        throw CoreError(offline, "can't reach $base")
    } catch (e: InterruptedException) {
        Thread.currentThread().interrupt()
        throw CoreError(offline, "interrupted")
    }

    /** The status and JSON body (`{}` when the body is no JSON object) of a request. */
    fun call(method: String, path: String, body: JSONObject? = null, token: String? = null): Pair<Int, JSONObject> {
        val r = send(request(method, path, body, token), HttpResponse.BodyHandlers.ofString())
        val json = r.body().trim().takeIf { it.startsWith("{") }?.let { runCatching { JSONObject(it) }.getOrNull() }
        return r.statusCode() to (json ?: JSONObject())
    }

    /** A GET whose body is read as a stream. */
    fun stream(path: String): HttpResponse<InputStream> = send(request("GET", path, null, null), HttpResponse.BodyHandlers.ofInputStream())

    companion object {
        private val CLIENT: HttpClient = HttpClient.newBuilder()
            .version(HttpClient.Version.HTTP_1_1)
            .connectTimeout(Duration.ofSeconds(5))
            .build()
    }
}

object Crypto {
    private val rng = SecureRandom()

    fun random(n: Int) = ByteArray(n).also(rng::nextBytes)

    fun b64url(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    fun unb64url(s: String): ByteArray? = runCatching { Base64.getUrlDecoder().decode(s) }.getOrNull()

    fun b64(bytes: ByteArray): String = Base64.getEncoder().encodeToString(bytes)

    fun unb64(s: String): ByteArray? = runCatching { Base64.getDecoder().decode(s) }.getOrNull()

    fun sha256(vararg parts: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").run {
        parts.forEach(::update)
        digest()
    }

    /** HKDF-SHA256 (RFC 5869) with an empty salt: [len] bytes of key for [info]. */
    fun hkdf(ikm: ByteArray, info: String, len: Int = 32): ByteArray {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(ByteArray(32), "HmacSHA256"))
        val prk = mac.doFinal(ikm)
        mac.init(SecretKeySpec(prk, "HmacSHA256"))
        val out = java.io.ByteArrayOutputStream()
        var block = ByteArray(0)
        var i = 1
        while (out.size() < len) {
            mac.update(block)
            mac.update(info.toByteArray())
            block = mac.doFinal(byteArrayOf(i++.toByte()))
            out.write(block)
        }
        return out.toByteArray().copyOf(len)
    }

    /** The decoded query parameters of [uri]. */
    fun query(uri: URI): Map<String, String> = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val (k, v) = (it.split('=', limit = 2) + "").take(2)
        URLDecoder.decode(k, Charsets.UTF_8) to URLDecoder.decode(v, Charsets.UTF_8)
    }
}

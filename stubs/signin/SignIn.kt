// Stand-in for the account sign-in provider (https://sso.provider.example), which can't be had
// here (stubs/, see README): a plain in-process object, no server. [visit] plays the user's
// browser at the provider: it takes the authorization URL that account.login handed out, checks
// it (host, client, response type, redirect, PKCE challenge), signs the given user in and answers
// with the redirect URI the provider would send the browser to — the app's
// moonpassword://account/callback with a one-time code and the state. [exchange] is the provider's
// token endpoint, which the engine's account.complete calls: it accepts exactly the codes it
// issued, once, within five minutes, for the same redirect and the verifier of the challenge.
package signin

import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64

object SignIn {
    const val AUTHORIZE = "https://sso.provider.example/authorize"
    const val CLIENT_ID = "moonpassword-android"

    class User(val name: String, val username: String, val token: String)

    private class Grant(val challenge: String, val redirect: String, val user: User, val until: Long)

    private val grants = HashMap<String, Grant>()
    private val sessions = HashSet<String>()

    /** The redirect URI that the provider answers [authorizationUrl] with, after [username] signed in. */
    @Synchronized
    fun visit(authorizationUrl: String, username: String = "alice@example.com", name: String = "Alice"): String {
        val uri = URI(authorizationUrl)
        require("${uri.scheme}://${uri.host}${uri.path}" == AUTHORIZE && uri.port == -1) { "not the provider's authorization URL" }
        val q = uri.rawQuery.orEmpty().split('&').associate {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, Charsets.UTF_8) to URLDecoder.decode(v, Charsets.UTF_8)
        }
        val redirect = q["redirect_uri"].orEmpty()
        require(redirect.startsWith("moonpassword://")) { "unknown redirect" }
        val state = "&state=" + URLEncoder.encode(q["state"].orEmpty(), Charsets.UTF_8)
        val challenge = q["code_challenge"].orEmpty()
        if (q["client_id"] != CLIENT_ID || q["response_type"] != "code" || q["code_challenge_method"] != "S256" || challenge.isEmpty()) {
            return "$redirect?error=invalid_request$state"
        }
        val code = token()
        grants[code] = Grant(challenge, redirect, User(name, username, token()), System.currentTimeMillis() + 300_000)
        return "$redirect?code=$code$state"
    }

    /** The user signed in with [code], or null when the provider didn't issue it (or not for this). */
    @Synchronized
    fun exchange(code: String, verifier: String, redirect: String, clientId: String): User? {
        val g = grants.remove(code) ?: return null
        val hash = Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        if (System.currentTimeMillis() > g.until || g.redirect != redirect || clientId != CLIENT_ID || hash != g.challenge) return null
        sessions.add(g.user.token)
        return g.user
    }

    /** Ends the session of [token]. */
    @Synchronized
    fun revoke(token: String) {
        sessions.remove(token)
    }

    private fun token() = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(24).also(SecureRandom()::nextBytes))
}

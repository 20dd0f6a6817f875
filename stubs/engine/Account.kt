// Part of the core's JVM replacement (stubs/): the account — account.status, login, complete,
// cancel, logout — an OAuth 2 authorization-code sign-in with PKCE at the sign-in provider, whose
// stand-in is stubs/signin. login hands out the provider's authorization URL (redirect
// moonpassword://account/callback, a state, a code challenge) and the state becomes `authorizing`;
// complete takes the redirect the app received: a state other than the login's is refused (the
// login still waits), else the code is exchanged with the provider and the account is `signed_in`
// with its name and username, or back to local with error `authorization_failed`. The session is
// kept in the LocalDb (error `session_storage` when that fails); no session is state `local`.
package engine

import java.net.URI
import java.net.URLEncoder
import org.json.JSONObject
import signin.SignIn

class Account(private val engine: Engine) {
    fun registerAll() {
        engine.register("account.status") { status() }
        engine.register("account.login") { login() }
        engine.register("account.complete") { complete(it.getString("callback")) }
        engine.register("account.cancel") { cancel() }
        engine.register("account.logout") { logout() }
        engine.diagnostics["account"] = { JSONObject().put("state", status().getString("state")) }
    }

    private fun data(): JSONObject = engine.db.data.optJSONObject("account") ?: JSONObject().also { engine.db.data.put("account", it) }

    /** The pairing scope: the signed-in username, or "" without an account. */
    fun scope(): String = data().takeIf { it.optString("state") == "signed_in" }?.optString("username").orEmpty()

    private fun status(): JSONObject {
        val a = data()
        return JSONObject().put("state", a.optString("state").ifEmpty { "local" })
            .put("name", a.optString("name")).put("username", a.optString("username")).put("error", a.optString("error"))
    }

    private fun login(): JSONObject {
        val a = data()
        if (a.optString("state") == "signed_in") throw CoreError("INVALID", "signed in already")
        val state = Crypto.b64url(Crypto.random(16))
        val verifier = Crypto.b64url(Crypto.random(32))
        val challenge = Crypto.b64url(Crypto.sha256(verifier.toByteArray()))
        fun enc(s: String) = URLEncoder.encode(s, Charsets.UTF_8)
        val url = "${SignIn.AUTHORIZE}?response_type=code&client_id=${enc(SignIn.CLIENT_ID)}&redirect_uri=${enc(REDIRECT)}" +
            "&scope=${enc("openid profile")}&state=$state&code_challenge=$challenge&code_challenge_method=S256"
        engine.db.data.put("account", JSONObject().put("state", "authorizing").put("login_state", state).put("verifier", verifier))
        changed()
        return JSONObject().put("authorization_url", url)
    }

    private fun complete(callback: String): JSONObject {
        val uri = runCatching { URI(callback.trim()) }.getOrNull()
        if (uri == null || "${uri.scheme}://${uri.host}${uri.path}" != REDIRECT) throw CoreError("INVALID", "not the sign-in redirect")
        val a = data()
        val q = Crypto.query(uri)
        if (a.optString("state") != "authorizing" || q["state"] != a.optString("login_state")) {
            throw CoreError("INVALID", "no sign-in waits for this redirect")
        }
        val user = q["code"]?.let { SignIn.exchange(it, a.getString("verifier"), REDIRECT, SignIn.CLIENT_ID) }
        if (user == null) {
            engine.db.data.put("account", JSONObject().put("error", "authorization_failed"))
            changed()
            throw CoreError("INVALID", "the provider refused the sign-in")
        }
        val session = JSONObject().put("state", "signed_in").put("name", user.name).put("username", user.username).put("token", user.token)
        engine.db.data.put("account", session)
        try {
            engine.db.save()
        } catch (e: Exception) {
            engine.db.data.put("account", JSONObject().put("error", "session_storage"))
        }
        engine.emit("account.changed", JSONObject())
        return JSONObject()
    }

    private fun cancel(): JSONObject {
        if (data().optString("state") == "authorizing") {
            engine.db.data.remove("account")
            changed()
        }
        return JSONObject()
    }

    private fun logout(): JSONObject {
        val a = data()
        if (a.optString("state") == "signed_in") SignIn.revoke(a.optString("token"))
        engine.db.data.remove("account")
        changed()
        return JSONObject()
    }

    private fun changed() {
        engine.db.save()
        engine.emit("account.changed", JSONObject())
    }

    companion object {
        const val REDIRECT = "moonpassword://account/callback"
    }
}

package app.autofill.credentials

import org.json.JSONObject

/** Reads a vault.match reply: {"entries": [{id, title, username, url, kind, has_totp, score}]}. */
object VaultMatcher {
    fun matches(reply: JSONObject): List<MatchedEntry> {
        val entries = reply.optJSONArray("entries") ?: return emptyList()
        return (0 until entries.length()).mapNotNull { i ->
            entries.optJSONObject(i)?.let {
                MatchedEntry(
                    id = it.optString("id"),
                    title = it.optString("title"),
                    username = it.optString("username"),
                    url = it.optString("url"),
                    kind = it.optString("kind", "login"),
                    hasTotp = it.optBoolean("has_totp"),
                    score = it.optInt("score"),
                )
            }
        }
    }
}

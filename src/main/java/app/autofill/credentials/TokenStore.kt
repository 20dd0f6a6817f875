package app.autofill.credentials

import java.security.SecureRandom

/**
 * Short-lived random tokens that stand in for a [SaveCandidate].
 *
 * Tokens live only in memory and expire two minutes after they are issued; expired ones are
 * dropped whenever a new token is issued.
 */
internal object TokenStore {

    private data class RefRecord(
        val cred: SaveCandidate,
        val expiresAt: Long,
    )

    private val tokens = HashMap<String, RefRecord>()

    private val random = SecureRandom()
    private val clock: () -> Long = { System.currentTimeMillis() }

    /**
     * Has no lock of its own, so it is only called from the synchronized issueToken. A record is
     * already expired at exactly its expiresAt.
     */
    private fun evictExpired() {
        val now = clock()
        val it = tokens.values.iterator()
        while (it.hasNext()) {
            if (it.next().expiresAt <= now) it.remove()
        }
    }

    /**
     * Mint a fresh token that resolves to [cred]. Always synchronized so callers on
     * any thread can issue tokens without races on the shared map.
     */
    @Synchronized
    fun issueToken(cred: SaveCandidate): String {
        evictExpired()
        // 12 random bytes give 24 lowercase hex characters. Negative bytes still print as two
        // digits, for example -1 becomes "ff".
        val tokenBytes = ByteArray(12).also { random.nextBytes(it) }
        val token = tokenBytes.joinToString("") { "%02x".format(it) }
        // The TTL is 2 × 60 × 1000 = 120000 ms after issue.
        tokens[token] = RefRecord(cred, clock() + TOKEN_TTL_MS)
        return token
    }

    private const val TOKEN_TTL_MS = 2 * 60 * 1000L

    /** The candidate behind [token], which is used up; null when it is unknown, used or expired. */
    @Synchronized
    fun redeem(token: String): SaveCandidate? {
        evictExpired()
        return tokens.remove(token)?.cred
    }
}

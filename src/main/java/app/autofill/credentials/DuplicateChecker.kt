package app.autofill.credentials

/**
 * Checks whether a captured save candidate is a duplicate of an existing vault entry.
 *
 * A candidate is considered a duplicate when both its username AND its password
 * match an existing login entry (by username case-insensitively, by password through
 * the caller's check). If the username exists but the password is different,
 * it's an update — not a duplicate. If no existing entry shares the username,
 * it's a normal new save.
 */
internal object DuplicateChecker {

    /**
     * @param cred Candidate being evaluated for saving.
     * @param matchedEntries Entries whose URL matched the form's domain.
     * @param passwordMatches Tells whether the stored password of a given entry equals the
     *   candidate's. Called only for login entries whose username matches [cred.username].
     */
    suspend fun findDuplicate(
        cred: SaveCandidate,
        matchedEntries: List<MatchedEntry>,
        passwordMatches: suspend (MatchedEntry) -> Boolean,
    ): ActionResult {
        // An empty password returns straight away, and passwordMatches is never called.
        if (cred.password.isEmpty()) return NoDuplicate

        // Only "login" entries count. Both usernames are trimmed and compared ignoring case, so "
        // Alice" matches "alice".
        val usernameMatches = matchedEntries
            .filter { it.kind == "login" }
            .filter { it.username.trim().equals(cred.username.trim(), ignoreCase = true) }

        for (entry in usernameMatches) {
            // Stops at the first entry whose password matches, and the later entries are not
            // checked.
            if (passwordMatches(entry)) return NoDuplicate
        }

        // When no password matched, the last username match is the one used; with none, the result
        // is NoMatch.
        return usernameMatches.lastOrNull()?.let { EntryUpdate(it) } ?: NoMatch
    }
}

package app.autofill.credentials

/** Outcome of [DuplicateChecker.findDuplicate]: [NoDuplicate], [NoMatch] or an [EntryUpdate]. */
internal sealed interface ActionResult

/** The candidate is already stored with the same password; nothing to save. */
internal data object NoDuplicate : ActionResult

/** No login entry has the candidate's username; save it as a new entry. */
internal data object NoMatch : ActionResult

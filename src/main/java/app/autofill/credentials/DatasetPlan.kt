package app.autofill.credentials

/**
 * One planned dataset: the entry it fills, the field fills it carries, and the match mode.
 */
data class DatasetPlan(val entry: MatchedEntry, val fills: List<Any>, val mode: FillMode)

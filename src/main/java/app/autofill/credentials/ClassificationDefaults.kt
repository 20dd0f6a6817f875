package app.autofill.credentials

/** Kotlin form of [Classification]'s constructor: the three flags default to false. */
fun Classification(
    role: FieldRole,
    evidence: FieldHintSource,
    weak: Boolean = false,
    ambiguousPassword: Boolean = false,
    confirm: Boolean = false,
): Classification = Classification(role, evidence, weak, ambiguousPassword, confirm, 0)

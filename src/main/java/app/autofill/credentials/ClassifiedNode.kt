package app.autofill.credentials

/** A form node together with the role and classification assigned to it. */
data class ClassifiedNode(val node: NodeInfo, val role: FieldRole, val classification: Classification)

package app.autofill.credentials

/**
 * Everything the engine needs to know about the node being serviced.
 */
data class NodeContext(
    /** Package of the host app. */
    val packageName: String,
    /** Web domain of the node, lowercased; empty when there is none. */
    val webDomain: String,
    /** Web scheme of the node (`https`, `http`), lowercased; empty when there is none. */
    val webScheme: String,
)

package app.vault.ui

// Content-type lookup for lazy list items: the item is read, but no content type is given.
class BackupContentType(
    val items: List<Any?>,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(indexValue: Any?): Any? {
        // The index arrives boxed; a non-Number value throws ClassCastException.
        val idx: Int = (indexValue as Number).toInt()
        when (kind) {
            0 -> items[idx]
            else -> items[idx]
        }
        // Always returns null, whatever kind is.
        return null
    }
}

package app.listkeys

/** Lazy-list keys: the key of item [index] is [keyOf] applied to that item. */
class ItemKeyProvider(
    private val keyOf: (Any?) -> Any?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val items: List<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = keyOf(items[index])!!
}

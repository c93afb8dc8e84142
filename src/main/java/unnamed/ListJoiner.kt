package unnamed

/** Joins ids into one comma-separated value. */
object ListJoiner {
    @JvmStatic
    fun join(items: List<String>): String = items.joinToString(",")
}

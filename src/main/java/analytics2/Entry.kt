package analytics2

/**
 * Where a category view was entered from; looked up by name, sent as value.
 */
enum class Entry(val value: String) {
    BROWSE("browse"),
    HEADER("header")
}

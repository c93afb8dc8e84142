package unnamed

/** The columns of the flag-override table that FlagOverrideWriterProvider reads and writes. */
enum class FlagColumn(val columnName: String) {
    KEY("key"),
    VALUE("value"),
}

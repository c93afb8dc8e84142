package unnamed

/** Builds log and description strings piece by piece. */
fun newBuilder(start: String): StringBuilder = StringBuilder(start)

/** Appends a value, the character that closes it and the text that opens the next one. */
fun appendValue(builder: StringBuilder, value: String?, close: Char, next: String): StringBuilder =
    builder.append(value).append(close).append(next)

fun concat(first: String, second: String?): String = first + second

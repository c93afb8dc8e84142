package analytics2

/**
 * The kind of content an event is about; value is the string sent.
 */
enum class ContentType(val value: String) {
    ARTICLE("article"),
    AUDIO("audio"),
    BUTTON("button"),
    COLLECTION("collection"),
    MODULE("module"),
    SCREEN("screen"),
    SUBJECT("subject"),
    VIDEO("video");

    companion object {
        /**
         * Matches value ignoring case; an unknown or null value gives null.
         */
        @JvmStatic
        fun fromValue(value: String?): ContentType? = entries.find { it.value.equals(value, ignoreCase = true) }
    }
}

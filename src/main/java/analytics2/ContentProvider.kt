package analytics2

enum class ContentProvider(val value: String) {
    ABCAPP("au.net.rentatia.ABC"),
    ABCME("abcme"),
    ABCNEWS("ABC News (Australian Broadcasting Corporation)"),
    KIDSIVIEW("kids-iview"),
    TERMINUS("terminus"),
    APP("app"), // Completely generic naming 'app', try to avoid using this provider.
    CORE_MEDIA("coremedia"),
    RECOMMENDATION("recommendation"),
    IVIEW("iview"),
    PAPI("papi"),
    MAPI("mapi"),
    NETIA("netia"),
    YOUTUBE("youtube"),
    VIMEO("vimeo"),
    MPEG_MEDIA("mpegmedia"),
    MOBAPI("mobapi"),
    RADIOANDROID("radioandroid"),
    SEARCH("search"),
    UNKNOWN("unknown");

    /**
     * Returns the sent value, so string templates give e.g. "coremedia" rather than "CORE_MEDIA".
     */
    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Keyed by value; if two entries shared a value, the later entry would replace the
         * earlier.
         */
        private val map = values().associateBy { it.value }

        /**
         * Exact match on value; an unknown or null value gives null.
         */
        @JvmStatic
        fun fromValue(value: String?): ContentProvider? = map[value]
    }
}

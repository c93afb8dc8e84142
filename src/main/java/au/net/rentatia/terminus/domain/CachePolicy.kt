package au.net.rentatia.terminus.domain

/** Whether the content API's answers are kept in the HTTP cache. Unknown values keep the default. */
enum class CachePolicy(val value: String) {
    DEFAULT("default"), NO_CACHE("no-cache");

    companion object {
        @JvmStatic
        fun fromValue(value: String?): CachePolicy = entries.firstOrNull { it.value == value } ?: DEFAULT
    }
}

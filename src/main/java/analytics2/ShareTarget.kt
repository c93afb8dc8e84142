package analytics2

/**
 * Describes targets content can be shared to.
 */
enum class ShareTarget(val value: String) {
    FACEBOOK("facebook"),
    TWITTER("twitter"),
    EMAIL("email"),
    SMS("sms"),
    WHATSAPP("whatsapp"),
    MESSENGER("messenger"),
    PRINT("print"),
    /**
     * Used when the share destination is none of those listed.
     */
    UNKNOWN("unknown")
}

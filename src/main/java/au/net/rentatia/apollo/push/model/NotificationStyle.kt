package au.net.rentatia.apollo.push.model

/**
 * The supported notification styles: standard and wide-image.
 */
enum class NotificationStyle
{
    STANDARD,
    WIDE_IMAGE;

    companion object
    {
        // Anything but exactly "wideImage", including null or other casing, maps to STANDARD.
        @JvmStatic
        fun styleFromString(style: String?) = when (style)
        {
            "wideImage" -> WIDE_IMAGE
            else        -> STANDARD
        }
    }
}

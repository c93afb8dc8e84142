package au.net.rentatia.terminus.domain

/**
 * This value, or the fallback's when it is null.
 */
inline fun <T> T?.orElse(fallback: () -> T): T = this ?: fallback()

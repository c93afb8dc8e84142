/*
 * Holds a host URL and optional call type along with mutable usage state; equality and hashing
 * ignore that state.
 */
package client

class RetryableHost(val url: String, val callType: CallType? = null) {

    var lastUsedAt: Long = System.currentTimeMillis()

    var retryCount: Int = 0

    var enabled: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RetryableHost) {
            return false
        }
        if (url != other.url) {
            return false
        }
        // An identity check is enough because enum constants are singletons, and two null call
        // types also match.
        if (callType !== other.callType) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        // A null callType hashes to 0.
        result = 31 * result + callType.hashCode()
        return result
    }

    override fun toString(): String {
        return "RetryableHost(url=$url, callType=$callType)"
    }
}

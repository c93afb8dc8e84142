/*
 * Analytics session contract: a session id, a way to clear it, and a suspending user-id setter.
 */
package ic

interface UserAnalytics {
    fun clearSession()

    suspend fun setUserId(source: String)

    val sessionId: String
}

/*
 * Errors for follow options; the private constructor limits subclasses to nested types such as
 * UserIdNotFound.
 */
package au.net.rentatia.futurenews.features.fendevan.ui

abstract class FollowOptionsException private constructor() : Exception() {
    data class UserIdNotFound(override val message: String? = "User ID not found") : FollowOptionsException()
}

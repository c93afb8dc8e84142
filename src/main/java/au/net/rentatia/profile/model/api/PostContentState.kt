/*
 * Holds an optional name and id as plain data; either may be null.
 */
package au.net.rentatia.profile.model.api

data class PostContentState(
    val name: String?,
    val id: String?
)

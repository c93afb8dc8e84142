/*
 * Top-level user data holding the account type, display name, voted string map and nested profile,
 * all nullable.
 */
package au.net.rentatia.profile.model

data class AbcData(
	val accountType: String?,
	val displayName: String?,
	val voted: Map<String,String>?,
	val abcprofile: AbcDataProfile?
)

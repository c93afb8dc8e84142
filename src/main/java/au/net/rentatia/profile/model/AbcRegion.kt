/*
 * Four nullable string fields describing a region, with no defaults or validation.
 */
package au.net.rentatia.profile.model

data class AbcRegion(
	val region: String?,
	val regionName: String?,
	val serviceName: String?,
	val brandName: String?
)

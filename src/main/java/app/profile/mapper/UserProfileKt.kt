/*
 * Converts a profile user into an unselected UserLocation, returning null as soon as any required
 * field is missing.
 */
package app.profile.mapper

import app.location.search.UserLocation
import au.net.rentatia.profile.model.AbcUser

fun AbcUser.toUserProfile(): UserLocation? {
    // Soft fail if missing any required info
    val auroraId = auroraId ?: return null
    val userCity = userCity ?: return null
    val userPostCode = userPostCode ?: return null
    // Only the state's short form is kept.
    val stateCode = userState?.short ?: return null
    val region = abcRegion?.region ?: return null
    val regionName = abcRegion?.regionName ?: return null
    val latitude = userLat?.toFloat() ?: return null
    val longitude = userLong?.toFloat() ?: return null
    // The trailing positional argument compiles only while every named argument sits at its own
    // parameter position.
    return UserLocation(
        id = auroraId,
        name = userCity,
        lat = latitude,
        lon = longitude,
        region = region,
        regionName = regionName,
        postcode = userPostCode,
        state = stateCode,
        selected = false,
        false,
    )
}

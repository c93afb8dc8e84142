/*
 * Builds an AbcLocation from region data, keeping the location name, or null when any step is
 * missing.
 */
package au.net.rentatia.terminus.domain.model

import unnamed.RegionData

data class AbcLocation(val location: String?) {
    companion object {

        @JvmStatic
        fun apiToDomain(region: RegionData?): AbcLocation {
            val location = region?.getDetails()?.getLocation()?.getName()
            return AbcLocation(location)
        }

    }

}

/*
 * Three location states, kept by @Keep through code shrinking and renaming.
 */
package au.net.rentatia.apollo.onboarding2.location

import androidx.annotation.Keep

@Keep
enum class LocationState {
    INITIALISING,
    LOCATION_NOT_KNOWN,
    LOCATION_KNOWN
}

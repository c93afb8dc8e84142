/*
 * Builds a Snowplow self-describing JSON user context from account and subprofile data during
 * construction. Enum-like fields contribute their value, and null fields are left out of the
 * payload.
 */
package app.snowplow.entities

import analytics2.UserData
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

class UserContext(user: UserData) :
    SelfDescribingJson("iglu:au.net.rentatia.snowplow/user_context/jsonschema/1-0-5") {

    fun populateData(user: UserData) {
        val map = mapOf(
            "abcaccountid" to user.abcAccountId,
            "accounttype" to user.accountType?.value,
            "consentstatus" to user.consentStatus,
            "personalisationenabled" to user.personalisationEnabled,
            "subprofileid" to user.subprofileId,
            "subprofiletype" to user.subprofileType?.value,
            "subprofileyearofbirth" to user.subprofileYearOfBirth,
            "subprofilestotalcount" to user.subprofilesTotalCount,
            "tracksclosedcaption" to user.tracksClosedCaption?.value,
            "tracksaudio" to user.tracksAudio?.value,
        ).filterValues { it != null }
        // Because nulls were filtered, absent account or subprofile fields never appear as keys.
        setData(map)
    }

    /**
     * An empty companion lets extensions be declared on UserContext.Companion.
     */
    companion object;

    init {
        populateData(user)
    }
}

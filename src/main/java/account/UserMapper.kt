/*
 * Turns a parsed account payload into the app's user model. The profile, data, UID, UIDSignature,
 * signatureTimestamp and email keys are required, and a missing one throws
 * AbcUserParsingException. Every other value is read through the optional nested profile and its
 * primary location, so it stays nullable, and numeric strings that fail to parse become null
 * instead of failing.
 */
package account

import au.net.rentatia.profile.exception.AbcUserParsingException
import au.net.rentatia.profile.model.ABCAccountType
import au.net.rentatia.profile.model.AbcAccount
import au.net.rentatia.profile.model.AbcUser
import au.net.rentatia.profile.model.AbcUserCountry
import au.net.rentatia.profile.model.AbcUserGender
import au.net.rentatia.profile.model.AbcUserRegion
import au.net.rentatia.profile.model.AbcUserState

/**
 * The data and profile checks on the lines below run before the constructor arguments, so a
 * payload missing both profile and UID reports the profile key.
 */
@Throws(AbcUserParsingException::class)
fun AbcAccount.toUser(): AbcUser {
    val accountProfile = profile ?: throw AbcUserParsingException("Could not parse the \"profile\" key")
    val accountData = data ?: throw AbcUserParsingException("Could not parse the \"data\" key")
    // When abcprofile is absent, every field read through it becomes null rather than raising an
    // error.
    val dataProfile = accountData.abcprofile
    val preferredName = dataProfile?.preferredName

    return AbcUser(
        UID = uid ?: throw AbcUserParsingException("Could not parse the \"UID\" key"),
        UIDSignature = uidSignature ?: throw AbcUserParsingException("Could not parse the \"UIDSignature\" key"),
        signatureTimestamp = signatureTimestamp?.toString() ?: throw AbcUserParsingException("Could not parse the \"signatureTimestamp\" key"),
        firstName = when {
            // A preferred name that is null, empty or only spaces, such as "  ", falls back to the
            // display name.
            preferredName.isNullOrBlank() -> accountData.displayName
            else -> preferredName
        },
        email = accountProfile.email ?: throw AbcUserParsingException("Could not parse the \"profile.email\" key"),
        lastName = dataProfile?.lastName,
        accountType = ABCAccountType.getByValue(accountData.accountType),
        userBirthYear = dataProfile?.yearOfBirth?.toIntOrNull(),
        voted = accountData.voted,
        userContactPhone = dataProfile?.contactPhone,
        userGender = AbcUserGender.fromValue(dataProfile?.gender),
        userAvatarUrl = dataProfile?.avatarURL,
        userPostCode = dataProfile?.primaryLocation?.postcode,
        userCity = dataProfile?.primaryLocation?.suburb,
        auroraId = dataProfile?.primaryLocation?.id,
        abcRegion = AbcUserRegion(
            region = dataProfile?.primaryLocation?.abcRegion?.region,
            regionName = dataProfile?.primaryLocation?.abcRegion?.regionName,
            serviceName = dataProfile?.primaryLocation?.abcRegion?.serviceName,
            brandName = dataProfile?.primaryLocation?.abcRegion?.brandName,
        ),
        userState = AbcUserState.fromShortString(dataProfile?.primaryLocation?.state?.id),
        userCountry = AbcUserCountry.fromShortString(dataProfile?.primaryLocation?.country?.id),
        userLat = dataProfile?.primaryLocation?.lat?.toDoubleOrNull(),
        userLong = dataProfile?.primaryLocation?.long?.toDoubleOrNull(),
    )
}

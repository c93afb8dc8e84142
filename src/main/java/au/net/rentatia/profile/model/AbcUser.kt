/*
 * Holds one user profile and moves it across Android process boundaries by hand. writeToParcel
 * writes every field in one fixed order, and CREATOR.createFromParcel reads them back in exactly
 * that order, so adding, removing or reordering a field in one method without the other shifts
 * every later read. Nullable strings rely on writeString's own null handling, while other nullable
 * fields get an int flag first: 0 for null, 1 for present. Enums travel as their constant name,
 * and the region is nested through its own writeToParcel and CREATOR.
 */
package au.net.rentatia.profile.model

import android.os.Parcel
import android.os.Parcelable

/**
 * User class of the AbcProfile SDK
 */

data class AbcUser(
    val UID: String,
    val UIDSignature: String,
    val signatureTimestamp: String,
    val firstName: String?,
    val lastName: String?,
    val userContactPhone: String?,
    val userBirthYear: Int?,
    val userGender: AbcUserGender?,
    val userAvatarUrl: String?,
    val email: String,
    val auroraId: String?,
    val userCity: String?,
    val userPostCode: String?,
    val userState: AbcUserState?,
    val userCountry: AbcUserCountry?,
    val userLat: Double?,
    val userLong: Double?,
    val abcRegion: AbcUserRegion? = null,
    val voted: Map<String, String>?,
    val accountType: ABCAccountType? = null,
) : Parcelable {
    /**
     * These are computed getters with no storage of their own, so the data-class equals, hashCode
     * and copy still work only through UID and UIDSignature.
     */
    val uid: String get() = UID
    val uidSignature: String get() = UIDSignature

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(UID)
        parcel.writeString(UIDSignature)
        parcel.writeString(signatureTimestamp)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(userContactPhone)
        // For example, a birth year of 1990 writes 1 and then 1990, while null writes only 0, so
        // the reader takes one int and moves on to the gender flag.
        if (userBirthYear == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(userBirthYear)
        }
        if (userGender == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The enum name is what gets parcelled, so renaming a gender constant makes valueOf
            // throw IllegalArgumentException when an older parcel is read.
            parcel.writeString(userGender.name)
        }
        parcel.writeString(userAvatarUrl)
        parcel.writeString(email)
        parcel.writeString(auroraId)
        parcel.writeString(userCity)
        parcel.writeString(userPostCode)
        if (userState == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(userState.name)
        }
        if (userCountry == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(userCountry.name)
        }
        if (userLat == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(userLat)
        }
        if (userLong == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(userLong)
        }

        if (abcRegion == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The region's own fields go inline right after the flag, so its CREATOR has to read
            // back exactly what its writeToParcel writes, or every later field is misread.
            abcRegion.writeToParcel(parcel, flags)
        }

        if(voted == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The count goes before the pairs so the reader knows how many key/value strings to
            // take. An empty map writes flag 1 and count 0, which is different from null.
            parcel.writeInt(voted.size)
            for ((currentKey, currentValue) in voted) {
                parcel.writeString(currentKey)
                parcel.writeString(currentValue)
            }
        }

        if(accountType == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(accountType.name)
        }
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AbcUser> = object : Parcelable.Creator<AbcUser> {

            override fun createFromParcel(parcel: Parcel): AbcUser {

                // The three signature fields are non-null, so !! throws NullPointerException on a
                // null string rather than building a user that breaks its declared types.
                val pcl_uid = parcel.readString()!!
                val pcl_uid_sign = parcel.readString()!!
                val pcl_sign_timestamp = parcel.readString()!!
                val pcl_firstName = parcel.readString()
                val pcl_lastName = parcel.readString()
                val pcl_userContactPhone = parcel.readString()
                // Any non-zero flag counts as present, which matches the writer's 1.
                val pcl_userBirthYear: Int? = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                }

                val pcl_userGender : AbcUserGender?= when (parcel.readInt()) {
                    0 -> null
                    else -> AbcUserGender.valueOf(parcel.readString()!!)
                }


                val pcl_userAvatarUrl = parcel.readString()

                // Email is required and read here because it follows the avatar URL in write
                // order.
                val pcl_email = parcel.readString()!!

                val pcl_userAuroraId = parcel.readString()
                val pcl_userCity = parcel.readString()
                val pcl_userPostCode = parcel.readString()
                val pcl_userState : AbcUserState?= when (parcel.readInt()) {
                    0 -> null
                    else -> AbcUserState.valueOf(parcel.readString()!!)
                }
                val pcl_userCountry : AbcUserCountry?= when (parcel.readInt()) {
                    0 -> null
                    else -> AbcUserCountry.valueOf(parcel.readString()!!)
                }
                val pcl_userLat =  when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readDouble()
                }
                val pcl_userLong =  when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readDouble()
                }

                val pcl_abcRegion: AbcUserRegion? = when (parcel.readInt()) {
                    0 -> null
                    else -> AbcUserRegion.CREATOR.createFromParcel(parcel)
                }

                val pcl_voted =
                when(parcel.readInt()) {
                    0 -> null
                    else -> {
                        val size = parcel.readInt()
                        // A LinkedHashMap keeps the pairs in the order they were written, and it
                        // is sized to the count in advance.
                        val map: MutableMap<String, String> = LinkedHashMap(size)
                        repeat (size) {
                            // The key is read before the value, as the writer wrote them, and both
                            // are required to be non-null.
                            map[parcel.readString()!!] = parcel.readString()!!

                        }
                        map
                    }
                }

                val pcl_accountType =
                when(parcel.readInt()) {
                    0 -> null
                    else -> ABCAccountType.valueOf(parcel.readString()!!)
                }

                // Named arguments keep this call correct if the constructor order changes, but
                // they do not protect the parcel read order above.
                return AbcUser(
                    UID =  pcl_uid,
                    UIDSignature =  pcl_uid_sign,
                    signatureTimestamp =  pcl_sign_timestamp,
                    firstName = pcl_firstName,
                    lastName = pcl_lastName,
                    userContactPhone = pcl_userContactPhone,
                    userBirthYear = pcl_userBirthYear,
                    userGender = pcl_userGender,
                    userAvatarUrl = pcl_userAvatarUrl,
                    email = pcl_email, // compulsory
                    auroraId = pcl_userAuroraId,
                    userCity = pcl_userCity,
                    userPostCode = pcl_userPostCode,
                    userState = pcl_userState,
                    userCountry = pcl_userCountry,
                    userLat =  pcl_userLat,
                    userLong = pcl_userLong,
                    abcRegion = pcl_abcRegion,
                    voted = pcl_voted,
                    accountType = pcl_accountType
                )
            }

            // arrayOfNulls gives the framework an empty typed array, which it fills when it
            // unparcels an array of users.
            override fun newArray(size: Int): Array<AbcUser?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * A parcelable region record. writeToParcel writes the four nullable strings in declaration order
 * and CREATOR reads them back in the same order, so adding or reordering a field needs both sides
 * changed together.
 */
package au.net.rentatia.profile.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The user's local region; written inline inside AbcUser's parcel.
 */
data class AbcUserRegion(
    val region: String?,
    val regionName: String?,
    val serviceName: String?,
    val brandName: String?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(region)
        parcel.writeString(regionName)
        parcel.writeString(serviceName)
        parcel.writeString(brandName)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AbcUserRegion> {
            override fun createFromParcel(parcel: Parcel) =
                AbcUserRegion(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<AbcUserRegion?> = arrayOfNulls(size)
        }
    }
}

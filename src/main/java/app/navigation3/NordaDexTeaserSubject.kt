/*
 * Holds a subject's id and name as a pair that can be serialized and also parcelled. writeToParcel
 * writes the id and then the name, and the creator reads two strings back in that same order.
 * Swapping the order on either side alone would silently swap the two fields.
 */
package app.navigation3

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("au.net.rentatia.apollo.navigation.NordaDexTeaserSubject")
data class NordaDexTeaserSubject(
    val id: String,
    val name: String
) : Parcelable {

    companion object {

        /**
         * NordaDexTeaser's creator calls this once for each subject record it reads.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NordaDexTeaserSubject> =
            NordaDexTeaserSubjectCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    class NordaDexTeaserSubjectCreator : Parcelable.Creator<NordaDexTeaserSubject> {

        override fun createFromParcel(source: Parcel): NordaDexTeaserSubject = NordaDexTeaserSubject(
            source.readString()!!,
            source.readString()!!
        )

        override fun newArray(size: Int): Array<NordaDexTeaserSubject?> = arrayOfNulls(size)
    }
}

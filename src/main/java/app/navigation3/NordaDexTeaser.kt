/*
 * Holds a content teaser that can be serialized and also sent through an Android Parcel, using a
 * hand-written Parcel format. writeToParcel writes the fields in a fixed order, and the nested
 * creator must read them back in exactly that order. Subjects are written as a count followed by
 * each record. The optional target teaser is nested recursively behind a flag.
 */
package app.navigation3

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("au.net.rentatia.apollo.navigation.NordaDexTeaser")
data class NordaDexTeaser(
    val id: String,
    val url: String,
    val subjects: List<NordaDexTeaserSubject>,
    val contentSource: String,
    val contentType: String,
    val target: NordaDexTeaser?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(url)
        // The count tells the reader how many subject records follow; an empty list writes 0 and
        // no records.
        dest.writeInt(subjects.size)
        subjects.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(contentSource)
        dest.writeString(contentType)
        // A 0/1 flag marks whether a target follows
        if (target == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            target.writeToParcel(dest, flags)
        }
    }

    class NordaDexTeaserCreator : Parcelable.Creator<NordaDexTeaser> {

        override fun createFromParcel(source: Parcel): NordaDexTeaser {

            // The non-null assertions hold because writeToParcel writes these strings from
            // non-null properties.
            val id = source.readString()!!
            val url = source.readString()!!

            val subjectCount = source.readInt()

            val subjects = (0 until subjectCount)
                .map { NordaDexTeaserSubject.CREATOR.createFromParcel(source) }

            val contentSource = source.readString()!!
            val contentType = source.readString()!!
            val hasTarget = source.readInt()

            // Any nonzero flag is treated as a present target, but the writer only ever emits 1.
            val target = if (hasTarget == 0) {
                null
            } else {
                // Reads the target with this same creator, so a chain of nested targets is rebuilt
                // to its full depth.
                CREATOR.createFromParcel(source)
            }

            return NordaDexTeaser(
                id,
                url,
                subjects,
                contentSource,
                contentType,
                target
            )
        }

        override fun newArray(size: Int): Array<NordaDexTeaser?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NordaDexTeaser> = NordaDexTeaserCreator()
    }
}

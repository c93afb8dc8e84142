/*
 * Defines the two kinds of result a bottom sheet can hand back, each Parcelable so it can be
 * stored in a SavedStateHandle by the extensions in NordaDexResult. Each carries a uuid that
 * defaults to a random value, so two results with the same content still compare unequal.
 */
package nordadex

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

sealed class BottomSheetResult {
    data class MoreLessSelection(val moreSelected: Boolean, val subjectId: String, val uuid: UUID = UUID.randomUUID()) : BottomSheetResult(),
        Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The Boolean is stored as an Int: true writes 1 and false writes 0.
            dest.writeInt(if (moreSelected) 1 else 0)
            dest.writeString(subjectId)
            // Fields are written in the same order the CREATOR reads them, so changing one order
            // without the other misreads the parcel.
            dest.writeSerializable(uuid)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MoreLessSelection> = object : Parcelable.Creator<MoreLessSelection> {
                // readString()!! throws if the parcel held a null string.
                override fun createFromParcel(parcel: Parcel): MoreLessSelection =
                    MoreLessSelection(
                        parcel.readInt() != 0, //more is selected if read value is anything but 0
                        parcel.readString()!!,
                        parcel.readSerializable() as UUID)

                override fun newArray(size: Int): Array<MoreLessSelection?> = arrayOfNulls(size)

            }
        }
    }

    data class Message(val text: String, val uuid: UUID = UUID.randomUUID()) : BottomSheetResult(), Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(text)
            dest.writeSerializable(uuid)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Message> = object : Parcelable.Creator<Message> {
                override fun createFromParcel(parcel: Parcel): Message = Message(parcel.readString()!!, parcel.readSerializable() as UUID)

                override fun newArray(size: Int): Array<Message?> = arrayOfNulls(size)
            }
        }
    }
}

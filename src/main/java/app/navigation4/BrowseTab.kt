/*
 * Lists the Browse tabs, parcelled by writing each constant's name and reading it back with
 * valueOf.
 */
package app.navigation4

import android.os.Parcel
import android.os.Parcelable

enum class BrowseTab : Parcelable {
    TOPICS,
    LIVE_STREAMS,
    MORE_ABC;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BrowseTab> = BrowseTabCreator()
    }

    class BrowseTabCreator : Parcelable.Creator<BrowseTab> {

        override fun createFromParcel(parcel: Parcel): BrowseTab {
            // Throws on a null or unknown name.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BrowseTab?> {
            return arrayOfNulls(size)
        }
    }
}

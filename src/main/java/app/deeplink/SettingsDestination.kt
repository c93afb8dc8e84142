/*
 * Lists the settings sub-screens and makes the enum Parcelable by writing its constant name and
 * reading it back.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable

enum class SettingsDestination : Parcelable {
    SETTINGS,
    NOTIFICATIONS,
    TOP_STORIES_EDITION,
    MY_TOPICS,
    SAVED,
    ;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the name is written, so renaming a constant breaks reading parcels written under
        // the old name.
        dest.writeString(name)
    }

    class SettingsDestinationCreator : Parcelable.Creator<SettingsDestination> {
        override fun createFromParcel(source: Parcel) =
            valueOf(source.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<SettingsDestination>(size)
    }

    companion object {
        @JvmField
        val CREATOR = SettingsDestinationCreator()
    }
}

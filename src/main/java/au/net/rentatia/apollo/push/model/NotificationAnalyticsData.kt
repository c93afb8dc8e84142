/*
 * Carries the push message fields used for analytics as a Parcelable, so they can travel in the
 * notification's tap Intent as an extra. Writing and reading follow one fixed field order, and
 * CREATOR rebuilds instances from a Parcel.
 */
package au.net.rentatia.apollo.push.model

import android.os.Parcel
import android.os.Parcelable

data class NotificationAnalyticsData(
        val contentId: String,
        val messageId: String,
        val topic: String,
        val canonicalUrl: String,
        val articleTitle: String,
        val notificationTitle: String,
        val notificationBody: String) : Parcelable
{
    // Reads the strings in exactly the order writeToParcel writes them; reordering either side
    // would shift values into the wrong fields.
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        with(dest) {
            writeString(contentId)
            writeString(messageId)
            writeString(topic)
            writeString(canonicalUrl)
            writeString(articleTitle)
            writeString(notificationTitle)
            writeString(notificationBody)
        }
    }

    companion object
    {
        // @JvmField exposes CREATOR as a static field, which is where Android's Parcelable
        // framework looks for it.
        @JvmField
        val CREATOR = NotificationAnalyticsDataCreator()
    }

    class NotificationAnalyticsDataCreator : Parcelable.Creator<NotificationAnalyticsData>
    {
        override fun createFromParcel(parcel: Parcel) = NotificationAnalyticsData(parcel)

        override fun newArray(size: Int): Array<NotificationAnalyticsData?> = arrayOfNulls(size)
    }
}

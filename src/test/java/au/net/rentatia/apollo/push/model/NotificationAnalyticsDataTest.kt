package au.net.rentatia.apollo.push.model

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationAnalyticsDataTest {
    // The data rides in the notification's tap intent; each field must come back in its own place.
    @Test
    fun survivesTheParcelOfTheNotificationIntent() {
        val data = NotificationAnalyticsData("123", "m-1", "national", "https://example/news/123", "Title", "Heading", "Body")
        val parcel = Parcel.obtain()
        data.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(data, NotificationAnalyticsData.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}

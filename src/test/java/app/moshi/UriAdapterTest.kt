/*
 * Builds a Moshi instance with only UriAdapter's factory and checks a round trip. A JSON string
 * parses to a Uri whose host and query can be read, JSON null reads as null, and writing gives
 * back the same JSON string. The factory declines any type other than Uri.
 */
package app.moshi

import android.app.Application
import android.net.Uri
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Uris in remote-config JSON, read through the factory that the app's Moshi builder adds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UriAdapterTest {
    private val moshi = Moshi.Builder().add(UriAdapter.factory).build()

    @Test
    fun readsAndWritesUrisAndNull() {
        val adapter = moshi.adapter(Uri::class.java)
        val uri = adapter.fromJson("\"https://example.org/news?id=1\"")!!
        assertEquals("example.org", uri.host)
        assertEquals("1", uri.getQueryParameter("id"))
        assertNull(adapter.fromJson("null"))
        assertEquals("\"https://example.org/news?id=1\"", adapter.toJson(uri))
        // Returning null from create lets Moshi move on to other factories for that type.
        assertNull(UriAdapter.create(String::class.java, emptySet<Annotation>(), moshi))
    }
}

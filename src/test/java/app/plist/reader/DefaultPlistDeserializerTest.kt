/*
 * Feeds small XML property lists to DefaultPlistDeserializer and checks how keys bind to the
 * fields of two plain classes, and what each failure reports. Values written as plist strings are
 * converted to the field's type. Nested dicts fill nested objects, and keys absent from the list
 * leave the class's defaults.
 */
package app.plist.reader

import ch.nth.simpleplist.parser.PlistParseException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** Property lists bound to the app's classes, as ClassParser reads the settings plist. */
class DefaultPlistDeserializerTest {

    class Feed {
        var title: String = ""
        var count: Int = 0
    }

    /**
     * The defaults are distinct values, so a field the plist never sets can be told from one it
     * did set.
     */
    class Settings {
        var name: String = "unset"
        var refreshMinutes: Int = 0
        var autoplay: Boolean = false
        var ratio: Double = 0.0
        var retries: Int = -1
        var feed: Feed? = null
    }

    /**
     * Wraps the key and value elements in a complete plist document with a single top-level dict,
     * as bytes.
     */
    private fun plist(body: String) =
        """<?xml version="1.0" encoding="UTF-8"?><plist version="1.0"><dict>$body</dict></plist>""".toByteArray()

    @Test
    fun bindsTypedAndTextValuesAndNestedDictionaries() {
        val settings = DefaultPlistDeserializer().deserialize(
            Settings::class.java,
            plist(
                "<key>name</key><string>news</string><key>refreshMinutes</key><integer>15</integer>" +
                    "<key>autoplay</key><string>TRUE</string><key>ratio</key><real>1.5</real>" +
                    "<key>feed</key><dict><key>title</key><string>Top</string><key>count</key><string>12</string></dict>"
            )
        )
        assertEquals("news", settings.name)
        assertEquals(15, settings.refreshMinutes)
        // The string "TRUE" is read as Boolean true, and below the nested dict's string "12" as
        // Int 12.
        assertEquals(true, settings.autoplay)
        assertEquals(1.5, settings.ratio, 0.0)
        assertEquals(-1, settings.retries) // missing key keeps the default
        assertEquals("Top", settings.feed!!.title)
        assertEquals(12, settings.feed!!.count)
    }

    @Test
    fun badInputAndWrongTypesThrowParseExceptions() {
        val deserializer = DefaultPlistDeserializer()
        assertEquals("Source byte array is null",
            assertThrows(PlistParseException::class.java) { deserializer.deserialize(Settings::class.java, null) }.message)
        assertEquals("Source byte array parsing exception",
            assertThrows(PlistParseException::class.java) { deserializer.deserialize(Settings::class.java, "<plist>".toByteArray()) }.message)
        // A real where an Int field is expected fails, with the key named in the message.
        assertEquals("Error parsing property with key: refreshMinutes",
            assertThrows(PlistParseException::class.java) {
                deserializer.deserialize(Settings::class.java, plist("<key>refreshMinutes</key><real>2.5</real>"))
            }.message)
    }
}

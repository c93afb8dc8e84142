/*
 * Converts a TopStoriesEditions to and from a JSON object holding two lists. feeds holds
 * CoreMediaCardListSourceWithIdOnly elements and sections holds CoreMediaCardListSectionSource
 * elements; their element adapters come from the Moshi instance passed in. sections is required.
 * If feeds is absent, bit 0 of the mask stays set, and the cached reflective defaults constructor
 * supplies it.
 */
package au.net.rentatia.apollo.homescreen.topstories.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TopStoriesEditionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopStoriesEditions>() {

  private val options: JsonReader.Options = JsonReader.Options.of("feeds", "sections")

  private val feedsAdapter: JsonAdapter<List<CoreMediaCardListSourceWithIdOnly>> = moshi.adapter(Types.newParameterizedType(List::class.java, CoreMediaCardListSourceWithIdOnly::class.java), emptySet(), "feeds")

  private val sectionsAdapter: JsonAdapter<List<CoreMediaCardListSectionSource>> = moshi.adapter(Types.newParameterizedType(List::class.java, CoreMediaCardListSectionSource::class.java), emptySet(), "sections")

  @Volatile
  private var constructorRef: Constructor<TopStoriesEditions>? = null

  override fun fromJson(reader: JsonReader): TopStoriesEditions {
    var feeds: List<CoreMediaCardListSourceWithIdOnly>? = null
    var sections: List<CoreMediaCardListSectionSource>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          feeds = feedsAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("feeds", "feeds", reader)
          // Bit 0, because feeds is the first constructor parameter.
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // sections clears no bit because it is required; leaving it out fails with
          // missingProperty at construction.
          sections = sectionsAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("sections", "sections", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFE means feeds was read; the bit is cleared only after a non-null list is stored, so
    // the cast on feeds cannot fail.
    if (mask0 == 0xFFFFFFFE.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return TopStoriesEditions(
          feeds as List<CoreMediaCardListSourceWithIdOnly>,
          sections ?: throw Util.missingProperty("sections", "sections", reader)
      )
    } else {
      val constructorRefTmp = this.constructorRef
      val localConstructorRef = if (constructorRefTmp == null) {
        // The signature is both lists, the Int mask and the marker type; the constructor is found
        // once and then reused from constructorRef.
        val constructor = TopStoriesEditions::class.java.getDeclaredConstructor(
            List::class.java, List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        this.constructorRef = constructor
        constructor
      } else {
        constructorRefTmp
      }
      // On this path feeds is null and bit 0 is still set, so the constructor uses its own default
      // for it.
      return localConstructorRef.newInstance(
          feeds,
          sections ?: throw Util.missingProperty("sections", "sections", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Writes feeds, then sections; a null value_ throws.
   */
  override fun toJson(writer: JsonWriter, value_: TopStoriesEditions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feeds")
    feedsAdapter.toJson(writer, value_.feeds)
    writer.name("sections")
    sectionsAdapter.toJson(writer, value_.sections)
    writer.endObject()
  }

  /**
   * 40 = 21 prefix characters + 18 for the class name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("TopStoriesEditions").append(')')
  }
}

/*
 * Converts a CoreMediaCardListSourceWithIdOnly to and from a JSON object whose sections are plain
 * strings rather than nested section objects. fromJson requires id and name and lets sections be
 * absent, which it records in one mask bit. It then picks between the normal constructor and a
 * reflective defaults constructor cached after first use. toJson writes the three names back.
 */
package au.net.rentatia.apollo.homescreen.topstories.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CoreMediaCardListSourceWithIdOnlyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoreMediaCardListSourceWithIdOnly>() {

  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "sections")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * The element adapter for the string list comes from the same Moshi instance; a JSON null for
   * the whole list is rejected in fromJson.
   */
  private val sectionsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "sections")

  @Volatile
  private var constructorRef: Constructor<CoreMediaCardListSourceWithIdOnly>? = null

  override fun fromJson(reader: JsonReader): CoreMediaCardListSourceWithIdOnly {
    var localId: String? = null
    var name: String? = null
    var sections: List<String>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          localId = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          sections = sectionsAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("sections", "sections", reader)
          // Bit 2 is the position of sections in the constructor, after id and name.
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unrecognised names are dropped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFB is -1 with only bit 2 cleared; for example {"id":"a","name":"b"} leaves mask0 at
    // -1 and takes the reflective path.
    if (mask0 == 0xFFFFFFFB.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return CoreMediaCardListSourceWithIdOnly(
          localId ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          sections as List<String>
      )
    } else {
      val constructorRefTmp = this.constructorRef
      val localConstructorRef = if (constructorRefTmp == null) {
        // Looked up once with id, name, the list, the Int mask and the marker type, the shape of a
        // Kotlin defaults constructor.
        val constructor = CoreMediaCardListSourceWithIdOnly::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        this.constructorRef = constructor
        constructor
      } else {
        constructorRefTmp
      }
      // Bit 2 still being set makes the constructor ignore the null sections argument and use its
      // default.
      return localConstructorRef.newInstance(
          localId ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          sections,
          mask0,
          null
      )
    }
  }

  /**
   * Emits id, name and sections in that order; a null value_ throws.
   */
  override fun toJson(writer: JsonWriter, value_: CoreMediaCardListSourceWithIdOnly?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("sections")
    sectionsAdapter.toJson(writer, value_.sections)
    writer.endObject()
  }

  /**
   * 55 is the exact length of the built string.
   */
  override fun toString(): String = buildString(55) {
    append("GeneratedJsonAdapter(").append("CoreMediaCardListSourceWithIdOnly").append(')')
  }
}

/*
 * Converts a CoreMediaCardListSource to and from a JSON object with four names; the adapter for
 * the sections elements comes from the Moshi instance passed in. id, name and description must be
 * present and non-null. Only sections may be absent, which one mask bit records so that the
 * reflective defaults constructor can fill it in.
 */
package au.net.rentatia.apollo.homescreen.topstories.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CoreMediaCardListSourceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoreMediaCardListSource>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "name", "description", "sections")

  /**
   * One string adapter serves id, name and description.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val sectionsAdapter: JsonAdapter<List<CoreMediaCardListSectionSource>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CoreMediaCardListSectionSource::class.java), emptySet(), "sections")

  @Volatile
  private var constructorRef: Constructor<CoreMediaCardListSource>? = null

  override fun fromJson(reader: JsonReader): CoreMediaCardListSource {
    var localId: String? = null
    var name: String? = null
    var description: String? = null
    var sections: List<CoreMediaCardListSectionSource>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          localId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          description = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("description", "description", reader)
        }
        3 -> {
          sections = sectionsAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("sections", "sections", reader)
          // Bit 3 is the position of sections in the constructor, after id, name and description;
          // the literal 0x0000008 has the same value as 0x8.
          mask0 = mask0 and 0x0000008.inv()
        }
        -1 -> {
          // Names outside the options list are skipped together with their values, so extra keys
          // do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF7 is -1 with only bit 3 cleared, meaning sections was read; any other value sends
    // construction through the defaults constructor.
    if (mask0 == 0xFFFFFFF7.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return CoreMediaCardListSource(
          localId ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          description ?: throw Util.missingProperty("description", "description", reader),
          sections as List<CoreMediaCardListSectionSource>
      )
    } else {
      val constructorRefTmp = this.constructorRef
      val localConstructorRef = if (constructorRefTmp == null) {
        // The parameter types are the four properties, then the Int mask and the marker type; the
        // lookup runs once and is then cached in constructorRef.
        val constructor = CoreMediaCardListSource::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        this.constructorRef = constructor
        constructor
      } else {
        constructorRefTmp
      }
      // Bit 3 still being set makes the constructor use its declared default for sections,
      // ignoring the null passed in that slot.
      return localConstructorRef.newInstance(
          localId ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          description ?: throw Util.missingProperty("description", "description", reader),
          sections,
          mask0,
          null
      )
    }
  }

  /**
   * Writes the four names in options order; a null value_ is refused with NullPointerException.
   */
  override fun toJson(writer: JsonWriter, value_: CoreMediaCardListSource?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("sections")
    sectionsAdapter.toJson(writer, value_.sections)
    writer.endObject()
  }

  /**
   * 45 = 21 prefix characters + 23 for the class name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("CoreMediaCardListSource").append(')')
  }
}

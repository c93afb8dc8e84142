/*
 * Reads and writes a CoreMediaRegion as a JSON object of three required strings, using one string
 * adapter for all of them. No property has a default, so there is no mask and no cached
 * constructor. fromJson calls the constructor directly once every field has been checked.
 */
package au.net.rentatia.apollo.homescreen.topstories.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreMediaRegionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoreMediaRegion>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "name", "coreMediaId")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): CoreMediaRegion {
    var localId: String? = null
    var name: String? = null
    var coreMediaId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any of the three fails at once with unexpectedNull; an absent key
          // fails later with missingProperty.
          localId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          coreMediaId = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("coreMediaId", "coreMediaId", reader)
        }
        -1 -> {
          // Names not in options are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missingProperty checks run in argument order, so when several keys are absent the error
    // names id first.
    return CoreMediaRegion(
        localId ?: throw Util.missingProperty("id", "id", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        coreMediaId ?: throw Util.missingProperty("coreMediaId", "coreMediaId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CoreMediaRegion?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("coreMediaId")
    stringAdapter.toJson(writer, value_.coreMediaId)
    writer.endObject()
  }

  /**
   * 37 is the length of the result string.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("CoreMediaRegion").append(')')
  }
}

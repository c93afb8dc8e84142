/*
 * Converts CardListSectionSource.WebViewParameters to and from a JSON object with the keys
 * description, onTapAction and insetFromEdges, any of which may be absent on read. fromJson clears
 * one bit in a mask for each key it meets. When all three keys are present it calls the
 * constructor directly. Otherwise it passes the mask to the Kotlin default-arguments constructor,
 * looked up by reflection and kept in constructorRef, so the class's own defaults fill the missing
 * fields. toJson always writes all three keys.
 */
package au.net.rentatia.dls2.articlelist

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardListSectionSource_WebViewParametersJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardListSectionSource.WebViewParameters>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("description", "onTapAction", "insetFromEdges")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  private val uriAdapter: JsonAdapter<Uri> = moshi.adapter(Uri::class.java, emptySet(), "onTapAction")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "insetFromEdges")

  @Volatile
  private var constructorRef: Constructor<CardListSectionSource.WebViewParameters>? = null

  override fun fromJson(reader: JsonReader): CardListSectionSource.WebViewParameters {
    var insetFromEdges: Boolean? = false
    var description: String? = null
    var onTapAction: Uri? = null
    // Every bit starts set. Bits 0, 1 and 2 are cleared when description, onTapAction and
    // insetFromEdges are read, so a bit still set marks a field that takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is accepted for description and onTapAction. For insetFromEdges
          // it throws.
          description = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          onTapAction = uriAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          insetFromEdges = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("insetFromEdges", "insetFromEdges", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the three low bits cleared, which means every key was present. For
    // example, reading only description leaves 0xfffffffe, so the reflective path runs with bits 1
    // and 2 set.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CardListSectionSource.WebViewParameters(
          description = description,
          onTapAction = onTapAction,
          insetFromEdges = insetFromEdges!!
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<CardListSectionSource.WebViewParameters> =
        this.constructorRef ?: run {
      // The parameter types follow the default-arguments constructor: the three properties, then
      // the Int mask, then the marker type, for which null is passed below.
      val constructor = CardListSectionSource.WebViewParameters::class.java.getDeclaredConstructor(
          String::class.java, Uri::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      // The volatile write lets later calls on any thread reuse the constructor. Two threads
      // racing here can each look it up, which only repeats the work.
      this.constructorRef = constructor
      constructor
    }
    // insetFromEdges is passed even when its key was absent. Its set bit makes the constructor
    // ignore the value and use the default.
    return localConstructor.newInstance(description, onTapAction, insetFromEdges, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: CardListSectionSource.WebViewParameters?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("onTapAction")
    uriAdapter.toJson(writer, value_.onTapAction)
    writer.name("insetFromEdges")
    booleanAdapter.toJson(writer, value_.insetFromEdges)
    writer.endObject()
  }

  /**
   * 61 is the exact length of the resulting text.
   */
  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("CardListSectionSource.WebViewParameters").append(')')
    }
}

/*
 * Converts a CoreMediaCardListSectionSource to and from a JSON object, with one nested adapter per
 * property type. fromJson reads each known name into a local and records in a bit mask which of
 * the four parameter objects appeared. It then builds the object through the normal constructor,
 * or through a reflective defaults constructor kept in constructorRef when some were absent.
 * toJson writes all ten names back in a fixed order.
 */
package au.net.rentatia.apollo.homescreen.topstories.model

import au.net.rentatia.dls2.articlelist.CardListSectionSource
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CoreMediaCardListSectionSourceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoreMediaCardListSectionSource>() {

  /**
   * selectName returns a name's index in this list, so the when branches in fromJson depend on
   * this exact order; for example "uri" is 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "header", "footer", "coremediaParameters", "displayParameters", "recommendationsParameters",
      "webviewParameters", "source", "uri", "sectionId")

  /**
   * Serves both id and source; a JSON null for either is rejected in fromJson rather than stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val headerAdapter: JsonAdapter<CardListSectionSource.Header> = moshi.adapter(CardListSectionSource.Header::class.java, emptySet(), "header")

  private val footerAdapter: JsonAdapter<CardListSectionSource.Footer> = moshi.adapter(CardListSectionSource.Footer::class.java, emptySet(), "footer")

  private val coremediaParametersAdapter: JsonAdapter<CardListSectionSource.CoremediaParameters> = moshi.adapter(CardListSectionSource.CoremediaParameters::class.java, emptySet(), "coremediaParameters")

  private val displayParametersAdapter: JsonAdapter<CardListSectionSource.DisplayParameters> = moshi.adapter(CardListSectionSource.DisplayParameters::class.java, emptySet(), "displayParameters")

  private val recommendationsParametersAdapter: JsonAdapter<CardListSectionSource.RecommendationsParameters> = moshi.adapter(CardListSectionSource.RecommendationsParameters::class.java, emptySet(), "recommendationsParameters")

  private val webViewParametersAdapter: JsonAdapter<CardListSectionSource.WebViewParameters> = moshi.adapter(CardListSectionSource.WebViewParameters::class.java, emptySet(), "webviewParameters")

  /**
   * Reads both uri and sectionId, whose results are stored with no null check, unlike every other
   * string here.
   */
  private val uriAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uri")

  @Volatile
  private var constructorRef: Constructor<CoreMediaCardListSectionSource>? = null

  override fun fromJson(reader: JsonReader): CoreMediaCardListSectionSource {
    var localId: String? = null
    var header: CardListSectionSource.Header? = null
    var footer: CardListSectionSource.Footer? = null
    var coremediaParameters: CardListSectionSource.CoremediaParameters? = null
    var displayParameters: CardListSectionSource.DisplayParameters? = null
    var recommendationsParameters: CardListSectionSource.RecommendationsParameters? = null
    var webViewParameters: CardListSectionSource.WebViewParameters? = null
    var source: String? = null
    var coreMediaUri: String? = null
    var sectionId: String? = null
    // Starts with all bits set. Bits 3 to 6 stand for the constructor parameters
    // coremediaParameters to webviewParameters and are cleared as each is read, so a bit still set
    // marks a parameter the constructor must default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for id fails here with unexpectedNull, while a missing id fails only after
          // the whole object has been read.
          localId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        // header and footer store whatever the adapter returns and have no mask bit, so an absent
        // key reaches the constructor as null.
        1 -> header = headerAdapter.fromJson(reader)
        2 -> footer = footerAdapter.fromJson(reader)
        3 -> {
          coremediaParameters = coremediaParametersAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("coremediaParameters", "coremediaParameters", reader)
          // The bit is cleared only after a non-null value is stored, so the fast path below can
          // cast these locals to non-null types.
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          displayParameters = displayParametersAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("displayParameters", "displayParameters", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          recommendationsParameters = recommendationsParametersAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("recommendationsParameters", "recommendationsParameters", reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          webViewParameters = webViewParametersAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("webviewParameters", "webviewParameters", reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          source = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("source", "source", reader)
        }
        8 -> {
          coreMediaUri = uriAdapter.fromJson(reader)
        }
        9 -> {
          sectionId = uriAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff87 is -1 with bits 3 to 6 (0x78) cleared, which happens only when all four parameter
    // objects were read. If only coremediaParameters and displayParameters appear, mask0 is
    // 0xffffffe7 and the reflective branch runs.
    if (mask0 == 0xffffff87.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return CoreMediaCardListSectionSource(
          localId ?: throw Util.missingProperty("id", "id", reader),
          header,
          footer,
          coremediaParameters as CardListSectionSource.CoremediaParameters,
          displayParameters as CardListSectionSource.DisplayParameters,
          recommendationsParameters as CardListSectionSource.RecommendationsParameters,
          webViewParameters as CardListSectionSource.WebViewParameters,
          source ?: throw Util.missingProperty("source", "source", reader),
          coreMediaUri,
          sectionId
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val constructorRefTmp = this.constructorRef
      @Suppress("UNCHECKED_CAST")
      val localConstructorRef = if (constructorRefTmp == null) {
        // The types must be the ten constructor parameters in order, then the Int mask and the
        // marker type, or getDeclaredConstructor throws NoSuchMethodException.
        val constructor = CoreMediaCardListSectionSource::class.java.getDeclaredConstructor(
            String::class.java, CardListSectionSource.Header::class.java,
            CardListSectionSource.Footer::class.java, CardListSectionSource.CoremediaParameters::class.java,
            CardListSectionSource.DisplayParameters::class.java, CardListSectionSource.RecommendationsParameters::class.java,
            CardListSectionSource.WebViewParameters::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        // Two threads may both find the cache empty and look the constructor up; each stores an
        // equivalent constructor.
        this.constructorRef = constructor
        constructor
      } else {
        constructorRefTmp
      }
      // Passing mask0 makes the constructor use defaults for every parameter whose bit is still
      // set, ignoring the null passed for it; the final null fills the marker slot.
      return localConstructorRef.newInstance(
          localId ?: throw Util.missingProperty("id", "id", reader),
          header,
          footer,
          coremediaParameters,
          displayParameters,
          recommendationsParameters,
          webViewParameters,
          source ?: throw Util.missingProperty("source", "source", reader),
          coreMediaUri,
          sectionId,
          mask0,
          null)
    }
  }

  /**
   * Writes all ten names in options order, each through the adapter that reads it; a null value_
   * is refused with NullPointerException.
   */
  override fun toJson(writer: JsonWriter, value_: CoreMediaCardListSectionSource?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("header")
    headerAdapter.toJson(writer, value_.header)
    writer.name("footer")
    footerAdapter.toJson(writer, value_.footer)
    writer.name("coremediaParameters")
    coremediaParametersAdapter.toJson(writer, value_.coremediaParameters)
    writer.name("displayParameters")
    displayParametersAdapter.toJson(writer, value_.displayParameters)
    writer.name("recommendationsParameters")
    recommendationsParametersAdapter.toJson(writer, value_.recommendationsParameters)
    writer.name("webviewParameters")
    webViewParametersAdapter.toJson(writer, value_.webviewParameters)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("uri")
    uriAdapter.toJson(writer, value_.uri)
    writer.name("sectionId")
    uriAdapter.toJson(writer, value_.sectionId)
    writer.endObject()
  }

  /**
   * 52 is the exact length of the result: 21 prefix characters, 30 for the class name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("CoreMediaCardListSectionSource").append(')')
  }
}

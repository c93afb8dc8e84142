/*
 * Converts a CardListSectionSource.SourceType.WebView to and from a JSON object with the keys url
 * and parameters, and hands each value to the adapter Moshi supplies for Uri or WebViewParameters.
 * Reading accepts the keys in any order and skips unknown keys. It fails when either key is absent
 * or holds null. Writing always emits both keys.
 */
package au.net.rentatia.dls2.articlelist

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardListSectionSource_SourceType_WebViewJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardListSectionSource.SourceType.WebView>() {
  /**
   * The order of names here fixes what selectName returns: 0 for url, 1 for parameters, and -1 for
   * any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "parameters")

  private val uriAdapter: JsonAdapter<Uri> = moshi.adapter(Uri::class.java, emptySet(), "url")

  private val parametersAdapter: JsonAdapter<CardListSectionSource.WebViewParameters> =
      moshi.adapter(CardListSectionSource.WebViewParameters::class.java, emptySet(), "parameters")

  override fun fromJson(reader: JsonReader): CardListSectionSource.SourceType.WebView {
    var url: Uri? = null
    var parameters: CardListSectionSource.WebViewParameters? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = uriAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> parameters = parametersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parameters", "parameters", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required, and the checks run after the whole object is consumed, so {"url":
    // ...} alone reads cleanly and then throws for parameters.
    return CardListSectionSource.SourceType.WebView(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        parameters = parameters ?:
            throw Util.missingProperty("parameters", "parameters", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CardListSectionSource.SourceType.WebView?) {
    // A null value is refused rather than written as JSON null; a caller that needs null must wrap
    // the adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    uriAdapter.toJson(writer, value_.url)
    writer.name("parameters")
    parametersAdapter.toJson(writer, value_.parameters)
    writer.endObject()
  }

  /**
   * 62 is the exact length of the text built here: 21 characters of prefix, 40 of type name and
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("CardListSectionSource.SourceType.WebView").append(')')
    }
}

/*
 * Converts CardListSectionStoryPackage to and from a JSON object with the keys collectionId,
 * title, position and inputItems. Each value goes through an adapter taken from Moshi. One String
 * adapter serves both collectionId and title, and the item list uses an adapter for a List of
 * CardListSectionItem. On read every key is required and must not be null, while unknown keys are
 * skipped. toJson writes all four keys in that fixed order.
 */
package au.net.rentatia.dls2.articlelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CardListSectionStoryPackageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardListSectionStoryPackage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("collectionId", "title",
      "position", "inputItems")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "collectionId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "position")

  /**
   * The parameterized type keeps the element type, so each list element is decoded by the adapter
   * Moshi has for CardListSectionItem.
   */
  private val listOfCardListSectionItemAdapter:
      JsonAdapter<List<CardListSectionItem>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      CardListSectionItem::class.java), emptySet(), "inputItems")

  override fun fromJson(reader: JsonReader): CardListSectionStoryPackage {
    var collectionId: String? = null
    var title: String? = null
    var position: Int? = null
    var inputItems: List<CardListSectionItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails at once and names the key. An absent key fails only after the object
        // ends, in the constructor call below.
        0 -> collectionId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("collectionId", "collectionId", reader)
        1 -> title = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("title", "title", reader)
        2 -> position = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("position", "position", reader)
        3 -> inputItems = listOfCardListSectionItemAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("inputItems", "inputItems", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key checks run in declaration order. If several keys are missing, the error
    // names the first of them, for example collectionId before title.
    return CardListSectionStoryPackage(
        collectionId = collectionId ?:
            throw Util.missingProperty("collectionId", "collectionId", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        position = position ?: throw Util.missingProperty("position", "position", reader),
        inputItems = inputItems ?: throw Util.missingProperty("inputItems", "inputItems", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CardListSectionStoryPackage?) {
    // A null package is refused rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("collectionId")
    stringAdapter.toJson(writer, value_.collectionId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("position")
    intAdapter.toJson(writer, value_.position)
    writer.name("inputItems")
    listOfCardListSectionItemAdapter.toJson(writer, value_.inputItems)
    writer.endObject()
  }

  /**
   * 49 is the exact length of the resulting text: 21 characters of prefix, 27 of name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("CardListSectionStoryPackage").append(')')
    }
}

/*
 * Reads and writes OnTeaser, which mixes its own fields with two fragments stored in the same JSON
 * object. fromJson reads the six listed fields in one pass. It then rewinds twice, once for
 * OnTeasableAdapter and once for TeaserDatesAdapter, so each reads from the object's start. Both
 * rewinds happen whatever the typename is, so the reader given here must support rewinding. toJson
 * writes the named fields and then lets both fragment adapters write their fields into the same
 * object.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OnTeaserAdapter : Adapter<OnTeaser> {
  /**
   * The position in this list is the index selectName returns and the when branches below test.
   */
  val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "contentSource", "contentType",
      "subject", "target")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnTeaser {
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var typename: String? = null
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var id: String? = null
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var contentSource: String? = null
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var contentType: String? = null
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var subject: List<OnTeaser.Subject?>? = null
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var target: OnTeaser.Target? = null
    while (true) {
    when (reader.selectName(RESPONSE_NAMES)) {
      0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
      1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
      2 -> contentSource = StringAdapter.fromJson(reader, customScalarAdapters)
      3 -> contentType = StringAdapter.fromJson(reader, customScalarAdapters)
      // Each subject item and the target are buffered with obj(true), so their own adapters can
      // rewind over them.
      4 -> subject = OnTeaserSubjectAdapter.obj(true).nullable().list().fromJson(reader,
          customScalarAdapters)
      5 -> target = OnTeaserTargetAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
      else -> break
    }
    }
    // Each fragment reads the same object again from its start
    reader.rewind()
    val onTeasable = OnTeasableAdapter.fromJson(reader, customScalarAdapters)
    // A second rewind is needed because OnTeasableAdapter leaves the reader past the object's
    // fields.
    reader.rewind()
    val teaserDates = TeaserDatesAdapter.fromJson(reader, customScalarAdapters)
    // The !! on typename, id, contentSource, contentType and subject throw NullPointerException
    // when the JSON lacked them. Target is the only own field left nullable.
    return OnTeaser(
      __typename = typename!!,
      id = id!!,
      contentSource = contentSource!!,
      contentType = contentType!!,
      subject = subject!!,
      target = target,
      onTeasable = onTeasable,
      teaserDates = teaserDates
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnTeaser) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("contentSource")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentSource)
    writer.name("contentType")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentType)
    writer.name("subject")
    OnTeaserSubjectAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters,
        value.subject)
    writer.name("target")
    OnTeaserTargetAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.target)
    // No name is written before the fragments, so their fields merge into this object, as fromJson
    // expects when it rereads it.
    OnTeasableAdapter.toJson(writer, customScalarAdapters, value.onTeasable)
    TeaserDatesAdapter.toJson(writer, customScalarAdapters, value.teaserDates)
  }
}

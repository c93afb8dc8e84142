/*
 * Reads and writes NotificationTopicConfig as a JSON object with the keys display_name,
 * description and topic_id. fromJson walks the object once, matches each key by its index in
 * options and skips unknown keys. It then builds the config, and fails if a required key was
 * absent. toJson writes the three keys in a fixed order and rejects a null value.
 */
package au.net.rentatia.apollo.settings.notifications.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationTopicConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotificationTopicConfig>() {
  /**
   * The order of these names sets the indexes 0 to 2 that selectName returns in fromJson, so
   * adding or reordering a key needs the when branches to change to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("display_name", "description",
      "topic_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "displayName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  public override fun fromJson(reader: JsonReader): NotificationTopicConfig {
    var displayName: String? = null
    var description: String? = null
    var topicId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required string throws here, while an absent key is caught
        // only after the loop, when the constructor arguments are checked.
        0 -> displayName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName",
            "display_name", reader)
        // Description may be null or absent, and both leave it null.
        1 -> description = this.nullableStringAdapter.fromJson(reader)
        2 -> topicId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topicId",
            "topic_id", reader)
      }
    }
    reader.endObject()
    return NotificationTopicConfig(
        displayName = displayName ?: throw Util.missingProperty("displayName", "display_name",
            reader),
        description = description,
        topicId = topicId ?: throw Util.missingProperty("topicId", "topic_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NotificationTopicConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("display_name")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("topic_id")
    stringAdapter.toJson(writer, value_.topicId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("NotificationTopicConfig").append(')') }
}

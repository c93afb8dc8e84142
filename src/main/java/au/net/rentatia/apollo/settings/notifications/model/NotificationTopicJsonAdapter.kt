/*
 * Reads and writes NotificationTopic as a JSON object keyed display_name, description and
 * topic_id. fromJson stores each recognised key in a local and skips unknown keys. It builds the
 * object only after the closing brace, throwing when a required field is null or absent. toJson
 * writes the three keys in a fixed order.
 */
package au.net.rentatia.apollo.settings.notifications.model

import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Util

class NotificationTopicJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationTopic>() {
    /**
     * This order fixes the indices that selectName returns (0 display_name, 1 description, 2
     * topic_id), so it must match the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("display_name", "description", "topic_id")

    /**
     * Also reads and writes topic_id, since both fields are plain strings.
     */
    private val displayNameAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet<Annotation>(),
            "displayName"
        )
    private val descriptionAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet<Annotation>(),
            "description"
        )

    override fun fromJson(reader: JsonReader): NotificationTopic {
        reader.beginObject()
        var displayName: String? = null
        var description: String? = null
        var topicId: String? = null
        while (reader.hasNext()) {
            // Returns the index of the matching option, or -1 for a key not listed.
            when (reader.selectName(options)) {
                0 -> displayName = displayNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "displayName",
                    "display_name", reader
                )
                // Stays null whether the key is missing or explicitly null.
                1 -> description = descriptionAdapter.fromJson(reader)
                2 -> topicId = displayNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "topicId",
                    "topic_id", reader
                )
                -1 -> {
                    // Both the name and the value of an unknown key are skipped so the reader
                    // lands on the next key. For example,
                    // {"topic_id":"x","extra":1,"display_name":"y"} ignores extra.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required local still null here means its key never appeared, because an explicit null
        // already threw unexpectedNull.
        return NotificationTopic(
            displayName = displayName ?: throw Util.missingProperty(
                "displayName",
                "display_name", reader
            ),
            description = description,
            topicId = topicId ?: throw Util.missingProperty("topicId", "topic_id", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: NotificationTopic?
    ) {
        // Null input throws; the message points callers to nullSafe() when they need to write
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as the options table.
        writer.name("display_name")
        displayNameAdapter.toJson(writer, value.displayName)
        writer.name("description")
        descriptionAdapter.toJson(writer, value.description)
        writer.name("topic_id")
        displayNameAdapter.toJson(writer, value.topicId)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(NotificationTopic)"
}

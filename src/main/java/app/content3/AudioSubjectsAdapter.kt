/*
 * Reads and writes an AudioSubjects value, whose only field is the required subject list. fromJson
 * scans the current object for that key and builds the result. toJson writes just the name and
 * list into an object the caller has already opened, so it adds no braces of its own.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AudioSubjectsAdapter : Adapter<AudioSubjects> {

    val RESPONSE_NAMES = listOf("subject")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AudioSubjects {
        var subject: List<AudioSubjects.Subject?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers each element so its adapter can rewind over it; nullable()
                // admits null elements, but the list itself has no nullable wrapper.
                0 -> subject = AudioSubjectsSubjectAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return AudioSubjects(
            subject = subject!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AudioSubjects) {
        writer.name("subject")
        AudioSubjectsSubjectAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.subject)
    }
}

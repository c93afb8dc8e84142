/*
 * Converts a ThumbnailCrop, whose single field thumb holds a list whose entries may be null, to
 * and from JSON. ThumbnailCropThumbAdapter reads each entry, and the obj() wrapper around it opens
 * and closes that entry's braces.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj


object ThumbnailCropAdapter : Adapter<ThumbnailCrop> {
  public val RESPONSE_NAMES: List<String> = listOf("thumb")

  override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThumbnailCrop {
    var thumb: List<ThumbnailCrop.Thumb?>? = null

    // The loop runs while the next matched name is thumb, and a repeated thumb key replaces the
    // earlier list.
    while(reader.selectName(RESPONSE_NAMES) == 0) {
      thumb = ThumbnailCropThumbAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
    }
    // thumb!! throws NullPointerException when the field is absent; entries inside the list may
    // still be null.
    return ThumbnailCrop(thumb!!)
  }

  override public fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ThumbnailCrop) {
    writer.name("thumb")
    ThumbnailCropThumbAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.thumb)
  }
}

/*
 * Buffer created with a given capacity whose read-only view, ReadOnlySizedBuffer, is built with
 * that same capacity.
 */
package app.buffer

import mediatype.MediaType2

@PublishedApi
internal class SizedBuffer(capacity: Int): MediaType2(true, capacity)
    ,ContentTypeMapper
{
    override fun toReadOnly(): ReadOnlyBuffer = ReadOnlySizedBuffer(capacity())
}

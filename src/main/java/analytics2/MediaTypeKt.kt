/*
 * Null receiver yields null without calling ContentType.fromValue.
 */
package analytics2

internal fun MediaType?.fromMediaType(): ContentType? {
    return this?.value?.let {
        ContentType.fromValue(it)
    }
}

/*
 * Five named kinds of content, with no data or behaviour attached.
 */
package news.category

enum class ContentType {
    Analysis,
    Feature,
    Current,
    Opinion,
    Perspective,
}

/*
 * Supported thumbnail shapes, each holding its width divided by height.
 */
package app.teaser2

enum class AspectRatio(val value: Float) {
    RATIO_1_1(1f),
    RATIO_16_9(16f / 9f)
}

/*
 * Image aspect ratios, each carrying its width divided by height (16/9 ≈ 1.778).
 */
package app.search3

enum class AspectRatio(val value: Float) {
    RATIO_1_1(1.0f),
    RATIO_16_9(16f / 9)
}

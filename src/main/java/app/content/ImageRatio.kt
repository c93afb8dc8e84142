/*
 * Lists image aspect ratios, each value being width over height.
 */
package app.content

enum class ImageRatio(
    val value: Float,
) {
    RATIO_1_1(1.0f),
    RATIO_3_2(1.5f),
    /**
     * Below 1.0, so taller than wide: 3 / 4 = 0.75.
     */
    RATIO_3_4(0.75f),
    RATIO_4_3(4f / 3f),
    RATIO_16_9(16f / 9f),
    RATIO_9_16(9f / 16f),
}

/*
 * Lists aspect ratios, each value being width divided by height.
 */
package app.ui.ratio

enum class AspectRatio(
    val value: Float,
) {
    RATIO_1_1(1.0f),
    RATIO_3_2(1.5f),
    RATIO_3_4(0.75f),
    RATIO_4_3(1.3333334f),
    RATIO_16_9(1.7777778f),
    RATIO_9_16(0.5625f),
}

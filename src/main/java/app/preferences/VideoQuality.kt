/*
 * Video quality levels with string resource labels; persisted by ordinal, so keep entry order.
 */
package app.preferences

public enum class VideoQuality(public final val label: Int) {
    QUALITY_AUTO(StringIds.enum_video_quality_auto),
    QUALITY_HIGH(StringIds.enum_video_quality_high),
    QUALITY_MEDIUM(StringIds.enum_video_quality_medium),
    QUALITY_LOW(StringIds.enum_video_quality_low);
}

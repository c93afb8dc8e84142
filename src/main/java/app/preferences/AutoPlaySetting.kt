/*
 * Video autoplay choices with string resource labels; stored by ordinal, so entry order matters.
 */
package app.preferences

public enum class AutoPlaySetting(public final val label: Int) {
    AUTOPLAY_ALL(StringIds.enum_video_autoplay_all),
    AUTOPLAY_WIFI(StringIds.enum_video_autoplay_wifi),
    AUTOPLAY_NONE(StringIds.enum_video_autoplay_none);
}

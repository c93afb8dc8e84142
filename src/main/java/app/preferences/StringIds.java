/*
 * Maps call-notification, video-autoplay, video-quality and status-bar overflow names to fixed
 * integer identifiers. The fields are static but not final, so any code can reassign them at
 * runtime and later readers see the changed value.
 */
package app.preferences;

public final class StringIds {
    public static int call_notification_answer_action = 0x7f13007e;
    public static int call_notification_answer_video_action = 0x7f13007f;
    public static int call_notification_decline_action = 0x7f130080;
    public static int call_notification_hang_up_action = 0x7f130081;
    public static int call_notification_incoming_text = 0x7f130082;
    public static int call_notification_ongoing_text = 0x7f130083;
    public static int call_notification_screening_text = 0x7f130084;
    public static int enum_video_autoplay_all = 0x7f1300e7;
    public static int enum_video_autoplay_none = 0x7f1300e8;
    public static int enum_video_autoplay_wifi = 0x7f1300e9;
    public static int enum_video_quality_auto = 0x7f1300ea;
    public static int enum_video_quality_high = 0x7f1300eb;
    public static int enum_video_quality_low = 0x7f1300ec;
    public static int enum_video_quality_medium = 0x7f1300ed;
    public static int status_bar_notification_info_overflow = 0x7f130363;
}

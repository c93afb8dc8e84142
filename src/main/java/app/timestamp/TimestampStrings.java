/*
 * Holds six public static int values, consecutive from 2131820549 to 2131820554 and all lower than
 * any value in CommonStrings; the fields are non-final and can be reassigned.
 */
package app.timestamp;

public final class TimestampStrings {
    public static int timestamp_accessibility_hours_ago = 2131820549;
    public static int timestamp_accessibility_minutes_ago = 2131820550;
    public static int timestamp_accessibility_updated_hours_ago = 2131820551;
    public static int timestamp_accessibility_updated_minutes_ago = 2131820552;
    public static int timestamp_duration_accessibility_minutes = 2131820553;
    public static int timestamp_duration_accessibility_seconds = 2131820554;

    public TimestampStrings() {
    }
}

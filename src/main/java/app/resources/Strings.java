/*
 * Holds integer identifiers for string resources under the shared 0x7f11 prefix, with the low 16
 * bits counting up from 0 in declaration order.
 */
package app.resources;

public final class Strings {
  public static int duration_accessibility_minutes = 0x7f110000;

  public static int duration_accessibility_seconds = 0x7f110001;

  public static int exo_controls_fastforward_by_amount_description = 0x7f110002;

  public static int exo_controls_rewind_by_amount_description = 0x7f110003;

  public static int mtrl_badge_content_description = 0x7f110004;

  public static int timestamp_accessibility_hours_ago = 0x7f110005;

  public static int timestamp_accessibility_minutes_ago = 0x7f110006;

  public static int timestamp_accessibility_updated_hours_ago = 0x7f110007;

  public static int timestamp_accessibility_updated_minutes_ago = 0x7f110008;

  public static int timestamp_duration_accessibility_minutes = 0x7f110009;

  /**
   * Index 0x0a = 10, the eleventh and last field. Like the others it is static but not final, so
   * every use reads it at run time.
   */
  public static int timestamp_duration_accessibility_seconds = 0x7f11000a;
}

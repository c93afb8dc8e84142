/*
 * Holds integer identifiers for raw resources, numbered 0x7f120000 through 0x7f120004 in
 * declaration order under type byte 0x12.
 */
package app.resources;

public final class Raw {
  public static int abcnotify = 0x7f120000;

  public static int config = 0x7f120001;

  public static int firebase_common_keep = 0x7f120002;

  public static int firebase_crashlytics_keep = 0x7f120003;

  public static int local_topics = 0x7f120004;
}

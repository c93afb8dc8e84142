/*
 * Holds integer identifiers for XML resources under prefix 0x7f16, indexed 0 through 6 in
 * declaration order, one per field.
 */
package app.resources;

public final class Xml {
  public static int abcwidget_info = 0x7f160000;

  public static int backup_descriptor = 0x7f160001;

  public static int ga_ad_services_config = 0x7f160002;

  public static int global_tracker = 0x7f160003;

  public static int image_share_filepaths = 0x7f160004;

  public static int network_security_config = 0x7f160005;

  public static int remote_config_defaults = 0x7f160006;
}

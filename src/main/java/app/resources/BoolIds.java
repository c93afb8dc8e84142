/*
 * Integer identifiers for boolean resources. The twelve fields are numbered consecutively from
 * 2131034112 to 2131034123 in declaration order.
 */
package app.resources;

public final class BoolIds {

  /**
   * The run starts here at 2131034112, a separate base from the animation identifiers.
   */
  public static int abc_action_bar_embed_tabs = 2131034112;
  public static int abc_config_actionMenuItemAllCaps = 2131034113;
  public static int config_materialPreferenceIconSpaceReserved = 2131034114;
  public static int enable_system_alarm_service_default = 2131034115;
  public static int enable_system_foreground_service_default = 2131034116;
  public static int enable_system_job_service_default = 2131034117;
  public static int is_small_breakpoint = 2131034118;
  public static int is_tablet = 2131034119;
  public static int is_wide_screen = 2131034120;
  public static int locator_use_cache = 2131034121;
  public static int mtrl_btn_textappearance_all_caps = 2131034122;
  public static int workmanager_test_configuration = 2131034123;
}

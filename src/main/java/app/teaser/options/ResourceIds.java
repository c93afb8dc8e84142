/*
 * Holds one public static int for each named string entry, and code elsewhere reads these fields
 * by name to get the number that stands for that string. The names run in alphabetical order and
 * the values rise with them, so any field added between two others needs a value between their
 * values to keep that order. The fields are not final, so Java does not treat them as compile-time
 * constants: they cannot be case labels in a switch, and a read returns whatever value was last
 * assigned to the field.
 */
package app.teaser.options;

/** String resource identifiers. */
public final class ResourceIds {

  /**
   * This first field holds the smallest value in the class, and each later field's value is larger
   * than the one before it.
   */
  public static int abc_action_bar_home_description = 2131951618;

  public static int abc_action_bar_up_description = 2131951619;

  public static int abc_action_menu_overflow_description = 2131951620;

  /**
   * From the first field through this one the values go up by exactly one each time, from
   * 2131951618 to 2131951621.
   */
  public static int abc_action_mode_done = 2131951621;

  public static int abc_activity_chooser_view_see_all = 2131951622;

  public static int abc_activitychooserview_choose_application = 2131951623;

  /**
   * The value 2131951624 falls between the previous field and this one, and no field in the class
   * holds it, so the values here jump by two (2131951623 to 2131951625).
   */
  public static int abc_capital_off = 2131951625;

  public static int abc_capital_on = 2131951626;

  /**
   * No field holds 2131951627 either, so the values skip one again, from 2131951626 to 2131951628.
   */
  public static int abc_menu_alt_shortcut_label = 2131951628;

  public static int abc_menu_ctrl_shortcut_label = 2131951629;

  public static int abc_menu_delete_shortcut_label = 2131951630;

  public static int abc_menu_enter_shortcut_label = 2131951631;

  public static int abc_menu_function_shortcut_label = 2131951632;

  public static int abc_menu_meta_shortcut_label = 2131951633;

  public static int abc_menu_shift_shortcut_label = 2131951634;

  public static int abc_menu_space_shortcut_label = 2131951635;

  public static int abc_menu_sym_shortcut_label = 2131951636;

  /**
   * Ten values in a row, 2131951628 through 2131951637, belong to the shortcut label fields that
   * run up to this one.
   */
  public static int abc_prepend_shortcut_label = 2131951637;

  public static int abc_search_hint = 2131951638;

  public static int abc_searchview_description_clear = 2131951639;

  public static int abc_searchview_description_query = 2131951640;

  public static int abc_searchview_description_search = 2131951641;

  public static int abc_searchview_description_submit = 2131951642;

  public static int abc_searchview_description_voice = 2131951643;

  public static int abc_shareactionprovider_share_with = 2131951644;

  public static int abc_shareactionprovider_share_with_application = 2131951645;

  public static int abc_toolbar_collapse_description = 2131951646;

  /**
   * The run of consecutive values ends at 2131951646 on the field above, and this field starts
   * again at 2131951685, a gap of 39.
   */
  public static int app_name = 2131951685;

  public static int back = 2131951724;

  /**
   * Seven fields, through call_notification_screening_text, take the consecutive values 2131951742
   * to 2131951748.
   */
  public static int call_notification_answer_action = 2131951742;

  public static int call_notification_answer_video_action = 2131951743;

  public static int call_notification_decline_action = 2131951744;

  public static int call_notification_hang_up_action = 2131951745;

  public static int call_notification_incoming_text = 2131951746;

  public static int call_notification_ongoing_text = 2131951747;

  public static int call_notification_screening_text = 2131951748;

  /**
   * Checked, close, close_drawer and close_sheet take 2131951755, 2131951757, 2131951758 and
   * 2131951759; no field holds 2131951756.
   */
  public static int checked = 2131951755;

  public static int close = 2131951757;

  public static int close_drawer = 2131951758;

  public static int close_sheet = 2131951759;

  /**
   * The values jump from 2131951759 to 2131951823 here, and only a few more fields follow before
   * the m3c names begin.
   */
  public static int default_error_message = 2131951823;

  public static int default_popup_window_title = 2131951825;

  public static int device_type = 2131951828;

  public static int dropdown_menu = 2131951839;

  public static int in_progress = 2131951982;

  public static int indeterminate = 2131951983;

  /**
   * From this field to main_top_bar_search_placeholder_text, each value is one more than the one
   * before, covering 2131952017 through 2131952073, which is 57 values for 57 fields.
   */
  public static int m3c_bottom_sheet_collapse_description = 2131952017;

  public static int m3c_bottom_sheet_dismiss_description = 2131952018;

  public static int m3c_bottom_sheet_drag_handle_description = 2131952019;

  public static int m3c_bottom_sheet_expand_description = 2131952020;

  public static int m3c_bottom_sheet_pane_title = 2131952021;

  public static int m3c_date_input_headline = 2131952022;

  public static int m3c_date_input_headline_description = 2131952023;

  public static int m3c_date_input_invalid_for_pattern = 2131952024;

  public static int m3c_date_input_invalid_not_allowed = 2131952025;

  public static int m3c_date_input_invalid_year_range = 2131952026;

  public static int m3c_date_input_label = 2131952027;

  public static int m3c_date_input_no_input_description = 2131952028;

  public static int m3c_date_input_title = 2131952029;

  public static int m3c_date_picker_headline = 2131952030;

  public static int m3c_date_picker_headline_description = 2131952031;

  public static int m3c_date_picker_navigate_to_year_description = 2131952032;

  public static int m3c_date_picker_no_selection_description = 2131952033;

  public static int m3c_date_picker_scroll_to_earlier_years = 2131952034;

  public static int m3c_date_picker_scroll_to_later_years = 2131952035;

  public static int m3c_date_picker_switch_to_calendar_mode = 2131952036;

  public static int m3c_date_picker_switch_to_day_selection = 2131952037;

  public static int m3c_date_picker_switch_to_input_mode = 2131952038;

  public static int m3c_date_picker_switch_to_next_month = 2131952039;

  public static int m3c_date_picker_switch_to_previous_month = 2131952040;

  public static int m3c_date_picker_switch_to_year_selection = 2131952041;

  /**
   * Fields in this block that share a prefix, such as the date picker entries, are still ordered
   * only by their full names, so their values follow that order too.
   */
  public static int m3c_date_picker_title = 2131952042;

  public static int m3c_date_picker_today_description = 2131952043;

  public static int m3c_date_picker_year_picker_pane_title = 2131952044;

  public static int m3c_date_range_input_invalid_range_input = 2131952045;

  public static int m3c_date_range_input_title = 2131952046;

  public static int m3c_date_range_picker_day_in_range = 2131952047;

  public static int m3c_date_range_picker_end_headline = 2131952048;

  public static int m3c_date_range_picker_scroll_to_next_month = 2131952049;

  public static int m3c_date_range_picker_scroll_to_previous_month = 2131952050;

  public static int m3c_date_range_picker_start_headline = 2131952051;

  public static int m3c_date_range_picker_title = 2131952052;

  public static int m3c_dialog = 2131952053;

  public static int m3c_dropdown_menu_collapsed = 2131952054;

  public static int m3c_dropdown_menu_expanded = 2131952055;

  public static int m3c_search_bar_search = 2131952056;

  public static int m3c_snackbar_dismiss = 2131952057;

  public static int m3c_suggestions_available = 2131952058;

  /**
   * The time picker fields continue the same run of values, starting at 2131952059 for am and
   * ending at 2131952070 for pm.
   */
  public static int m3c_time_picker_am = 2131952059;

  public static int m3c_time_picker_hour = 2131952060;

  public static int m3c_time_picker_hour_24h_suffix = 2131952061;

  public static int m3c_time_picker_hour_selection = 2131952062;

  public static int m3c_time_picker_hour_suffix = 2131952063;

  public static int m3c_time_picker_hour_text_field = 2131952064;

  public static int m3c_time_picker_minute = 2131952065;

  public static int m3c_time_picker_minute_selection = 2131952066;

  public static int m3c_time_picker_minute_suffix = 2131952067;

  public static int m3c_time_picker_minute_text_field = 2131952068;

  public static int m3c_time_picker_period_toggle_description = 2131952069;

  public static int m3c_time_picker_pm = 2131952070;

  public static int m3c_tooltip_long_press_label = 2131952071;

  public static int m3c_tooltip_pane_description = 2131952072;

  public static int main_top_bar_search_placeholder_text = 2131952073;

  /**
   * The run ends at 2131952073 on the field above, and this field's value is 2131952201, a gap of
   * 128.
   */
  public static int navigation_menu = 2131952201;

  public static int not_selected = 2131952205;

  public static int off = 2131952240;

  public static int on = 2131952242;

  /**
   * Range_end and range_start take 2131952319 and 2131952320, next to each other because their
   * names sort next to each other.
   */
  public static int range_end = 2131952319;

  public static int range_start = 2131952320;

  public static int search_menu_title = 2131952352;

  public static int selected = 2131952365;

  /**
   * This and the two snackbar fields after it take 2131952476, 2131952477 and 2131952478 in that
   * order.
   */
  public static int snackbar_error_loading_teasers_message = 2131952476;

  public static int snackbar_error_loading_teasers_reload_button_label = 2131952477;

  public static int snackbar_no_internet_connection_message = 2131952478;

  public static int status_bar_notification_info_overflow = 2131952483;

  public static int switch_role = 2131952497;

  public static int tab = 2131952498;

  /**
   * The teaser fields from here through teaser_tag_analysis_contributor_full_name take the
   * consecutive values 2131952502 to 2131952516.
   */
  public static int teaser_loading_skeleton_content_description = 2131952502;

  public static int teaser_option_button_content_description = 2131952503;

  public static int teaser_options_bottom_sheet_description = 2131952504;

  public static int teaser_options_bottom_sheet_header_text = 2131952505;

  public static int teaser_options_cancel_item_label = 2131952506;

  /**
   * Within the teaser options labels, remove_saved sorts before save, so it gets the lower value,
   * 2131952507 against 2131952508.
   */
  public static int teaser_options_remove_saved_item_label = 2131952507;

  public static int teaser_options_save_item_label = 2131952508;

  public static int teaser_options_see_less_item_label = 2131952509;

  public static int teaser_options_see_more_item_label = 2131952510;

  public static int teaser_options_share_item_label = 2131952511;

  public static int teaser_state_image_alt_text_prefix = 2131952512;

  public static int teaser_state_rich_media_indicator_audio_listen_to = 2131952513;

  public static int teaser_state_rich_media_indicator_duration = 2131952514;

  public static int teaser_state_rich_media_indicator_video_watch = 2131952515;

  public static int teaser_tag_analysis_contributor_full_name = 2131952516;

  /**
   * No field holds 2131952517, so this value is two above the last teaser field.
   */
  public static int template_percent = 2131952518;

  /**
   * This field and each timestamp field below it take the consecutive values 2131952527 to
   * 2131952543, one more per field.
   */
  public static int timestamp_accessibility_day_of_week_at = 2131952527;

  public static int timestamp_accessibility_full = 2131952528;

  public static int timestamp_accessibility_updated_day_of_week_at = 2131952529;

  public static int timestamp_accessibility_updated_full = 2131952530;

  public static int timestamp_duration_minutes_and_seconds_accessibility_format = 2131952531;

  public static int timestamp_just_now = 2131952532;

  /**
   * The shorthand timestamp fields sit after the accessibility ones because of name order alone,
   * at 2131952533 to 2131952540.
   */
  public static int timestamp_shorthand_day_of_week_at = 2131952533;

  public static int timestamp_shorthand_full = 2131952534;

  public static int timestamp_shorthand_hours_ago = 2131952535;

  public static int timestamp_shorthand_minutes_ago = 2131952536;

  public static int timestamp_shorthand_updated_day_of_week_at = 2131952537;

  public static int timestamp_shorthand_updated_full = 2131952538;

  public static int timestamp_shorthand_updated_hours_ago = 2131952539;

  public static int timestamp_shorthand_updated_minutes_ago = 2131952540;

  public static int timestamp_updated_just_now = 2131952541;

  public static int timestamp_updated_yesterday_at = 2131952542;

  /**
   * This field holds 2131952543, the last value in the timestamp run, before the jump to
   * 2131952547.
   */
  public static int timestamp_yesterday_at = 2131952543;

  /**
   * The last five fields take the consecutive values 2131952547 to 2131952551.
   */
  public static int tooltip_description = 2131952547;

  public static int tooltip_label = 2131952548;

  public static int top_app_bar_search = 2131952549;

  public static int top_app_bar_settings_button_content_description = 2131952550;

  /**
   * This last field holds the largest value in the class, 2131952551, which is 933 above the first
   * field's 2131951618.
   */
  public static int top_app_bar_settings_button_logged_in_content_description = 2131952551;
}

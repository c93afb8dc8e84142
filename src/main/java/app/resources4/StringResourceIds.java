/*
 * Maps names to int ids through public static fields and has no methods, so a caller reads a field
 * by name to get its number. Going down the list, the names run in alphabetical order and the
 * values strictly rise, so no two fields share a value and any value leads back to at most one
 * name. No field is final, so none is a constant expression. Reads go to the field at run time,
 * the fields cannot serve as switch case labels or annotation values, and an assignment from any
 * code changes what every later reader sees.
 */
package app.resources4;

/**
 * String resource ids.
 */
public final class StringResourceIds {

  /**
   * The abc_ entries are 27 fields spanning 2131951618 to 2131951646, a range of 29 values. No
   * field holds 2131951624 or 2131951627, so the run is not contiguous.
   */
  public static int abc_action_bar_home_description = 2131951618;

  public static int abc_action_bar_up_description = 2131951619;

  public static int abc_action_menu_overflow_description = 2131951620;

  public static int abc_action_mode_done = 2131951621;

  public static int abc_activity_chooser_view_see_all = 2131951622;

  public static int abc_activitychooserview_choose_application = 2131951623;

  /**
   * Two above the entry before it (2131951623 + 2 = 2131951625), because the value between them
   * belongs to no field in this class.
   */
  public static int abc_capital_off = 2131951625;

  public static int abc_capital_on = 2131951626;

  public static int abc_menu_alt_shortcut_label = 2131951628;

  public static int abc_menu_ctrl_shortcut_label = 2131951629;

  public static int abc_menu_delete_shortcut_label = 2131951630;

  public static int abc_menu_enter_shortcut_label = 2131951631;

  public static int abc_menu_function_shortcut_label = 2131951632;

  public static int abc_menu_meta_shortcut_label = 2131951633;

  public static int abc_menu_shift_shortcut_label = 2131951634;

  public static int abc_menu_space_shortcut_label = 2131951635;

  public static int abc_menu_sym_shortcut_label = 2131951636;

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
   * app_name jumps from 2131951646 to 2131951685, 39 above the last abc_ entry. The table keeps
   * the names in order but does not keep the values contiguous.
   */
  public static int app_name = 2131951685;

  public static int back = 2131951724;

  /**
   * The seven call_notification_ entries run without a gap from 2131951742 to 2131951748, one
   * value per field, in the same order as their names.
   */
  public static int call_notification_answer_action = 2131951742;

  public static int call_notification_answer_video_action = 2131951743;

  public static int call_notification_decline_action = 2131951744;

  public static int call_notification_hang_up_action = 2131951745;

  public static int call_notification_incoming_text = 2131951746;

  public static int call_notification_ongoing_text = 2131951747;

  public static int call_notification_screening_text = 2131951748;

  /**
   * checked (2131951755) and close (2131951757) differ by 2, so comparing two ids shows only their
   * order and says nothing about how many fields lie between them.
   */
  public static int checked = 2131951755;

  public static int close = 2131951757;

  public static int close_drawer = 2131951758;

  public static int close_sheet = 2131951759;

  public static int default_error_message = 2131951823;

  public static int default_popup_window_title = 2131951825;

  public static int device_type = 2131951828;

  /**
   * The nine display_settings_ entries take consecutive values 2131951830 to 2131951838.
   * dropdown_menu continues the run at 2131951839 because its name sorts right after them.
   */
  public static int display_settings_appearance = 2131951830;

  public static int display_settings_appearance_automatic = 2131951831;

  public static int display_settings_appearance_checked = 2131951832;

  public static int display_settings_appearance_dark = 2131951833;

  public static int display_settings_appearance_light = 2131951834;

  public static int display_settings_screen_title = 2131951835;

  public static int display_settings_system = 2131951836;

  public static int display_settings_system_description = 2131951837;

  public static int display_settings_text_size = 2131951838;

  public static int dropdown_menu = 2131951839;

  /**
   * The enum_video_autoplay_ and enum_video_quality_ entries form one contiguous block of seven
   * values, 2131951847 to 2131951853. Autoplay comes before quality only because the names sort
   * that way.
   */
  public static int enum_video_autoplay_all = 2131951847;

  public static int enum_video_autoplay_none = 2131951848;

  public static int enum_video_autoplay_wifi = 2131951849;

  public static int enum_video_quality_auto = 2131951850;

  public static int enum_video_quality_high = 2131951851;

  public static int enum_video_quality_low = 2131951852;

  public static int enum_video_quality_medium = 2131951853;

  public static int error_login_failed = 2131951859;

  /**
   * Despite the name, the field holds an int like every other field here, 2131951977, and no text.
   */
  public static int https_profile_scheme = 2131951977;

  public static int in_progress = 2131951982;

  public static int indeterminate = 2131951983;

  /**
   * The m3c_ entries form the longest unbroken run: 56 fields from 2131952017 to 2131952072. Since
   * 2131952072 - 2131952017 + 1 = 56, every value in that range belongs to exactly one of them.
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

  /**
   * Closes the m3c_ run at 2131952073. navigation_menu then resumes at 2131952201, which is 128
   * higher.
   */
  public static int main_top_bar_search_placeholder_text = 2131952073;

  public static int navigation_menu = 2131952201;

  public static int not_selected = 2131952205;

  /**
   * The 14 notification_settings_ entries cover 2131952214 through 2131952227 with no gap. The
   * short suffixes sort among the longer ones, so screen_title, state and state_description fall
   * between sa and tas.
   */
  public static int notification_settings_act = 2131952214;

  public static int notification_settings_breaking = 2131952215;

  public static int notification_settings_breaking_description = 2131952216;

  public static int notification_settings_nsw = 2131952217;

  public static int notification_settings_nt = 2131952218;

  public static int notification_settings_qld = 2131952219;

  public static int notification_settings_sa = 2131952220;

  public static int notification_settings_screen_title = 2131952221;

  public static int notification_settings_state = 2131952222;

  public static int notification_settings_state_description = 2131952223;

  public static int notification_settings_tas = 2131952224;

  public static int notification_settings_topics = 2131952225;

  public static int notification_settings_vic = 2131952226;

  public static int notification_settings_wa = 2131952227;

  /**
   * The four notifications_permission_rationale_dialog_ entries are contiguous at 2131952234 to
   * 2131952237. The values that follow skip one each time: notify_login_api 2131952239, then off
   * 2131952240, then on 2131952242.
   */
  public static int notifications_permission_rationale_dialog_allow_button_text = 2131952234;

  public static int notifications_permission_rationale_dialog_cancel_button_text = 2131952235;

  public static int notifications_permission_rationale_dialog_text = 2131952236;

  public static int notifications_permission_rationale_dialog_title = 2131952237;

  public static int notify_login_api = 2131952239;

  public static int off = 2131952240;

  public static int on = 2131952242;

  /**
   * The profile_ entries are not contiguous. 2131952295 is followed by 2131952297 for
   * profile_host, and 2131952298 by 2131952301 for profile_url_location_settings. After that, the
   * six profile_url_ fields run without a gap to 2131952306.
   */
  public static int profile_api_domain = 2131952293;

  public static int profile_api_host = 2131952294;

  public static int profile_api_host_staging = 2131952295;

  public static int profile_host = 2131952297;

  public static int profile_host_staging = 2131952298;

  public static int profile_url_location_settings = 2131952301;

  public static int profile_url_login = 2131952302;

  public static int profile_url_logout = 2131952303;

  public static int profile_url_reconsent = 2131952304;

  public static int profile_url_settings = 2131952305;

  public static int profile_url_signup = 2131952306;

  /**
   * range_end (2131952319) sorts and numbers before range_start (2131952320) only because "end"
   * precedes "start" alphabetically.
   */
  public static int range_end = 2131952319;

  public static int range_start = 2131952320;

  public static int search_menu_title = 2131952352;

  public static int selected = 2131952365;

  /**
   * The 21 settings_item_ entries cover 2131952388 to 2131952408 contiguously.
   * settings_screen_title then sits 18 higher, at 2131952426.
   */
  public static int settings_item_beta = 2131952388;

  public static int settings_item_beta_content_description = 2131952389;

  public static int settings_item_beta_description = 2131952390;

  public static int settings_item_contact_us = 2131952391;

  public static int settings_item_display = 2131952392;

  public static int settings_item_display_description = 2131952393;

  public static int settings_item_feedback = 2131952394;

  public static int settings_item_help = 2131952395;

  public static int settings_item_location = 2131952396;

  public static int settings_item_location_description = 2131952397;

  public static int settings_item_location_description_no_user = 2131952398;

  public static int settings_item_log_in = 2131952399;

  public static int settings_item_manage = 2131952400;

  public static int settings_item_manage_cancel = 2131952401;

  public static int settings_item_manage_logout = 2131952402;

  public static int settings_item_manage_manage = 2131952403;

  public static int settings_item_notifications = 2131952404;

  public static int settings_item_notifications_description = 2131952405;

  public static int settings_item_privacy = 2131952406;

  public static int settings_item_register = 2131952407;

  public static int settings_item_saved_stories = 2131952408;

  public static int settings_screen_title = 2131952426;

  /**
   * The three snackbar_ entries are contiguous at 2131952476 to 2131952478.
   */
  public static int snackbar_error_loading_teasers_message = 2131952476;

  public static int snackbar_error_loading_teasers_reload_button_label = 2131952477;

  public static int snackbar_no_internet_connection_message = 2131952478;

  public static int status_bar_notification_info_overflow = 2131952483;

  public static int switch_role = 2131952497;

  public static int tab = 2131952498;

  public static int teaser_loading_skeleton_content_description = 2131952502;

  public static int teaser_option_button_content_description = 2131952503;

  /**
   * Starts at 2131952512, nine above teaser_option_button_content_description (2131952503), which
   * leaves eight values between them with no field. The next four teaser_ entries follow it one by
   * one up to 2131952516.
   */
  public static int teaser_state_image_alt_text_prefix = 2131952512;

  public static int teaser_state_rich_media_indicator_audio_listen_to = 2131952513;

  public static int teaser_state_rich_media_indicator_duration = 2131952514;

  public static int teaser_state_rich_media_indicator_video_watch = 2131952515;

  public static int teaser_tag_analysis_contributor_full_name = 2131952516;

  public static int template_percent = 2131952518;

  /**
   * The 17 timestamp_ entries run without a gap from 2131952527 to 2131952543 (2131952543 -
   * 2131952527 + 1 = 17), with the updated_ variants placed by name among the others.
   */
  public static int timestamp_accessibility_day_of_week_at = 2131952527;

  public static int timestamp_accessibility_full = 2131952528;

  public static int timestamp_accessibility_updated_day_of_week_at = 2131952529;

  public static int timestamp_accessibility_updated_full = 2131952530;

  public static int timestamp_duration_minutes_and_seconds_accessibility_format = 2131952531;

  public static int timestamp_just_now = 2131952532;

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

  public static int timestamp_yesterday_at = 2131952543;

  /**
   * The last five fields, the tooltip_ and top_app_bar_ entries, run from 2131952547 to
   * 2131952551. A value above that range matches no field in this class.
   */
  public static int tooltip_description = 2131952547;

  public static int tooltip_label = 2131952548;

  public static int top_app_bar_search = 2131952549;

  public static int top_app_bar_settings_button_content_description = 2131952550;

  /**
   * Holds the largest value, 2131952551, which fits in int with 15531096 to spare below
   * Integer.MAX_VALUE (2147483647). Adding more than that to it in int arithmetic wraps to a
   * negative number.
   */
  public static int top_app_bar_settings_button_logged_in_content_description = 2131952551;
}

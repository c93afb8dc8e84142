/*
 * Holds a flat table of named int handles for text entries, with one public static field per entry
 * and no methods. Every field is set once when the class is initialized, and other code reads the
 * fields by name. The class stores no text itself, so a caller reads a field and passes the number
 * to whatever resolves it. Fields are declared in alphabetical name order, and their values rise
 * strictly with that order, from 0x7f130002 to 0x7f1303a7, so no two fields hold the same value.
 * Because the fields are not final, they are shared mutable state: a write through any field is
 * seen by every later reader in the same class loader.
 */
package app.resources3;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so it still gets the
 * implicit public no-argument one, but an instance carries no state and all access goes through
 * the static fields. The static initializer assigns every field below in source order, and the
 * first read of any field triggers it.
 */
public final class StringResources {
  /**
   * None of these fields is final, so none is a compile-time constant. They cannot serve as switch
   * case labels, and the compiler does not copy their values into callers, so each read fetches
   * the field's current value at run time. Each value is below 0x80000000 and therefore a positive
   * int, so signed and unsigned comparisons order them the same way.
   */
  public static int abc_action_bar_home_description = 0x7f130002;

  /**
   * Values are not contiguous. 0x7f130003 is followed by 0x7f130004, but after 0x7f130007 the next
   * field holds 0x7f130009, so adding one to a neighbour's value does not reliably give another
   * field.
   */
  public static int abc_action_bar_up_description = 0x7f130003;

  public static int abc_action_menu_overflow_description = 0x7f130004;

  public static int abc_action_mode_done = 0x7f130005;

  public static int abc_activity_chooser_view_see_all = 0x7f130006;

  public static int abc_activitychooserview_choose_application = 0x7f130007;

  /**
   * No field in the class holds 0x7f130008 or 0x7f13000b, so looking up either value matches
   * nothing here.
   */
  public static int abc_capital_off = 0x7f130009;

  public static int abc_capital_on = 0x7f13000a;

  public static int abc_menu_alt_shortcut_label = 0x7f13000c;

  public static int abc_menu_ctrl_shortcut_label = 0x7f13000d;

  public static int abc_menu_delete_shortcut_label = 0x7f13000e;

  public static int abc_menu_enter_shortcut_label = 0x7f13000f;

  public static int abc_menu_function_shortcut_label = 0x7f130010;

  public static int abc_menu_meta_shortcut_label = 0x7f130011;

  public static int abc_menu_shift_shortcut_label = 0x7f130012;

  public static int abc_menu_space_shortcut_label = 0x7f130013;

  public static int abc_menu_sym_shortcut_label = 0x7f130014;

  public static int abc_prepend_shortcut_label = 0x7f130015;

  public static int abc_search_hint = 0x7f130016;

  public static int abc_searchview_description_clear = 0x7f130017;

  public static int abc_searchview_description_query = 0x7f130018;

  public static int abc_searchview_description_search = 0x7f130019;

  public static int abc_searchview_description_submit = 0x7f13001a;

  public static int abc_searchview_description_voice = 0x7f13001b;

  public static int abc_shareactionprovider_share_with = 0x7f13001c;

  public static int abc_shareactionprovider_share_with_application = 0x7f13001d;

  public static int abc_toolbar_collapse_description = 0x7f13001e;

  /**
   * The gap before this field runs from 0x7f13001e to 0x7f130044, which is 0x26 apart with 37
   * unused values between them.
   */
  public static int androidx_startup = 0x7f130044;

  /**
   * A debugger shows the decimal form of these values; for example, 0x7f130045 is 2130706432 +
   * 1245184 + 69 = 2131951685.
   */
  public static int app_name = 0x7f130045;

  public static int appbar_scrolling_view_behavior = 0x7f130046;

  /**
   * The name back sorts after appbar_scrolling_view_behavior, and its value 0x7f13006c is larger
   * than 0x7f130046. This fits the rule that name order and value order rise together. A field
   * added out of that order would still compile but would break the pairing.
   */
  public static int back = 0x7f13006c;

  public static int bottom_sheet_behavior = 0x7f13006e;

  public static int bottomsheet_action_collapse = 0x7f13006f;

  public static int bottomsheet_action_expand = 0x7f130070;

  public static int bottomsheet_action_expand_halfway = 0x7f130071;

  public static int bottomsheet_drag_handle_clicked = 0x7f130072;

  public static int bottomsheet_drag_handle_content_description = 0x7f130073;

  public static int call_notification_answer_action = 0x7f13007e;

  public static int call_notification_answer_video_action = 0x7f13007f;

  public static int call_notification_decline_action = 0x7f130080;

  public static int call_notification_hang_up_action = 0x7f130081;

  public static int call_notification_incoming_text = 0x7f130082;

  public static int call_notification_ongoing_text = 0x7f130083;

  public static int call_notification_screening_text = 0x7f130084;

  public static int character_counter_content_description = 0x7f130088;

  public static int character_counter_overflowed_content_description = 0x7f130089;

  public static int character_counter_pattern = 0x7f13008a;

  /**
   * Short names like this one share the class-wide namespace with the prefixed ones, so two fields
   * can never share a name. Nothing in the language stops two fields from being given the same
   * value, though.
   */
  public static int checked = 0x7f13008b;

  public static int clear_text_end_icon_content_description = 0x7f13008c;

  public static int close = 0x7f13008d;

  public static int close_drawer = 0x7f13008e;

  public static int close_sheet = 0x7f13008f;

  /**
   * Another gap: 0x7f13008f and 0x7f1300cf are 0x40 apart, leaving 63 values with no field.
   */
  public static int default_error_message = 0x7f1300cf;

  public static int default_popup_window_title = 0x7f1300d1;

  public static int device_type = 0x7f1300d4;

  public static int dropdown_menu = 0x7f1300df;

  public static int error_a11y_label = 0x7f1300ee;

  public static int error_icon_content_description = 0x7f1300f1;

  public static int exposed_dropdown_menu_content_description = 0x7f13013e;

  public static int fab_transformation_scrim_behavior = 0x7f13013f;

  public static int fab_transformation_sheet_behavior = 0x7f130140;

  public static int hide_bottom_view_on_scroll_behavior = 0x7f130168;

  public static int icon_content_description = 0x7f13016a;

  public static int in_progress = 0x7f13016e;

  public static int indeterminate = 0x7f13016f;

  public static int item_view_role_description = 0x7f130170;

  /**
   * Fields in this run are stored as int handles like all the others, and the content they refer
   * to is not in this class. Changing a value here changes which entry is referenced, not what
   * that entry holds.
   */
  public static int m3_sys_motion_easing_emphasized = 0x7f130186;

  public static int m3_sys_motion_easing_emphasized_accelerate = 0x7f130187;

  public static int m3_sys_motion_easing_emphasized_decelerate = 0x7f130188;

  public static int m3_sys_motion_easing_emphasized_path_data = 0x7f130189;

  public static int m3_sys_motion_easing_legacy = 0x7f13018a;

  public static int m3_sys_motion_easing_legacy_accelerate = 0x7f13018b;

  public static int m3_sys_motion_easing_legacy_decelerate = 0x7f13018c;

  public static int m3_sys_motion_easing_linear = 0x7f13018d;

  public static int m3_sys_motion_easing_standard = 0x7f13018e;

  public static int m3_sys_motion_easing_standard_accelerate = 0x7f13018f;

  public static int m3_sys_motion_easing_standard_decelerate = 0x7f130190;

  /**
   * This run of 56 fields holds every value from 0x7f130191 to 0x7f1301c8 with no gap. Within the
   * run, a value equals 0x7f130191 plus the field's zero-based position; for example,
   * m3c_date_input_headline at position 5 holds 0x7f130196.
   */
  public static int m3c_bottom_sheet_collapse_description = 0x7f130191;

  public static int m3c_bottom_sheet_dismiss_description = 0x7f130192;

  public static int m3c_bottom_sheet_drag_handle_description = 0x7f130193;

  public static int m3c_bottom_sheet_expand_description = 0x7f130194;

  public static int m3c_bottom_sheet_pane_title = 0x7f130195;

  public static int m3c_date_input_headline = 0x7f130196;

  public static int m3c_date_input_headline_description = 0x7f130197;

  public static int m3c_date_input_invalid_for_pattern = 0x7f130198;

  public static int m3c_date_input_invalid_not_allowed = 0x7f130199;

  public static int m3c_date_input_invalid_year_range = 0x7f13019a;

  public static int m3c_date_input_label = 0x7f13019b;

  public static int m3c_date_input_no_input_description = 0x7f13019c;

  public static int m3c_date_input_title = 0x7f13019d;

  public static int m3c_date_picker_headline = 0x7f13019e;

  public static int m3c_date_picker_headline_description = 0x7f13019f;

  public static int m3c_date_picker_navigate_to_year_description = 0x7f1301a0;

  public static int m3c_date_picker_no_selection_description = 0x7f1301a1;

  public static int m3c_date_picker_scroll_to_earlier_years = 0x7f1301a2;

  public static int m3c_date_picker_scroll_to_later_years = 0x7f1301a3;

  public static int m3c_date_picker_switch_to_calendar_mode = 0x7f1301a4;

  public static int m3c_date_picker_switch_to_day_selection = 0x7f1301a5;

  public static int m3c_date_picker_switch_to_input_mode = 0x7f1301a6;

  public static int m3c_date_picker_switch_to_next_month = 0x7f1301a7;

  public static int m3c_date_picker_switch_to_previous_month = 0x7f1301a8;

  public static int m3c_date_picker_switch_to_year_selection = 0x7f1301a9;

  public static int m3c_date_picker_title = 0x7f1301aa;

  public static int m3c_date_picker_today_description = 0x7f1301ab;

  public static int m3c_date_picker_year_picker_pane_title = 0x7f1301ac;

  public static int m3c_date_range_input_invalid_range_input = 0x7f1301ad;

  public static int m3c_date_range_input_title = 0x7f1301ae;

  public static int m3c_date_range_picker_day_in_range = 0x7f1301af;

  public static int m3c_date_range_picker_end_headline = 0x7f1301b0;

  public static int m3c_date_range_picker_scroll_to_next_month = 0x7f1301b1;

  public static int m3c_date_range_picker_scroll_to_previous_month = 0x7f1301b2;

  public static int m3c_date_range_picker_start_headline = 0x7f1301b3;

  public static int m3c_date_range_picker_title = 0x7f1301b4;

  public static int m3c_dialog = 0x7f1301b5;

  public static int m3c_dropdown_menu_collapsed = 0x7f1301b6;

  public static int m3c_dropdown_menu_expanded = 0x7f1301b7;

  public static int m3c_search_bar_search = 0x7f1301b8;

  public static int m3c_snackbar_dismiss = 0x7f1301b9;

  public static int m3c_suggestions_available = 0x7f1301ba;

  public static int m3c_time_picker_am = 0x7f1301bb;

  public static int m3c_time_picker_hour = 0x7f1301bc;

  public static int m3c_time_picker_hour_24h_suffix = 0x7f1301bd;

  public static int m3c_time_picker_hour_selection = 0x7f1301be;

  public static int m3c_time_picker_hour_suffix = 0x7f1301bf;

  public static int m3c_time_picker_hour_text_field = 0x7f1301c0;

  public static int m3c_time_picker_minute = 0x7f1301c1;

  public static int m3c_time_picker_minute_selection = 0x7f1301c2;

  public static int m3c_time_picker_minute_suffix = 0x7f1301c3;

  public static int m3c_time_picker_minute_text_field = 0x7f1301c4;

  public static int m3c_time_picker_period_toggle_description = 0x7f1301c5;

  public static int m3c_time_picker_pm = 0x7f1301c6;

  public static int m3c_tooltip_long_press_label = 0x7f1301c7;

  public static int m3c_tooltip_pane_description = 0x7f1301c8;

  public static int main_top_bar_search_placeholder_text = 0x7f1301c9;

  /**
   * The value jumps from 0x7f1301c9 to 0x7f1301cc, so 0x7f1301ca and 0x7f1301cb belong to no
   * field.
   */
  public static int material_clock_display_divider = 0x7f1301cc;

  public static int material_clock_toggle_content_description = 0x7f1301cd;

  public static int material_hour_24h_suffix = 0x7f1301ce;

  public static int material_hour_selection = 0x7f1301cf;

  public static int material_hour_suffix = 0x7f1301d0;

  public static int material_minute_selection = 0x7f1301d1;

  public static int material_minute_suffix = 0x7f1301d2;

  public static int material_motion_easing_accelerated = 0x7f1301d3;

  public static int material_motion_easing_decelerated = 0x7f1301d4;

  public static int material_motion_easing_emphasized = 0x7f1301d5;

  public static int material_motion_easing_linear = 0x7f1301d6;

  public static int material_motion_easing_standard = 0x7f1301d7;

  public static int material_slider_range_end = 0x7f1301d8;

  public static int material_slider_range_start = 0x7f1301d9;

  public static int material_slider_value = 0x7f1301da;

  public static int material_timepicker_am = 0x7f1301db;

  public static int material_timepicker_clock_mode_description = 0x7f1301dc;

  public static int material_timepicker_hour = 0x7f1301dd;

  public static int material_timepicker_minute = 0x7f1301de;

  public static int material_timepicker_pm = 0x7f1301df;

  public static int material_timepicker_select_time = 0x7f1301e0;

  public static int material_timepicker_text_input_mode_description = 0x7f1301e1;

  /**
   * The gap before this field runs from 0x7f1301e1 to 0x7f130209, which is 0x28 apart with 39
   * unused values.
   */
  public static int mtrl_badge_numberless_content_description = 0x7f130209;

  /**
   * Fields named for paths hold int handles only, the same as every other field. Reading one gives
   * a number to resolve elsewhere, not the path itself.
   */
  public static int mtrl_checkbox_button_icon_path_checked = 0x7f13020a;

  public static int mtrl_checkbox_button_icon_path_group_name = 0x7f13020b;

  public static int mtrl_checkbox_button_icon_path_indeterminate = 0x7f13020c;

  public static int mtrl_checkbox_button_icon_path_name = 0x7f13020d;

  public static int mtrl_checkbox_button_path_checked = 0x7f13020e;

  public static int mtrl_checkbox_button_path_group_name = 0x7f13020f;

  public static int mtrl_checkbox_button_path_name = 0x7f130210;

  public static int mtrl_checkbox_button_path_unchecked = 0x7f130211;

  public static int mtrl_checkbox_state_description_checked = 0x7f130212;

  public static int mtrl_checkbox_state_description_indeterminate = 0x7f130213;

  public static int mtrl_checkbox_state_description_unchecked = 0x7f130214;

  public static int mtrl_chip_close_icon_content_description = 0x7f130215;

  public static int mtrl_exceed_max_badge_number_content_description = 0x7f130216;

  public static int mtrl_exceed_max_badge_number_suffix = 0x7f130217;

  /**
   * The 37 fields from here through mtrl_picker_toggle_to_year_selection are contiguous, covering
   * 0x7f130218 to 0x7f13023c. Inserting a field inside this run would require renumbering every
   * later field to keep the values distinct and ascending.
   */
  public static int mtrl_picker_a11y_next_month = 0x7f130218;

  public static int mtrl_picker_a11y_prev_month = 0x7f130219;

  public static int mtrl_picker_announce_current_range_selection = 0x7f13021a;

  public static int mtrl_picker_announce_current_selection = 0x7f13021b;

  public static int mtrl_picker_announce_current_selection_none = 0x7f13021c;

  public static int mtrl_picker_cancel = 0x7f13021d;

  public static int mtrl_picker_confirm = 0x7f13021e;

  public static int mtrl_picker_date_header_selected = 0x7f13021f;

  public static int mtrl_picker_date_header_title = 0x7f130220;

  public static int mtrl_picker_date_header_unselected = 0x7f130221;

  public static int mtrl_picker_day_of_week_column_header = 0x7f130222;

  public static int mtrl_picker_end_date_description = 0x7f130223;

  public static int mtrl_picker_invalid_format = 0x7f130224;

  public static int mtrl_picker_invalid_format_example = 0x7f130225;

  public static int mtrl_picker_invalid_format_use = 0x7f130226;

  public static int mtrl_picker_invalid_range = 0x7f130227;

  public static int mtrl_picker_navigate_to_current_year_description = 0x7f130228;

  public static int mtrl_picker_navigate_to_year_description = 0x7f130229;

  public static int mtrl_picker_out_of_range = 0x7f13022a;

  public static int mtrl_picker_range_header_only_end_selected = 0x7f13022b;

  public static int mtrl_picker_range_header_only_start_selected = 0x7f13022c;

  public static int mtrl_picker_range_header_selected = 0x7f13022d;

  public static int mtrl_picker_range_header_title = 0x7f13022e;

  public static int mtrl_picker_range_header_unselected = 0x7f13022f;

  public static int mtrl_picker_save = 0x7f130230;

  public static int mtrl_picker_start_date_description = 0x7f130231;

  public static int mtrl_picker_text_input_date_hint = 0x7f130232;

  public static int mtrl_picker_text_input_date_range_end_hint = 0x7f130233;

  public static int mtrl_picker_text_input_date_range_start_hint = 0x7f130234;

  public static int mtrl_picker_text_input_day_abbr = 0x7f130235;

  public static int mtrl_picker_text_input_month_abbr = 0x7f130236;

  public static int mtrl_picker_text_input_year_abbr = 0x7f130237;

  public static int mtrl_picker_today_description = 0x7f130238;

  public static int mtrl_picker_toggle_to_calendar_input_mode = 0x7f130239;

  public static int mtrl_picker_toggle_to_day_selection = 0x7f13023a;

  public static int mtrl_picker_toggle_to_text_input_mode = 0x7f13023b;

  public static int mtrl_picker_toggle_to_year_selection = 0x7f13023c;

  public static int mtrl_switch_thumb_group_name = 0x7f13023d;

  public static int mtrl_switch_thumb_path_checked = 0x7f13023e;

  public static int mtrl_switch_thumb_path_morphing = 0x7f13023f;

  public static int mtrl_switch_thumb_path_name = 0x7f130240;

  public static int mtrl_switch_thumb_path_pressed = 0x7f130241;

  public static int mtrl_switch_thumb_path_unchecked = 0x7f130242;

  public static int mtrl_switch_track_decoration_path = 0x7f130243;

  public static int mtrl_switch_track_path = 0x7f130244;

  /**
   * These two values, 0x7f130245 and 0x7f130246, are adjacent, but the next field starts at
   * 0x7f130249.
   */
  public static int mtrl_timepicker_cancel = 0x7f130245;

  public static int mtrl_timepicker_confirm = 0x7f130246;

  public static int navigation_menu = 0x7f130249;

  public static int not_selected = 0x7f13024d;

  /**
   * Although off and on read as a pair, their values are two apart with 0x7f130271 unused, so
   * neither can be computed from the other.
   */
  public static int off = 0x7f130270;

  public static int on = 0x7f130272;

  public static int password_toggle_content_description = 0x7f13029e;

  public static int path_password_eye = 0x7f13029f;

  public static int path_password_eye_mask_strike_through = 0x7f1302a0;

  public static int path_password_eye_mask_visible = 0x7f1302a1;

  public static int path_password_strike_through = 0x7f1302a2;

  /**
   * range_end holds the smaller value, 0x7f1302bf, because e sorts before s. Value order follows
   * the names, not any start-before-end meaning.
   */
  public static int range_end = 0x7f1302bf;

  public static int range_start = 0x7f1302c0;

  public static int search_clear_search_description = 0x7f1302dd;

  public static int search_menu_title = 0x7f1302e0;

  public static int search_placeholder_text = 0x7f1302e3;

  /**
   * Underscore sorts before letters, so search_placeholder_text at 0x7f1302e3 precedes
   * searchbar_scrolling_view_behavior at 0x7f1302e4.
   */
  public static int searchbar_scrolling_view_behavior = 0x7f1302e4;

  public static int searchview_clear_text_content_description = 0x7f1302e5;

  public static int searchview_navigation_content_description = 0x7f1302e6;

  public static int selected = 0x7f1302ed;

  public static int side_sheet_accessibility_pane_title = 0x7f130350;

  public static int side_sheet_behavior = 0x7f130351;

  public static int snackbar_error_loading_teasers_message = 0x7f13035c;

  public static int snackbar_error_loading_teasers_reload_button_label = 0x7f13035d;

  /**
   * The fields are not volatile, so a value written by one thread without synchronization is not
   * guaranteed to be seen by another. Reads made after class initialization completes do see the
   * initializer's values, because the JVM synchronizes class initialization.
   */
  public static int snackbar_no_internet_connection_message = 0x7f13035e;

  public static int status_bar_notification_info_overflow = 0x7f130363;

  public static int switch_role = 0x7f130371;

  public static int tab = 0x7f130372;

  public static int teaser_loading_skeleton_content_description = 0x7f130376;

  public static int teaser_option_button_content_description = 0x7f130377;

  /**
   * 0x7f130377 and 0x7f130380 are 9 apart, leaving 8 values unused.
   */
  public static int teaser_state_image_alt_text_prefix = 0x7f130380;

  public static int teaser_state_rich_media_indicator_audio_listen_to = 0x7f130381;

  public static int teaser_state_rich_media_indicator_duration = 0x7f130382;

  public static int teaser_state_rich_media_indicator_video_watch = 0x7f130383;

  public static int teaser_tag_analysis_contributor_full_name = 0x7f130384;

  public static int template_percent = 0x7f130386;

  /**
   * The 17 fields from here to timestamp_yesterday_at are contiguous, covering 0x7f13038f to
   * 0x7f13039f. For example, timestamp_just_now at position 5 holds 0x7f13038f + 5 = 0x7f130394.
   */
  public static int timestamp_accessibility_day_of_week_at = 0x7f13038f;

  public static int timestamp_accessibility_full = 0x7f130390;

  public static int timestamp_accessibility_updated_day_of_week_at = 0x7f130391;

  public static int timestamp_accessibility_updated_full = 0x7f130392;

  public static int timestamp_duration_minutes_and_seconds_accessibility_format = 0x7f130393;

  /**
   * Name order places this field after the duration format and before the shorthand fields, so its
   * value 0x7f130394 falls between theirs.
   */
  public static int timestamp_just_now = 0x7f130394;

  public static int timestamp_shorthand_day_of_week_at = 0x7f130395;

  public static int timestamp_shorthand_full = 0x7f130396;

  public static int timestamp_shorthand_hours_ago = 0x7f130397;

  public static int timestamp_shorthand_minutes_ago = 0x7f130398;

  public static int timestamp_shorthand_updated_day_of_week_at = 0x7f130399;

  public static int timestamp_shorthand_updated_full = 0x7f13039a;

  public static int timestamp_shorthand_updated_hours_ago = 0x7f13039b;

  public static int timestamp_shorthand_updated_minutes_ago = 0x7f13039c;

  public static int timestamp_updated_just_now = 0x7f13039d;

  public static int timestamp_updated_yesterday_at = 0x7f13039e;

  public static int timestamp_yesterday_at = 0x7f13039f;

  /**
   * After the timestamp run ends at 0x7f13039f, the values skip 0x7f1303a0 through 0x7f1303a2.
   */
  public static int tooltip_description = 0x7f1303a3;

  public static int tooltip_label = 0x7f1303a4;

  public static int top_app_bar_search = 0x7f1303a5;

  public static int top_app_bar_settings_button_content_description = 0x7f1303a6;

  /**
   * The last field holds the largest value, 0x7f1303a7, which is 2131952551 in decimal. Keeping
   * values ascending means a field whose name sorts after this one needs a value above 0x7f1303a7.
   */
  public static int top_app_bar_settings_button_logged_in_content_description = 0x7f1303a7;
}

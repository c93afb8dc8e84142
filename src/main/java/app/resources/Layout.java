/*
 * Maps each layout name to a 32-bit integer identifier, so code can refer to a layout through a
 * named field instead of a raw number. Every value has 0x7f in the top byte and 0x0d in the next
 * byte. The low 16 bits hold an entry index that starts at 0 and rises by exactly one per field in
 * declaration order, ending at 0xe6 (230) across 231 fields. No two fields share a value, and the
 * 0x0d byte keeps these values apart from Raw, Strings and Xml, which use other type bytes. This
 * is the package, type and entry split of Android resource identifiers.
 */
package app.resources;

/**
 * Marked final, so it cannot be extended. With no constructor declared, Java supplies a public
 * no-argument one, but an instance has nothing of its own: all state lives in the static fields
 * shared by the whole program.
 */
public final class Layout {
  /**
   * These fields are static but not final, so they are not constant expressions. The compiler does
   * not inline them into other classes, and each use reads the field at run time. They also cannot
   * serve as case labels in a switch, which needs compile-time constants. Any code can assign a
   * new value, and every later read anywhere in the program then sees it.
   */
  public static int abc_action_bar_title_item = 0x7f0d0000;

  /**
   * The 0x7f top byte keeps the sign bit clear, so every value is a positive int. This one is
   * 0x7f0d0001 = 2,131,558,401, one more than 0x7f0d0000 = 2,131,558,400 above it.
   */
  public static int abc_action_bar_up_container = 0x7f0d0001;

  public static int abc_action_menu_item_layout = 0x7f0d0002;

  public static int abc_action_menu_layout = 0x7f0d0003;

  public static int abc_action_mode_bar = 0x7f0d0004;

  public static int abc_action_mode_close_item_material = 0x7f0d0005;

  public static int abc_activity_chooser_view = 0x7f0d0006;

  public static int abc_activity_chooser_view_list_item = 0x7f0d0007;

  public static int abc_alert_dialog_button_bar_material = 0x7f0d0008;

  public static int abc_alert_dialog_material = 0x7f0d0009;

  /**
   * Hex digits continue past 9, so 0x000a is index 10, the eleventh field, directly after 0x0009.
   */
  public static int abc_alert_dialog_title_material = 0x7f0d000a;

  public static int abc_cascading_menu_item_layout = 0x7f0d000b;

  public static int abc_dialog_title_material = 0x7f0d000c;

  public static int abc_expanded_menu_layout = 0x7f0d000d;

  public static int abc_list_menu_item_checkbox = 0x7f0d000e;

  public static int abc_list_menu_item_icon = 0x7f0d000f;

  public static int abc_list_menu_item_layout = 0x7f0d0010;

  public static int abc_list_menu_item_radio = 0x7f0d0011;

  public static int abc_popup_menu_header_item_layout = 0x7f0d0012;

  public static int abc_popup_menu_item_layout = 0x7f0d0013;

  public static int abc_screen_content_include = 0x7f0d0014;

  public static int abc_screen_simple = 0x7f0d0015;

  public static int abc_screen_simple_overlay_action_mode = 0x7f0d0016;

  public static int abc_screen_toolbar = 0x7f0d0017;

  public static int abc_search_dropdown_item_icons_2line = 0x7f0d0018;

  public static int abc_search_view = 0x7f0d0019;

  public static int abc_select_dialog_material = 0x7f0d001a;

  public static int abc_tooltip = 0x7f0d001b;

  /**
   * 0x1c = 16 + 12 = 28, following 0x1b = 27 with no gap. Any field's position can be checked this
   * way by converting its low four hex digits to decimal.
   */
  public static int abcwidget = 0x7f0d001c;

  public static int abcwidget_list_item = 0x7f0d001d;

  public static int activity_deeplink = 0x7f0d001e;

  public static int activity_edit_topics = 0x7f0d001f;

  /**
   * Index 0x20 = 32, the 33rd field. Indices track declaration order, so a field inserted anywhere
   * above would leave positions and indices out of step unless every later value were renumbered
   * by one.
   */
  public static int activity_cyrodex = 0x7f0d0020;

  public static int activity_home_screen = 0x7f0d0021;

  public static int activity_introduction = 0x7f0d0022;

  public static int activity_onboarding2 = 0x7f0d0023;

  public static int banner = 0x7f0d0024;

  public static int browser_actions_context_menu_page = 0x7f0d0025;

  public static int browser_actions_context_menu_row = 0x7f0d0026;

  public static int card = 0x7f0d0027;

  public static int card_cover = 0x7f0d0028;

  public static int card_cover_new = 0x7f0d0029;

  public static int card_cover_web = 0x7f0d002a;

  public static int card_footer = 0x7f0d002b;

  public static int card_header = 0x7f0d002c;

  public static int card_header_always_on_banner = 0x7f0d002d;

  public static int card_header_location = 0x7f0d002e;

  public static int card_header_switch = 0x7f0d002f;

  public static int card_landscape_inner = 0x7f0d0030;

  public static int card_large = 0x7f0d0031;

  public static int card_large_small_applied = 0x7f0d0032;

  public static int card_large_top = 0x7f0d0033;

  public static int card_medium = 0x7f0d0034;

  /**
   * Index 0x35 = 53: the 54th field, with 53 fields before it.
   */
  public static int card_medium_content_narrow = 0x7f0d0035;

  public static int card_medium_content_no_image = 0x7f0d0036;

  public static int card_medium_content_small = 0x7f0d0037;

  public static int card_medium_content_wide = 0x7f0d0038;

  public static int card_medium_small_applied = 0x7f0d0039;

  public static int card_medium_small_fitted = 0x7f0d003a;

  public static int card_placeholder = 0x7f0d003b;

  public static int card_portrait_inner = 0x7f0d003c;

  public static int card_rating = 0x7f0d003d;

  public static int card_rating_actions = 0x7f0d003e;

  public static int card_rating_remindme = 0x7f0d003f;

  public static int card_rating_thankyou = 0x7f0d0040;

  public static int card_small = 0x7f0d0041;

  public static int card_small_fitted = 0x7f0d0042;

  public static int card_utility = 0x7f0d0043;

  public static int card_utility_edit_home = 0x7f0d0044;

  public static int custom_dialog = 0x7f0d0045;

  /**
   * Every field here satisfies (id >>> 16) == 0x7f0d, and id & 0xffff yields the entry index. For
   * this field, 0x7f0d0046 & 0xffff = 0x46 = 70.
   */
  public static int design_bottom_navigation_item = 0x7f0d0046;

  public static int design_bottom_sheet_dialog = 0x7f0d0047;

  public static int design_layout_snackbar = 0x7f0d0048;

  public static int design_layout_snackbar_include = 0x7f0d0049;

  public static int design_layout_tab_icon = 0x7f0d004a;

  public static int design_layout_tab_text = 0x7f0d004b;

  public static int design_menu_item_action_area = 0x7f0d004c;

  public static int design_navigation_item = 0x7f0d004d;

  public static int design_navigation_item_header = 0x7f0d004e;

  public static int design_navigation_item_separator = 0x7f0d004f;

  public static int design_navigation_item_subheader = 0x7f0d0050;

  public static int design_navigation_menu = 0x7f0d0051;

  public static int design_navigation_menu_item = 0x7f0d0052;

  public static int design_text_input_end_icon = 0x7f0d0053;

  public static int design_text_input_start_icon = 0x7f0d0054;

  public static int dialog_local_news = 0x7f0d0055;

  public static int drag_item_recycler_view = 0x7f0d0056;

  public static int exo_legacy_player_control_view = 0x7f0d0057;

  public static int exo_list_divider = 0x7f0d0058;

  public static int exo_player_control_ffwd_button = 0x7f0d0059;

  public static int exo_player_control_rewind_button = 0x7f0d005a;

  public static int exo_player_control_view = 0x7f0d005b;

  public static int exo_player_view = 0x7f0d005c;

  public static int exo_styled_settings_list = 0x7f0d005d;

  public static int exo_styled_settings_list_item = 0x7f0d005e;

  public static int exo_styled_sub_settings_list_item = 0x7f0d005f;

  public static int exo_track_selection_dialog = 0x7f0d0060;

  public static int expand_button = 0x7f0d0061;

  public static int fragment_edit_topics = 0x7f0d0062;

  public static int fragment_my_topics = 0x7f0d0063;

  public static int fragment_onboarding2_complete = 0x7f0d0064;

  public static int fragment_onboarding2_location = 0x7f0d0065;

  public static int fragment_onboarding2_login = 0x7f0d0066;

  public static int fragment_onboarding2_notifications = 0x7f0d0067;

  public static int fragment_predict_location_bottom_sheet = 0x7f0d0068;

  public static int fragment_set_location = 0x7f0d0069;

  public static int fragment_topic_onboarding = 0x7f0d006a;

  public static int gigya_activity_web_provider = 0x7f0d006b;

  public static int gigya_fragment_webview = 0x7f0d006c;

  /**
   * A one-word name has no bearing on the value. Index 0x6d = 109 comes only from this field's
   * place in the sequence.
   */
  public static int image = 0x7f0d006d;

  public static int image_frame = 0x7f0d006e;

  public static int ime_base_split_test_activity = 0x7f0d006f;

  public static int ime_secondary_split_test_activity = 0x7f0d0070;

  public static int include_onboarding_viewpager_footer = 0x7f0d0071;

  public static int include_show_progress = 0x7f0d0072;

  public static int include_web_error = 0x7f0d0073;

  public static int item_location_current_bindable = 0x7f0d0074;

  public static int item_location_search_bindable = 0x7f0d0075;

  public static int item_topic_onboarding = 0x7f0d0076;

  public static int item_topic_selected = 0x7f0d0077;

  public static int item_topic_unselected = 0x7f0d0078;

  public static int just_in_content_large = 0x7f0d0079;

  public static int just_in_content_small = 0x7f0d007a;

  public static int layout_apollo_video_player_controls = 0x7f0d007b;

  public static int m3_alert_dialog = 0x7f0d007c;

  public static int m3_alert_dialog_actions = 0x7f0d007d;

  public static int m3_alert_dialog_title = 0x7f0d007e;

  public static int m3_auto_complete_simple_item = 0x7f0d007f;

  public static int m3_side_sheet_dialog = 0x7f0d0080;

  public static int material_chip_input_combo = 0x7f0d0081;

  public static int material_clock_display = 0x7f0d0082;

  public static int material_clock_display_divider = 0x7f0d0083;

  public static int material_clock_period_toggle = 0x7f0d0084;

  public static int material_clock_period_toggle_land = 0x7f0d0085;

  public static int material_clockface_textview = 0x7f0d0086;

  public static int material_clockface_view = 0x7f0d0087;

  public static int material_radial_view_group = 0x7f0d0088;

  public static int material_textinput_timepicker = 0x7f0d0089;

  public static int material_time_chip = 0x7f0d008a;

  public static int material_time_input = 0x7f0d008b;

  public static int material_timepicker = 0x7f0d008c;

  public static int material_timepicker_dialog = 0x7f0d008d;

  public static int material_timepicker_textinput_display = 0x7f0d008e;

  public static int media3_notification_media_action = 0x7f0d008f;

  public static int media3_notification_media_cancel_action = 0x7f0d0090;

  public static int media3_notification_template_big_media = 0x7f0d0091;

  public static int media3_notification_template_big_media_custom = 0x7f0d0092;

  public static int media3_notification_template_big_media_narrow = 0x7f0d0093;

  public static int media3_notification_template_big_media_narrow_custom = 0x7f0d0094;

  public static int media3_notification_template_lines_media = 0x7f0d0095;

  public static int media3_notification_template_media = 0x7f0d0096;

  public static int media3_notification_template_media_custom = 0x7f0d0097;

  /**
   * Index 0x98 = 152, so 152 fields precede this one.
   */
  public static int medium_card_wide_type_2 = 0x7f0d0098;

  public static int modal = 0x7f0d0099;

  public static int modal_portrait_inner = 0x7f0d009a;

  public static int mtrl_alert_dialog = 0x7f0d009b;

  public static int mtrl_alert_dialog_actions = 0x7f0d009c;

  public static int mtrl_alert_dialog_title = 0x7f0d009d;

  public static int mtrl_alert_select_dialog_item = 0x7f0d009e;

  public static int mtrl_alert_select_dialog_multichoice = 0x7f0d009f;

  public static int mtrl_alert_select_dialog_singlechoice = 0x7f0d00a0;

  public static int mtrl_auto_complete_simple_item = 0x7f0d00a1;

  /**
   * Index 0xa2 = 162. Because the upper 16 bits are equal across the class, comparing two of these
   * ints orders them by declaration position, for example 0x7f0d00a2 < 0x7f0d00a3.
   */
  public static int mtrl_calendar_day = 0x7f0d00a2;

  public static int mtrl_calendar_day_of_week = 0x7f0d00a3;

  public static int mtrl_calendar_days_of_week = 0x7f0d00a4;

  public static int mtrl_calendar_horizontal = 0x7f0d00a5;

  public static int mtrl_calendar_month = 0x7f0d00a6;

  public static int mtrl_calendar_month_labeled = 0x7f0d00a7;

  public static int mtrl_calendar_month_navigation = 0x7f0d00a8;

  public static int mtrl_calendar_months = 0x7f0d00a9;

  public static int mtrl_calendar_vertical = 0x7f0d00aa;

  public static int mtrl_calendar_year = 0x7f0d00ab;

  public static int mtrl_layout_snackbar = 0x7f0d00ac;

  public static int mtrl_layout_snackbar_include = 0x7f0d00ad;

  public static int mtrl_navigation_rail_item = 0x7f0d00ae;

  public static int mtrl_picker_actions = 0x7f0d00af;

  public static int mtrl_picker_dialog = 0x7f0d00b0;

  public static int mtrl_picker_fullscreen = 0x7f0d00b1;

  public static int mtrl_picker_header_dialog = 0x7f0d00b2;

  public static int mtrl_picker_header_fullscreen = 0x7f0d00b3;

  public static int mtrl_picker_header_selection_text = 0x7f0d00b4;

  public static int mtrl_picker_header_title_text = 0x7f0d00b5;

  public static int mtrl_picker_header_toggle = 0x7f0d00b6;

  public static int mtrl_picker_text_input_date = 0x7f0d00b7;

  public static int mtrl_picker_text_input_date_range = 0x7f0d00b8;

  public static int mtrl_search_bar = 0x7f0d00b9;

  public static int mtrl_search_view = 0x7f0d00ba;

  public static int notification_action = 0x7f0d00bb;

  public static int notification_action_tombstone = 0x7f0d00bc;

  public static int notification_media_action = 0x7f0d00bd;

  public static int notification_media_cancel_action = 0x7f0d00be;

  public static int notification_template_big_media = 0x7f0d00bf;

  public static int notification_template_big_media_custom = 0x7f0d00c0;

  public static int notification_template_big_media_narrow = 0x7f0d00c1;

  public static int notification_template_big_media_narrow_custom = 0x7f0d00c2;

  public static int notification_template_custom_big = 0x7f0d00c3;

  public static int notification_template_icon_group = 0x7f0d00c4;

  public static int notification_template_lines_media = 0x7f0d00c5;

  public static int notification_template_media = 0x7f0d00c6;

  public static int notification_template_media_custom = 0x7f0d00c7;

  public static int notification_template_part_chronometer = 0x7f0d00c8;

  public static int notification_template_part_time = 0x7f0d00c9;

  /**
   * Index 0xca = 202, so 202 fields precede this one.
   */
  public static int preference = 0x7f0d00ca;

  public static int preference_category = 0x7f0d00cb;

  public static int preference_category_material = 0x7f0d00cc;

  public static int preference_dialog_edittext = 0x7f0d00cd;

  public static int preference_dropdown = 0x7f0d00ce;

  public static int preference_dropdown_material = 0x7f0d00cf;

  public static int preference_information = 0x7f0d00d0;

  public static int preference_information_material = 0x7f0d00d1;

  public static int preference_list_fragment = 0x7f0d00d2;

  public static int preference_material = 0x7f0d00d3;

  public static int preference_recyclerview = 0x7f0d00d4;

  public static int preference_widget_checkbox = 0x7f0d00d5;

  public static int preference_widget_seekbar = 0x7f0d00d6;

  public static int preference_widget_seekbar_material = 0x7f0d00d7;

  public static int preference_widget_switch = 0x7f0d00d8;

  public static int preference_widget_switch_compat = 0x7f0d00d9;

  public static int select_dialog_item_material = 0x7f0d00da;

  public static int select_dialog_multichoice_material = 0x7f0d00db;

  public static int select_dialog_singlechoice_material = 0x7f0d00dc;

  public static int splash_screen_view = 0x7f0d00dd;

  /**
   * Index 0xde = 222. With 231 fields every index fits in one byte, although the format leaves 16
   * bits, up to 0xffff, for the entry.
   */
  public static int support_simple_spinner_dropdown_item = 0x7f0d00de;

  public static int view_checkbutton = 0x7f0d00df;

  public static int view_fullscreen_video_player = 0x7f0d00e0;

  public static int view_my_topics_content_fragment = 0x7f0d00e1;

  public static int view_toolbar = 0x7f0d00e2;

  public static int view_topic_onboarding_content_fragment = 0x7f0d00e3;

  public static int watch_listen = 0x7f0d00e4;

  public static int weather_forecast_large = 0x7f0d00e5;

  /**
   * Last and highest value, index 230, so the class spans 0x7f0d0000 to 0x7f0d00e6 inclusive. A
   * field added after it would take 0x7f0d00e7 to keep the sequence unbroken.
   */
  public static int weather_forecast_small = 0x7f0d00e6;
}

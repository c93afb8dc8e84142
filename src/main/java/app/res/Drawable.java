/*
 * Keeps drawable resource handles as static int fields that code passes wherever a drawable id is
 * expected. Field names run in character order and their values rise with them, so comparing two
 * handles orders them as their names sort. The values fall in runs of consecutive numbers
 * separated by unused gaps, so mapping a value back to its name needs the fields themselves, not
 * arithmetic.
 */
package app.res;

/**
 * Integer handles for drawable resources. All have the upper half 0x7f08, so they differ from
 * every Layout (0x7f03) and Font (0x7f09) value. As in Layout, the fields are static and not
 * final. They are read at run time, cannot serve as switch labels, and any assignment is seen by
 * all later readers.
 */
public final class Drawable {
  /**
   * The first run is consecutive up to abc_vector_test: 0x7f080035 through 0x7f080083 is 0x83 -
   * 0x35 + 1 = 79 values, and the 79 abc_ fields fill every one. Within this run a handle is
   * 0x7f080035 plus its zero-based position in name order, so abc_btn_check_material, fourth, is
   * 0x7f080035 + 3 = 0x7f080038.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f080035;
  public static int abc_action_bar_item_background_material = 0x7f080036;
  public static int abc_btn_borderless_material = 0x7f080037;
  public static int abc_btn_check_material = 0x7f080038;
  /**
   * A name that is a prefix of another sorts first, so abc_btn_check_material takes 0x7f080038 and
   * its _anim form the next value, 0x7f080039; the radio pair follows the same rule at 0x7f08003e
   * and 0x7f08003f.
   */
  public static int abc_btn_check_material_anim = 0x7f080039;
  /**
   * Numeric suffixes are ordered by character, so _000 (0x7f08003a) comes before _015
   * (0x7f08003b). Equal-width zero padding keeps that order numeric, as with _00001 and _00012
   * below.
   */
  public static int abc_btn_check_to_on_mtrl_000 = 0x7f08003a;
  public static int abc_btn_check_to_on_mtrl_015 = 0x7f08003b;
  public static int abc_btn_colored_material = 0x7f08003c;
  public static int abc_btn_default_mtrl_shape = 0x7f08003d;
  public static int abc_btn_radio_material = 0x7f08003e;
  public static int abc_btn_radio_material_anim = 0x7f08003f;
  public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080040;
  public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080041;
  public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080042;
  public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080043;
  public static int abc_cab_background_internal_bg = 0x7f080044;
  public static int abc_cab_background_top_material = 0x7f080045;
  public static int abc_cab_background_top_mtrl_alpha = 0x7f080046;
  public static int abc_control_background_material = 0x7f080047;
  public static int abc_dialog_material_background = 0x7f080048;
  public static int abc_edit_text_material = 0x7f080049;
  public static int abc_ic_ab_back_material = 0x7f08004a;
  public static int abc_ic_arrow_drop_right_black_24dp = 0x7f08004b;
  public static int abc_ic_clear_material = 0x7f08004c;
  public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f08004d;
  public static int abc_ic_go_search_api_material = 0x7f08004e;
  public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08004f;
  public static int abc_ic_menu_cut_mtrl_alpha = 0x7f080050;
  public static int abc_ic_menu_overflow_material = 0x7f080051;
  public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080052;
  public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080053;
  public static int abc_ic_menu_share_mtrl_alpha = 0x7f080054;
  public static int abc_ic_search_api_material = 0x7f080055;
  public static int abc_ic_voice_search_api_material = 0x7f080056;
  public static int abc_item_background_holo_dark = 0x7f080057;
  public static int abc_item_background_holo_light = 0x7f080058;
  public static int abc_list_divider_material = 0x7f080059;
  public static int abc_list_divider_mtrl_alpha = 0x7f08005a;
  public static int abc_list_focused_holo = 0x7f08005b;
  public static int abc_list_longpressed_holo = 0x7f08005c;
  public static int abc_list_pressed_holo_dark = 0x7f08005d;
  public static int abc_list_pressed_holo_light = 0x7f08005e;
  public static int abc_list_selector_background_transition_holo_dark = 0x7f08005f;
  public static int abc_list_selector_background_transition_holo_light = 0x7f080060;
  public static int abc_list_selector_disabled_holo_dark = 0x7f080061;
  public static int abc_list_selector_disabled_holo_light = 0x7f080062;
  public static int abc_list_selector_holo_dark = 0x7f080063;
  public static int abc_list_selector_holo_light = 0x7f080064;
  public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080065;
  public static int abc_popup_background_mtrl_mult = 0x7f080066;
  public static int abc_ratingbar_indicator_material = 0x7f080067;
  public static int abc_ratingbar_material = 0x7f080068;
  public static int abc_ratingbar_small_material = 0x7f080069;
  public static int abc_scrubber_control_off_mtrl_alpha = 0x7f08006a;
  public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08006b;
  public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08006c;
  public static int abc_scrubber_primary_mtrl_alpha = 0x7f08006d;
  public static int abc_scrubber_track_mtrl_alpha = 0x7f08006e;
  public static int abc_seekbar_thumb_material = 0x7f08006f;
  public static int abc_seekbar_tick_mark_material = 0x7f080070;
  public static int abc_seekbar_track_material = 0x7f080071;
  public static int abc_spinner_mtrl_am_alpha = 0x7f080072;
  public static int abc_spinner_textfield_background_material = 0x7f080073;
  public static int abc_star_black_48dp = 0x7f080074;
  public static int abc_star_half_black_48dp = 0x7f080075;
  public static int abc_switch_thumb_material = 0x7f080076;
  public static int abc_switch_track_mtrl_alpha = 0x7f080077;
  public static int abc_tab_indicator_material = 0x7f080078;
  public static int abc_tab_indicator_mtrl_alpha = 0x7f080079;
  public static int abc_text_cursor_material = 0x7f08007a;
  public static int abc_text_select_handle_left_mtrl = 0x7f08007b;
  public static int abc_text_select_handle_middle_mtrl = 0x7f08007c;
  public static int abc_text_select_handle_right_mtrl = 0x7f08007d;
  /**
   * The underscore sorts before lowercase letters, so every abc_text_ field, ending with
   * abc_text_select_handle_right_mtrl at 0x7f08007d, comes before
   * abc_textfield_activated_mtrl_alpha at 0x7f08007e.
   */
  public static int abc_textfield_activated_mtrl_alpha = 0x7f08007e;
  public static int abc_textfield_default_mtrl_alpha = 0x7f08007f;
  public static int abc_textfield_search_activated_mtrl_alpha = 0x7f080080;
  public static int abc_textfield_search_default_mtrl_alpha = 0x7f080081;
  public static int abc_textfield_search_material = 0x7f080082;
  public static int abc_vector_test = 0x7f080083;
  /**
   * The sequence breaks here: 0x7f080083 is followed by 0x7f080086. Handles in this class are not
   * contiguous, so do not derive one from a neighbour or iterate over a numeric range.
   */
  public static int aus_votes_logo_black = 0x7f080086;
  public static int aus_votes_logo_white = 0x7f080087;
  /**
   * Three values, 0x7f080088 to 0x7f08008a, lie between aus_votes_logo_white and this field and
   * belong to no field here.
   */
  public static int black_gradient_drawable = 0x7f08008b;
  public static int btn_checkbox_checked_mtrl = 0x7f08008c;
  /**
   * The four btn_checkbox_ fields fill 0x7f08008c to 0x7f08008f with no gap, each _mtrl drawable
   * directly before the animation whose name extends it.
   */
  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08008d;
  public static int btn_checkbox_unchecked_mtrl = 0x7f08008e;
  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08008f;
  /**
   * One value is skipped between 0x7f08008f and 0x7f080091.
   */
  public static int btn_radio_off_mtrl = 0x7f080091;
  public static int btn_radio_off_to_on_mtrl_animation = 0x7f080092;
  public static int btn_radio_on_mtrl = 0x7f080093;
  public static int btn_radio_on_to_off_mtrl_animation = 0x7f080094;
  /**
   * The values jump from 0x7f080094 to 0x7f08009b.
   */
  public static int card_border_drawable = 0x7f08009b;
  public static int card_error_drawable = 0x7f08009c;
  public static int card_header_background_drawable = 0x7f08009d;
  public static int card_loading_drawable = 0x7f08009e;
  public static int card_rating_border_drawable = 0x7f08009f;
  /**
   * This is the largest jump in the class, from 0x7f08009f to 0x7f080111. A range check spanning
   * these two fields would accept many values that no field here holds.
   */
  public static int header_accent = 0x7f080111;
  public static int header_arrow = 0x7f080112;
  /**
   * The ic_ fields spread across 0x7f080114 to 0x7f080190, which is 0x190 - 0x114 + 1 = 125
   * values, yet only 17 fields hold any of them; 0x7f080113, between header_arrow and this field,
   * is held by none.
   */
  public static int ic_abc_logo = 0x7f080114;
  public static int ic_add_location_black_24dp = 0x7f080119;
  public static int ic_audio = 0x7f08011e;
  /**
   * From here the six call icons are consecutive, 0x7f080127 to 0x7f08012c, each _low form
   * directly after its base name; the eight values from 0x7f08011f to 0x7f080126 before them hold
   * no field.
   */
  public static int ic_call_answer = 0x7f080127;
  public static int ic_call_answer_low = 0x7f080128;
  public static int ic_call_answer_video = 0x7f080129;
  public static int ic_call_answer_video_low = 0x7f08012a;
  public static int ic_call_decline = 0x7f08012b;
  public static int ic_call_decline_low = 0x7f08012c;
  public static int ic_close_rating = 0x7f080134;
  public static int ic_edit_location_black_24dp = 0x7f08013d;
  public static int ic_location = 0x7f080153;
  public static int ic_no_data_weather = 0x7f080164;
  /**
   * This and ic_no_data_weather, at 0x7f080164 and 0x7f080165, are the only consecutive pair among
   * the ic_ fields after the call icons.
   */
  public static int ic_no_data_weather_large = 0x7f080165;
  public static int ic_play = 0x7f080172;
  public static int ic_settings_on_button = 0x7f08018e;
  public static int ic_share = 0x7f080190;
  /**
   * The values are consecutive again from here to 0x7f080256. That holds only across these
   * thirteen fields.
   */
  public static int notification_action_background = 0x7f08024a;
  public static int notification_bg = 0x7f08024b;
  public static int notification_bg_low = 0x7f08024c;
  public static int notification_bg_low_normal = 0x7f08024d;
  public static int notification_bg_low_pressed = 0x7f08024e;
  public static int notification_bg_normal = 0x7f08024f;
  public static int notification_bg_normal_pressed = 0x7f080250;
  public static int notification_icon_background = 0x7f080251;
  public static int notification_oversize_large_icon_bg = 0x7f080252;
  public static int notification_template_icon_bg = 0x7f080253;
  public static int notification_template_icon_low_bg = 0x7f080254;
  public static int notification_tile_bg = 0x7f080255;
  /**
   * This field closes the consecutive run because notification_ sorts before notify_: the names
   * first differ where i stands against y.
   */
  public static int notify_panel_notification_icon_bg = 0x7f080256;
  /**
   * Twelve values, 0x7f080257 to 0x7f080262, separate the notification run from this pair.
   */
  public static int test_border_drawable = 0x7f080263;
  public static int test_level_drawable = 0x7f080264;
  public static int tooltip_frame_dark = 0x7f080265;
  /**
   * This is the largest handle. From 0x7f080035 to here lie 0x266 - 0x35 + 1 = 562 values, of
   * which the 131 fields hold 131, so more than three in four values inside that span belong to no
   * field.
   */
  public static int tooltip_frame_light = 0x7f080266;
}

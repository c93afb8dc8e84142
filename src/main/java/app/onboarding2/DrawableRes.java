/*
 * Holds a flat table of int values, one public static field per name, that other code reads by
 * plain field reference. The class has no methods, so its only behaviour is the static initializer
 * that assigns each field from its literal when the class is first initialized. The values run
 * from 2131230773 to 2131231334, a span of 562 ints, and only 129 fields are declared. Most ints
 * in that span therefore belong to no field here.
 */
package app.onboarding2;

/**
 * The fields are static but not final, so they are not constant variables. Code compiled against
 * this class reads each one at run time instead of copying the number in, and reassigning a field
 * changes what every later reader sees. None of them can appear as a switch case label or an
 * annotation element value, since Java requires a constant expression there.
 */
public final class DrawableRes {

  /**
   * From this field down to tooltip_frame_light, each value is larger than the one declared before
   * it. The fields appended after that block break this order.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 2131230773;

  public static int abc_action_bar_item_background_material = 2131230774;

  public static int abc_btn_borderless_material = 2131230775;

  public static int abc_btn_check_material = 2131230776;

  /**
   * abc_btn_check_material is 2131230776 and this field is 2131230778, so 2131230777 is skipped.
   * The values are not contiguous, so one field's value cannot be derived from another's by adding
   * a fixed step.
   */
  public static int abc_btn_check_to_on_mtrl_000 = 2131230778;

  public static int abc_btn_check_to_on_mtrl_015 = 2131230779;

  public static int abc_btn_colored_material = 2131230780;

  public static int abc_btn_default_mtrl_shape = 2131230781;

  public static int abc_btn_radio_material = 2131230782;

  public static int abc_btn_radio_to_on_mtrl_000 = 2131230784;

  public static int abc_btn_radio_to_on_mtrl_015 = 2131230785;

  public static int abc_btn_switch_to_on_mtrl_00001 = 2131230786;

  public static int abc_btn_switch_to_on_mtrl_00012 = 2131230787;

  public static int abc_cab_background_internal_bg = 2131230788;

  public static int abc_cab_background_top_material = 2131230789;

  public static int abc_cab_background_top_mtrl_alpha = 2131230790;

  public static int abc_control_background_material = 2131230791;

  public static int abc_dialog_material_background = 2131230792;

  public static int abc_edit_text_material = 2131230793;

  public static int abc_ic_ab_back_material = 2131230794;

  public static int abc_ic_arrow_drop_right_black_24dp = 2131230795;

  public static int abc_ic_clear_material = 2131230796;

  public static int abc_ic_commit_search_api_mtrl_alpha = 2131230797;

  public static int abc_ic_go_search_api_material = 2131230798;

  public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230799;

  public static int abc_ic_menu_cut_mtrl_alpha = 2131230800;

  public static int abc_ic_menu_overflow_material = 2131230801;

  public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230802;

  public static int abc_ic_menu_selectall_mtrl_alpha = 2131230803;

  public static int abc_ic_menu_share_mtrl_alpha = 2131230804;

  public static int abc_ic_search_api_material = 2131230805;

  public static int abc_ic_voice_search_api_material = 2131230806;

  public static int abc_item_background_holo_dark = 2131230807;

  public static int abc_item_background_holo_light = 2131230808;

  public static int abc_list_divider_material = 2131230809;

  public static int abc_list_divider_mtrl_alpha = 2131230810;

  public static int abc_list_focused_holo = 2131230811;

  public static int abc_list_longpressed_holo = 2131230812;

  public static int abc_list_pressed_holo_dark = 2131230813;

  public static int abc_list_pressed_holo_light = 2131230814;

  public static int abc_list_selector_background_transition_holo_dark = 2131230815;

  public static int abc_list_selector_background_transition_holo_light = 2131230816;

  public static int abc_list_selector_disabled_holo_dark = 2131230817;

  public static int abc_list_selector_disabled_holo_light = 2131230818;

  public static int abc_list_selector_holo_dark = 2131230819;

  public static int abc_list_selector_holo_light = 2131230820;

  public static int abc_menu_hardkey_panel_mtrl_mult = 2131230821;

  public static int abc_popup_background_mtrl_mult = 2131230822;

  public static int abc_ratingbar_indicator_material = 2131230823;

  public static int abc_ratingbar_material = 2131230824;

  public static int abc_ratingbar_small_material = 2131230825;

  public static int abc_scrubber_control_off_mtrl_alpha = 2131230826;

  public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230827;

  public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230828;

  public static int abc_scrubber_primary_mtrl_alpha = 2131230829;

  public static int abc_scrubber_track_mtrl_alpha = 2131230830;

  public static int abc_seekbar_thumb_material = 2131230831;

  public static int abc_seekbar_tick_mark_material = 2131230832;

  public static int abc_seekbar_track_material = 2131230833;

  public static int abc_spinner_mtrl_am_alpha = 2131230834;

  public static int abc_spinner_textfield_background_material = 2131230835;

  /**
   * The gaps are not a fixed size. Here 2131230835 is followed by 2131230838, skipping two values,
   * and abc_text_cursor_material 2131230842 is followed by 2131230846, skipping three.
   */
  public static int abc_switch_thumb_material = 2131230838;

  public static int abc_switch_track_mtrl_alpha = 2131230839;

  public static int abc_tab_indicator_material = 2131230840;

  public static int abc_tab_indicator_mtrl_alpha = 2131230841;

  public static int abc_text_cursor_material = 2131230842;

  public static int abc_textfield_activated_mtrl_alpha = 2131230846;

  public static int abc_textfield_default_mtrl_alpha = 2131230847;

  public static int abc_textfield_search_activated_mtrl_alpha = 2131230848;

  public static int abc_textfield_search_default_mtrl_alpha = 2131230849;

  public static int abc_textfield_search_material = 2131230850;

  public static int abc_vector_test = 2131230851;

  /**
   * The ic_ block starts 148 above the previous field, going from 2131230851 to 2131230999. Fields
   * declared next to each other can therefore be far apart in value.
   */
  public static int ic_account = 2131230999;

  public static int ic_arrow_left = 2131231004;

  public static int ic_arrow_right = 2131231005;

  public static int ic_audio = 2131231006;

  public static int ic_bookmark = 2131231010;

  public static int ic_bookmark_filled = 2131231011;

  public static int ic_call_answer = 2131231015;

  public static int ic_call_answer_low = 2131231016;

  public static int ic_call_answer_video = 2131231017;

  public static int ic_call_answer_video_low = 2131231018;

  public static int ic_call_decline = 2131231019;

  public static int ic_call_decline_low = 2131231020;

  public static int ic_close = 2131231027;

  public static int ic_feed = 2131231040;

  public static int ic_feed_outlined = 2131231041;

  public static int ic_feed_vertical = 2131231042;

  public static int ic_feed_vertical_outlined = 2131231043;

  public static int ic_home = 2131231046;

  public static int ic_home_outlined = 2131231047;

  public static int ic_info = 2131231048;

  public static int ic_info_outlined_grey = 2131231049;

  public static int ic_list = 2131231056;

  public static int ic_news_logo = 2131231074;

  public static int ic_onboarding_logged_in = 2131231084;

  public static int ic_onboarding_login = 2131231085;

  public static int ic_onboarding_notification = 2131231086;

  public static int ic_play_filled = 2131231093;

  public static int ic_profile = 2131231095;

  public static int ic_search = 2131231104;

  public static int ic_trash = 2131231131;

  public static int ic_video_outlined = 2131231133;

  /**
   * These thirteen notification fields take the consecutive values 2131231306 to 2131231318 with
   * no gap. That contiguity holds only inside this run, because teaser_thumbnail_error_placeholder
   * then jumps to 2131231329.
   */
  public static int notification_action_background = 2131231306;

  public static int notification_bg = 2131231307;

  public static int notification_bg_low = 2131231308;

  public static int notification_bg_low_normal = 2131231309;

  public static int notification_bg_low_pressed = 2131231310;

  public static int notification_bg_normal = 2131231311;

  public static int notification_bg_normal_pressed = 2131231312;

  public static int notification_icon_background = 2131231313;

  public static int notification_oversize_large_icon_bg = 2131231314;

  public static int notification_template_icon_bg = 2131231315;

  public static int notification_template_icon_low_bg = 2131231316;

  public static int notification_tile_bg = 2131231317;

  public static int notify_panel_notification_icon_bg = 2131231318;

  public static int teaser_thumbnail_error_placeholder = 2131231329;

  public static int teaser_thumbnail_loading_placeholder = 2131231330;

  public static int tooltip_frame_dark = 2131231333;

  public static int tooltip_frame_light = 2131231334;

  /**
   * From here to the end, values fall back below earlier ones. For example, ic_abc_grey 2131230995
   * is smaller than ic_account 2131230999, which is declared far above. Any ordering of this table
   * must sort by value, not by position. None of these later fields repeats a value already
   * declared above.
   */
  public static int ic_abc_grey = 2131230995;

  public static int ic_tick_small = 2131231127;

  public static int swipe = 2131231327;

  public static int swipe_hand = 2131231328;

  /**
   * 2131231304 lies two below notification_action_background 2131231306, inside the gap left
   * between ic_video_outlined 2131231133 and that field.
   */
  public static int news_horizontal_logo = 2131231304;

  public static int ic_more_horizontal = 2131231065;

  public static int ic_label_image_placeholder = 2131231054;

  public static int ic_nav_back = 2131231072;

  /**
   * Every value in this table is positive and below Integer.MAX_VALUE, 2147483647. The largest,
   * 2131231334, leaves a margin of 16252313 before int arithmetic on these values would wrap.
   */
  public static int ic_share = 2131231120;
}

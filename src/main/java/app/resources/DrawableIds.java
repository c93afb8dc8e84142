/*
 * Holds a flat table that gives each of several hundred names an int, using only static fields and
 * no methods, so callers read a value directly as DrawableIds.name. The entries are listed by
 * name. Each value is one more than the value of the entry above it, running from 2131230773 to
 * 2131231334, which makes 562 entries with no repeats. No logic runs and no call order matters: a
 * field can be read at any time. The only state is the current value of each field.
 */
package app.resources;

/**
 * The class is final, so it cannot be extended. Java supplies a default public constructor because
 * none is written, but every member is static, so an instance would hold nothing; access goes
 * through the class name. The fields are static but not final, so they are not compile-time
 * constant expressions. A reader gets whatever the field holds when its line runs, the number is
 * not copied into calling code at compile time, and none of these fields can serve as a case label
 * in a switch statement.
 */
public final class DrawableIds {
	/**
	 * This is the first and smallest value of the run. Any later entry equals 2131230773 plus its
	 * position counted from zero. For example, abc_btn_radio_material is at position 9 and holds
	 * 2131230773 + 9 = 2131230782. Keeping the run unbroken means an entry inserted in the middle
	 * shifts every later value up by one.
	 */
	public static int abc_ab_share_pack_mtrl_alpha = 2131230773;

	/**
	 * abc_ab_share_pack_mtrl_alpha sorts ahead of this name because the two first differ at the
	 * sixth character, where 'b' comes before 'c'. One step down the list adds one: 2131230773 + 1
	 * = 2131230774.
	 */
	public static int abc_action_bar_item_background_material = 2131230774;

	public static int abc_btn_borderless_material = 2131230775;

	public static int abc_btn_check_material = 2131230776;

	/**
	 * This _anim variant directly follows abc_btn_check_material because the shorter name is a
	 * prefix of this one, and a prefix sorts first. It precedes the abc_btn_check_to_on names
	 * because 'm' comes before 't', so it takes 2131230777 between them.
	 */
	public static int abc_btn_check_material_anim = 2131230777;

	public static int abc_btn_check_to_on_mtrl_000 = 2131230778;

	public static int abc_btn_check_to_on_mtrl_015 = 2131230779;

	public static int abc_btn_colored_material = 2131230780;

	public static int abc_btn_default_mtrl_shape = 2131230781;

	public static int abc_btn_radio_material = 2131230782;

	public static int abc_btn_radio_material_anim = 2131230783;

	public static int abc_btn_radio_to_on_mtrl_000 = 2131230784;

	public static int abc_btn_radio_to_on_mtrl_015 = 2131230785;

	/**
	 * The two numeric suffixes are zero-padded to the same width. Comparing them character by
	 * character therefore gives the same order as comparing the numbers: 00001 comes before 00012,
	 * holding 2131230786 and 2131230787.
	 */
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

	/**
	 * abc_seekbar_ names follow the abc_scrubber_ block because the names first differ at the
	 * sixth character, where 'c' precedes 'e'. This first seekbar entry sits at position 58:
	 * 2131230773 + 58 = 2131230831.
	 */
	public static int abc_seekbar_thumb_material = 2131230831;

	public static int abc_seekbar_tick_mark_material = 2131230832;

	public static int abc_seekbar_track_material = 2131230833;

	public static int abc_spinner_mtrl_am_alpha = 2131230834;

	public static int abc_spinner_textfield_background_material = 2131230835;

	public static int abc_star_black_48dp = 2131230836;

	public static int abc_star_half_black_48dp = 2131230837;

	public static int abc_switch_thumb_material = 2131230838;

	public static int abc_switch_track_mtrl_alpha = 2131230839;

	public static int abc_tab_indicator_material = 2131230840;

	public static int abc_tab_indicator_mtrl_alpha = 2131230841;

	/**
	 * Names beginning abc_text_ come before those beginning abc_textfield_ because the underscore,
	 * code 95, is smaller than 'f', code 102. So this entry and the three abc_text_select_handle
	 * entries hold 2131230842 to 2131230845, and abc_textfield_activated_mtrl_alpha follows at
	 * 2131230846.
	 */
	public static int abc_text_cursor_material = 2131230842;

	public static int abc_text_select_handle_left_mtrl = 2131230843;

	public static int abc_text_select_handle_middle_mtrl = 2131230844;

	public static int abc_text_select_handle_right_mtrl = 2131230845;

	public static int abc_textfield_activated_mtrl_alpha = 2131230846;

	public static int abc_textfield_default_mtrl_alpha = 2131230847;

	public static int abc_textfield_search_activated_mtrl_alpha = 2131230848;

	public static int abc_textfield_search_default_mtrl_alpha = 2131230849;

	public static int abc_textfield_search_material = 2131230850;

	/**
	 * This is the last of the 79 entries, positions 0 to 78, whose names start with abc_. Its
	 * value, 2131230773 + 78 = 2131230851, closes that group.
	 */
	public static int abc_vector_test = 2131230851;

	/**
	 * action_button comes after the whole abc_ group because the names first differ at the second
	 * character, where 'b' sorts before 'c'. It continues the run at 2131230852.
	 */
	public static int action_button = 2131230852;

	public static int appwidget_preview_image = 2131230853;

	public static int aus_votes_logo_black = 2131230854;

	public static int aus_votes_logo_white = 2131230855;

	public static int avd_hide_password = 2131230856;

	public static int avd_show_password = 2131230857;

	public static int bg_gigya_custom = 2131230858;

	public static int black_gradient_drawable = 2131230859;

	/**
	 * The four btn_checkbox entries are ordered by the text after btn_checkbox_. Each plain state,
	 * checked or unchecked, is followed by its longer _to_ form, because a prefix sorts first.
	 * They hold 2131230860 through 2131230863.
	 */
	public static int btn_checkbox_checked_mtrl = 2131230860;

	public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230861;

	public static int btn_checkbox_unchecked_mtrl = 2131230862;

	public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230863;

	public static int btn_clear = 2131230864;

	public static int btn_radio_off_mtrl = 2131230865;

	public static int btn_radio_off_to_on_mtrl_animation = 2131230866;

	public static int btn_radio_on_mtrl = 2131230867;

	public static int btn_radio_on_to_off_mtrl_animation = 2131230868;

	/**
	 * button_border opens the button_ names at position 96, value 2131230869. These sort after
	 * every btn_ name because the second character 'u' follows 't'.
	 */
	public static int button_border = 2131230869;

	public static int button_default = 2131230870;

	public static int button_disabled = 2131230871;

	public static int button_pressed = 2131230872;

	public static int button_topic_selected = 2131230873;

	public static int button_topic_unselected = 2131230874;

	public static int card_border_drawable = 2131230875;

	public static int card_error_drawable = 2131230876;

	public static int card_header_background_drawable = 2131230877;

	public static int card_loading_drawable = 2131230878;

	public static int card_rating_border_drawable = 2131230879;

	public static int collapse = 2131230880;

	public static int common_full_open_on_phone = 2131230881;

	public static int common_google_signin_btn_icon_dark = 2131230882;

	public static int common_google_signin_btn_icon_dark_focused = 2131230883;

	public static int common_google_signin_btn_icon_dark_normal = 2131230884;

	public static int common_google_signin_btn_icon_dark_normal_background = 2131230885;

	public static int common_google_signin_btn_icon_disabled = 2131230886;

	public static int common_google_signin_btn_icon_light = 2131230887;

	public static int common_google_signin_btn_icon_light_focused = 2131230888;

	public static int common_google_signin_btn_icon_light_normal = 2131230889;

	public static int common_google_signin_btn_icon_light_normal_background = 2131230890;

	public static int common_google_signin_btn_text_dark = 2131230891;

	public static int common_google_signin_btn_text_dark_focused = 2131230892;

	public static int common_google_signin_btn_text_dark_normal = 2131230893;

	public static int common_google_signin_btn_text_dark_normal_background = 2131230894;

	public static int common_google_signin_btn_text_disabled = 2131230895;

	public static int common_google_signin_btn_text_light = 2131230896;

	public static int common_google_signin_btn_text_light_focused = 2131230897;

	public static int common_google_signin_btn_text_light_normal = 2131230898;

	public static int common_google_signin_btn_text_light_normal_background = 2131230899;

	public static int compat_splash_screen = 2131230900;

	public static int compat_splash_screen_no_icon_background = 2131230901;

	/**
	 * default_dot sits at position 129 and holds 2131230902. Its counterpart selected_dot further
	 * down holds 2131231322, exactly 420 higher, because 420 entries lie between the two
	 * positions.
	 */
	public static int default_dot = 2131230902;

	public static int design_fab_background = 2131230903;

	public static int design_ic_visibility = 2131230904;

	public static int design_ic_visibility_off = 2131230905;

	public static int design_password_eye = 2131230906;

	public static int design_snackbar_background = 2131230907;

	/**
	 * This is the first entry whose name starts with exo_, at position 135 with value 2131230908.
	 * That prefix runs to exo_styled_controls_vr at position 215, so the group spans 215 - 135 + 1
	 * = 81 consecutive values.
	 */
	public static int exo_edit_mode_logo = 2131230908;

	public static int exo_ic_audiotrack = 2131230909;

	public static int exo_ic_check = 2131230910;

	public static int exo_ic_chevron_left = 2131230911;

	public static int exo_ic_chevron_right = 2131230912;

	public static int exo_ic_default_album_image = 2131230913;

	public static int exo_ic_forward = 2131230914;

	public static int exo_ic_fullscreen_enter = 2131230915;

	public static int exo_ic_fullscreen_exit = 2131230916;

	public static int exo_ic_pause_circle_filled = 2131230917;

	public static int exo_ic_play_circle_filled = 2131230918;

	public static int exo_ic_rewind = 2131230919;

	public static int exo_ic_settings = 2131230920;

	public static int exo_ic_skip_next = 2131230921;

	public static int exo_ic_skip_previous = 2131230922;

	public static int exo_ic_speed = 2131230923;

	public static int exo_ic_subtitle_off = 2131230924;

	public static int exo_ic_subtitle_on = 2131230925;

	/**
	 * exo_icon_ names follow every exo_ic_ name because at the seventh character the underscore
	 * after exo_ic sorts before 'o'. This entry therefore opens a new block at position 153, value
	 * 2131230926.
	 */
	public static int exo_icon_circular_play = 2131230926;

	public static int exo_icon_fastforward = 2131230927;

	public static int exo_icon_fullscreen_enter = 2131230928;

	public static int exo_icon_fullscreen_exit = 2131230929;

	public static int exo_icon_next = 2131230930;

	public static int exo_icon_pause = 2131230931;

	public static int exo_icon_play = 2131230932;

	public static int exo_icon_previous = 2131230933;

	public static int exo_icon_repeat_all = 2131230934;

	public static int exo_icon_repeat_off = 2131230935;

	public static int exo_icon_repeat_one = 2131230936;

	public static int exo_icon_rewind = 2131230937;

	public static int exo_icon_shuffle_off = 2131230938;

	public static int exo_icon_shuffle_on = 2131230939;

	public static int exo_icon_stop = 2131230940;

	public static int exo_icon_vr = 2131230941;

	/**
	 * exo_legacy_controls_ names fall between the exo_icon_ and exo_notification_ names because
	 * 'i' < 'l' < 'n' at the fifth character. This first one holds 2131230942.
	 */
	public static int exo_legacy_controls_fastforward = 2131230942;

	public static int exo_legacy_controls_fullscreen_enter = 2131230943;

	public static int exo_legacy_controls_fullscreen_exit = 2131230944;

	public static int exo_legacy_controls_next = 2131230945;

	public static int exo_legacy_controls_pause = 2131230946;

	public static int exo_legacy_controls_play = 2131230947;

	public static int exo_legacy_controls_previous = 2131230948;

	public static int exo_legacy_controls_repeat_all = 2131230949;

	public static int exo_legacy_controls_repeat_off = 2131230950;

	public static int exo_legacy_controls_repeat_one = 2131230951;

	public static int exo_legacy_controls_rewind = 2131230952;

	public static int exo_legacy_controls_shuffle_off = 2131230953;

	public static int exo_legacy_controls_shuffle_on = 2131230954;

	public static int exo_legacy_controls_vr = 2131230955;

	public static int exo_notification_fastforward = 2131230956;

	public static int exo_notification_next = 2131230957;

	public static int exo_notification_pause = 2131230958;

	public static int exo_notification_play = 2131230959;

	public static int exo_notification_previous = 2131230960;

	public static int exo_notification_rewind = 2131230961;

	public static int exo_notification_small_icon = 2131230962;

	public static int exo_notification_stop = 2131230963;

	public static int exo_rounded_rectangle = 2131230964;

	public static int exo_styled_controls_audiotrack = 2131230965;

	public static int exo_styled_controls_check = 2131230966;

	public static int exo_styled_controls_fastforward = 2131230967;

	public static int exo_styled_controls_fullscreen_enter = 2131230968;

	public static int exo_styled_controls_fullscreen_exit = 2131230969;

	public static int exo_styled_controls_next = 2131230970;

	public static int exo_styled_controls_overflow_hide = 2131230971;

	public static int exo_styled_controls_overflow_show = 2131230972;

	public static int exo_styled_controls_pause = 2131230973;

	public static int exo_styled_controls_play = 2131230974;

	public static int exo_styled_controls_previous = 2131230975;

	public static int exo_styled_controls_repeat_all = 2131230976;

	public static int exo_styled_controls_repeat_off = 2131230977;

	public static int exo_styled_controls_repeat_one = 2131230978;

	public static int exo_styled_controls_rewind = 2131230979;

	public static int exo_styled_controls_settings = 2131230980;

	public static int exo_styled_controls_shuffle_off = 2131230981;

	public static int exo_styled_controls_shuffle_on = 2131230982;

	public static int exo_styled_controls_simple_fastforward = 2131230983;

	public static int exo_styled_controls_simple_rewind = 2131230984;

	public static int exo_styled_controls_speed = 2131230985;

	public static int exo_styled_controls_subtitle_off = 2131230986;

	public static int exo_styled_controls_subtitle_on = 2131230987;

	public static int exo_styled_controls_vr = 2131230988;

	/**
	 * feature_card_error is at position 216, right after the last exo_ entry, so it holds
	 * 2131230989. The pair feature_card_error and feature_card_placeholder is ordered by 'e'
	 * before 'p'.
	 */
	public static int feature_card_error = 2131230989;

	public static int feature_card_placeholder = 2131230990;

	public static int googleg_disabled_color_18 = 2131230991;

	public static int googleg_standard_color_18 = 2131230992;

	public static int header_accent = 2131230993;

	public static int header_arrow = 2131230994;

	/**
	 * ic_abc_grey opens the ic_ names at position 222, value 2131230995. They run on to
	 * ic_widget_abc_logo at 2131231164, so the prefix covers 391 - 222 + 1 = 170 consecutive
	 * values.
	 */
	public static int ic_abc_grey = 2131230995;

	public static int ic_abc_logo = 2131230996;

	public static int ic_abc_logo_gray = 2131230997;

	public static int ic_abc_logo_translucent_inset = 2131230998;

	public static int ic_account = 2131230999;

	/**
	 * ic_account sorts before ic_add because they first differ at the fifth character, 'c' against
	 * 'd'. ic_add sits at position 227 and holds 2131230773 + 227 = 2131231000.
	 */
	public static int ic_add = 2131231000;

	public static int ic_add_location_black_24dp = 2131231001;

	public static int ic_arrow_back_black_24 = 2131231002;

	public static int ic_arrow_down_24dp = 2131231003;

	public static int ic_arrow_left = 2131231004;

	public static int ic_arrow_right = 2131231005;

	public static int ic_audio = 2131231006;

	public static int ic_aus_votes = 2131231007;

	public static int ic_aus_votes_active = 2131231008;

	public static int ic_aus_votes_inactive = 2131231009;

	public static int ic_bookmark = 2131231010;

	public static int ic_bookmark_filled = 2131231011;

	public static int ic_browse = 2131231012;

	public static int ic_browse_filled = 2131231013;

	public static int ic_browse_outline = 2131231014;

	/**
	 * Each ic_call_ name is followed by its _low twin, because the shorter name is a prefix and
	 * sorts first. answer also precedes answer_video, so the six entries run from 2131231015 to
	 * 2131231020 in that order.
	 */
	public static int ic_call_answer = 2131231015;

	public static int ic_call_answer_low = 2131231016;

	public static int ic_call_answer_video = 2131231017;

	public static int ic_call_answer_video_low = 2131231018;

	public static int ic_call_decline = 2131231019;

	public static int ic_call_decline_low = 2131231020;

	public static int ic_check = 2131231021;

	public static int ic_check_selected = 2131231022;

	public static int ic_check_unselected = 2131231023;

	public static int ic_clear = 2131231024;

	public static int ic_clear_black_24 = 2131231025;

	public static int ic_clock_black_24dp = 2131231026;

	public static int ic_close = 2131231027;

	public static int ic_close_rating = 2131231028;

	public static int ic_cross = 2131231029;

	public static int ic_cross_black = 2131231030;

	public static int ic_default_video_poster = 2131231031;

	public static int ic_dls_arrow_left = 2131231032;

	public static int ic_dls_arrow_right = 2131231033;

	public static int ic_dls_edit = 2131231034;

	public static int ic_done = 2131231035;

	public static int ic_drag_handle = 2131231036;

	public static int ic_edit_location_black_24dp = 2131231037;

	public static int ic_error = 2131231038;

	public static int ic_error_gray = 2131231039;

	public static int ic_feed = 2131231040;

	public static int ic_feed_outlined = 2131231041;

	public static int ic_feed_vertical = 2131231042;

	public static int ic_feed_vertical_outlined = 2131231043;

	public static int ic_full_screen = 2131231044;

	public static int ic_full_screen_minimize = 2131231045;

	public static int ic_home = 2131231046;

	public static int ic_home_outlined = 2131231047;

	public static int ic_info = 2131231048;

	public static int ic_info_outlined_grey = 2131231049;

	public static int ic_just_in = 2131231050;

	public static int ic_just_in_filled = 2131231051;

	public static int ic_just_in_outline = 2131231052;

	public static int ic_keyboard_black_24dp = 2131231053;

	public static int ic_label_image_placeholder = 2131231054;

	public static int ic_launcher_foreground = 2131231055;

	public static int ic_list = 2131231056;

	public static int ic_live_moment = 2131231057;

	public static int ic_live_play = 2131231058;

	public static int ic_location = 2131231059;

	/**
	 * ic_m3_chip_check lands before ic_map_pin because at the fifth character the digit 3, code
	 * 51, is smaller than 'a', code 97. Position 287 gives 2131230773 + 287 = 2131231060.
	 */
	public static int ic_m3_chip_check = 2131231060;

	public static int ic_m3_chip_checked_circle = 2131231061;

	public static int ic_m3_chip_close = 2131231062;

	public static int ic_map_pin = 2131231063;

	public static int ic_more = 2131231064;

	public static int ic_more_horizontal = 2131231065;

	public static int ic_more_less_login_profile = 2131231066;

	public static int ic_mtrl_checked_circle = 2131231067;

	public static int ic_mtrl_chip_checked_black = 2131231068;

	public static int ic_mtrl_chip_checked_circle = 2131231069;

	public static int ic_mtrl_chip_close_circle = 2131231070;

	public static int ic_my_topics_active = 2131231071;

	public static int ic_nav_back = 2131231072;

	public static int ic_news = 2131231073;

	public static int ic_news_logo = 2131231074;

	public static int ic_news_logo_future = 2131231075;

	/**
	 * This entry, its _large form, ic_no_weather_data and ic_no_weather_data_new are four separate
	 * fields with four different values, 2131231076 to 2131231079. A reader must use the exact
	 * name, since no field here shares another's value.
	 */
	public static int ic_no_data_weather = 2131231076;

	public static int ic_no_data_weather_large = 2131231077;

	public static int ic_no_weather_data = 2131231078;

	public static int ic_no_weather_data_new = 2131231079;

	public static int ic_onboarding_avatar = 2131231080;

	public static int ic_onboarding_checkmark = 2131231081;

	public static int ic_onboarding_incomplete = 2131231082;

	public static int ic_onboarding_location = 2131231083;

	public static int ic_onboarding_logged_in = 2131231084;

	public static int ic_onboarding_login = 2131231085;

	public static int ic_onboarding_notification = 2131231086;

	public static int ic_onboarding_notifications = 2131231087;

	public static int ic_pause = 2131231088;

	public static int ic_pause_circle = 2131231089;

	public static int ic_play = 2131231090;

	public static int ic_play_audio = 2131231091;

	public static int ic_play_circle = 2131231092;

	public static int ic_play_filled = 2131231093;

	public static int ic_play_video = 2131231094;

	public static int ic_profile = 2131231095;

	public static int ic_refresh = 2131231096;

	public static int ic_refresh_black_24dp = 2131231097;

	public static int ic_reorder = 2131231098;

	public static int ic_restart = 2131231099;

	public static int ic_rn = 2131231100;

	public static int ic_saved = 2131231101;

	public static int ic_saved_filled = 2131231102;

	public static int ic_saved_outline = 2131231103;

	public static int ic_search = 2131231104;

	public static int ic_search_black_24 = 2131231105;

	public static int ic_set_location = 2131231106;

	public static int ic_settings = 2131231107;

	public static int ic_settings_beta = 2131231108;

	public static int ic_settings_display = 2131231109;

	public static int ic_settings_display_appearance = 2131231110;

	public static int ic_settings_display_text_size = 2131231111;

	public static int ic_settings_feedback = 2131231112;

	public static int ic_settings_location = 2131231113;

	public static int ic_settings_notification_breaking = 2131231114;

	public static int ic_settings_notification_state = 2131231115;

	public static int ic_settings_notification_topics = 2131231116;

	public static int ic_settings_notifications = 2131231117;

	public static int ic_settings_on_button = 2131231118;

	public static int ic_settings_tick = 2131231119;

	public static int ic_share = 2131231120;

	public static int ic_skip_back_thirty = 2131231121;

	public static int ic_skip_forward_thirty = 2131231122;

	public static int ic_sparkles = 2131231123;

	public static int ic_status_bar_notification = 2131231124;

	public static int ic_stop = 2131231125;

	public static int ic_stop_circle = 2131231126;

	public static int ic_tick_small = 2131231127;

	public static int ic_top_stories = 2131231128;

	public static int ic_top_stories_filled = 2131231129;

	public static int ic_top_stories_outline = 2131231130;

	public static int ic_trash = 2131231131;

	public static int ic_trash_outline = 2131231132;

	public static int ic_video_outlined = 2131231133;

	public static int ic_video_player_mute_off = 2131231134;

	public static int ic_video_player_mute_on = 2131231135;

	public static int ic_volume_off = 2131231136;

	public static int ic_volume_on = 2131231137;

	/**
	 * From here to ic_weather_windy_new, most names come in pairs: the base name is followed by
	 * the same name plus _new, because a prefix sorts ahead of its extensions.
	 * ic_weather_no_data_weather and ic_weather_today have no such twin and sit where their
	 * letters place them, between the mostly_sunny and overcast pairs and between the
	 * thunderstorms and windy pairs.
	 */
	public static int ic_weather_cyclone = 2131231138;

	public static int ic_weather_cyclone_new = 2131231139;

	public static int ic_weather_dusty = 2131231140;

	public static int ic_weather_dusty_new = 2131231141;

	public static int ic_weather_hazy = 2131231142;

	public static int ic_weather_hazy_new = 2131231143;

	public static int ic_weather_heavy_showers = 2131231144;

	public static int ic_weather_heavy_showers_new = 2131231145;

	public static int ic_weather_mostly_sunny = 2131231146;

	public static int ic_weather_mostly_sunny_new = 2131231147;

	public static int ic_weather_no_data_weather = 2131231148;

	public static int ic_weather_overcast = 2131231149;

	public static int ic_weather_overcast_new = 2131231150;

	public static int ic_weather_possible_shower = 2131231151;

	public static int ic_weather_possible_shower_new = 2131231152;

	public static int ic_weather_rain = 2131231153;

	public static int ic_weather_rain_new = 2131231154;

	public static int ic_weather_snow = 2131231155;

	public static int ic_weather_snow_new = 2131231156;

	public static int ic_weather_sunny = 2131231157;

	public static int ic_weather_sunny_new = 2131231158;

	public static int ic_weather_thunderstorms = 2131231159;

	public static int ic_weather_thunderstorms_new = 2131231160;

	public static int ic_weather_today = 2131231161;

	public static int ic_weather_windy = 2131231162;

	public static int ic_weather_windy_new = 2131231163;

	public static int ic_widget_abc_logo = 2131231164;

	/**
	 * icon_background follows every ic_ name because at the third character the underscore sorts
	 * before 'o'. It holds 2131231165, one past the last ic_ value.
	 */
	public static int icon_background = 2131231165;

	public static int image_placeholder = 2131231166;

	public static int indeterminate_static = 2131231167;

	public static int indicator_selector = 2131231168;

	/**
	 * m3_ names come before material_ names because at the second character the digit 3 sorts
	 * ahead of 'a'. This first one is at position 396, value 2131231169.
	 */
	public static int m3_avd_hide_password = 2131231169;

	public static int m3_avd_show_password = 2131231170;

	/**
	 * This entry and mtrl_bottomsheet_drag_handle are different fields with different values,
	 * 2131231171 and 2131231266. Their positions differ by 95 because the whole media3_ and
	 * several other groups sort between the m3_ and mtrl_ prefixes.
	 */
	public static int m3_bottom_sheet_drag_handle = 2131231171;

	public static int m3_password_eye = 2131231172;

	public static int m3_popupmenu_background_overlay = 2131231173;

	public static int m3_radiobutton_ripple = 2131231174;

	public static int m3_selection_control_ripple = 2131231175;

	public static int m3_tabs_background = 2131231176;

	public static int m3_tabs_line_indicator = 2131231177;

	public static int m3_tabs_rounded_line_indicator = 2131231178;

	public static int m3_tabs_transparent_background = 2131231179;

	public static int material_cursor_drawable = 2131231180;

	public static int material_ic_calendar_black_24dp = 2131231181;

	public static int material_ic_clear_black_24dp = 2131231182;

	public static int material_ic_edit_black_24dp = 2131231183;

	public static int material_ic_keyboard_arrow_left_black_24dp = 2131231184;

	public static int material_ic_keyboard_arrow_next_black_24dp = 2131231185;

	public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231186;

	public static int material_ic_keyboard_arrow_right_black_24dp = 2131231187;

	public static int material_ic_menu_arrow_down_black_24dp = 2131231188;

	public static int material_ic_menu_arrow_up_black_24dp = 2131231189;

	/**
	 * The media3_icon_ names run from here, 2131231190, to media3_icon_volume_up at 2131231263,
	 * which is 490 - 417 + 1 = 74 consecutive values.
	 */
	public static int media3_icon_album = 2131231190;

	public static int media3_icon_artist = 2131231191;

	public static int media3_icon_block = 2131231192;

	public static int media3_icon_bookmark_filled = 2131231193;

	public static int media3_icon_bookmark_unfilled = 2131231194;

	public static int media3_icon_check_circle_filled = 2131231195;

	public static int media3_icon_check_circle_unfilled = 2131231196;

	public static int media3_icon_circular_play = 2131231197;

	public static int media3_icon_closed_captions = 2131231198;

	public static int media3_icon_closed_captions_off = 2131231199;

	public static int media3_icon_fast_forward = 2131231200;

	public static int media3_icon_feed = 2131231201;

	public static int media3_icon_flag_filled = 2131231202;

	public static int media3_icon_flag_unfilled = 2131231203;

	public static int media3_icon_heart_filled = 2131231204;

	public static int media3_icon_heart_unfilled = 2131231205;

	public static int media3_icon_minus = 2131231206;

	public static int media3_icon_minus_circle_filled = 2131231207;

	public static int media3_icon_minus_circle_unfilled = 2131231208;

	public static int media3_icon_next = 2131231209;

	public static int media3_icon_pause = 2131231210;

	public static int media3_icon_play = 2131231211;

	/**
	 * The bare name precedes its seven suffixed forms because it is their prefix. The suffixes all
	 * have the form digit, underscore, digit, so character order matches the order of the
	 * two-digit strings 05, 08, 10, 12, 15, 18 and 20, giving 2131231213 through 2131231219.
	 */
	public static int media3_icon_playback_speed = 2131231212;

	public static int media3_icon_playback_speed_0_5 = 2131231213;

	public static int media3_icon_playback_speed_0_8 = 2131231214;

	public static int media3_icon_playback_speed_1_0 = 2131231215;

	public static int media3_icon_playback_speed_1_2 = 2131231216;

	public static int media3_icon_playback_speed_1_5 = 2131231217;

	public static int media3_icon_playback_speed_1_8 = 2131231218;

	public static int media3_icon_playback_speed_2_0 = 2131231219;

	public static int media3_icon_playlist_add = 2131231220;

	public static int media3_icon_playlist_remove = 2131231221;

	public static int media3_icon_plus = 2131231222;

	public static int media3_icon_plus_circle_filled = 2131231223;

	public static int media3_icon_plus_circle_unfilled = 2131231224;

	public static int media3_icon_previous = 2131231225;

	public static int media3_icon_quality = 2131231226;

	public static int media3_icon_queue_add = 2131231227;

	public static int media3_icon_queue_next = 2131231228;

	public static int media3_icon_queue_remove = 2131231229;

	public static int media3_icon_radio = 2131231230;

	public static int media3_icon_repeat_all = 2131231231;

	public static int media3_icon_repeat_off = 2131231232;

	public static int media3_icon_repeat_one = 2131231233;

	public static int media3_icon_rewind = 2131231234;

	public static int media3_icon_settings = 2131231235;

	public static int media3_icon_share = 2131231236;

	public static int media3_icon_shuffle_off = 2131231237;

	public static int media3_icon_shuffle_on = 2131231238;

	public static int media3_icon_shuffle_star = 2131231239;

	public static int media3_icon_signal = 2131231240;

	/**
	 * The bare name media3_icon_skip_back comes first and holds 2131231241. Its four suffixed
	 * forms follow in text order rather than numeric order.
	 */
	public static int media3_icon_skip_back = 2131231241;

	public static int media3_icon_skip_back_10 = 2131231242;

	public static int media3_icon_skip_back_15 = 2131231243;

	public static int media3_icon_skip_back_30 = 2131231244;

	/**
	 * The suffix 5 sorts after 10, 15 and 30 because the first characters compared are '1', '1',
	 * '3' and '5'. So this entry holds 2131231245, one past media3_icon_skip_back_30 at
	 * 2131231244.
	 */
	public static int media3_icon_skip_back_5 = 2131231245;

	public static int media3_icon_skip_forward = 2131231246;

	public static int media3_icon_skip_forward_10 = 2131231247;

	public static int media3_icon_skip_forward_15 = 2131231248;

	public static int media3_icon_skip_forward_30 = 2131231249;

	/**
	 * The same text ordering applies to the forward group: _5 comes last among the
	 * media3_icon_skip_forward_ entries, at position 477, value 2131231250.
	 */
	public static int media3_icon_skip_forward_5 = 2131231250;

	public static int media3_icon_star_filled = 2131231251;

	public static int media3_icon_star_unfilled = 2131231252;

	public static int media3_icon_stop = 2131231253;

	public static int media3_icon_subtitles = 2131231254;

	public static int media3_icon_subtitles_off = 2131231255;

	public static int media3_icon_sync = 2131231256;

	public static int media3_icon_thumb_down_filled = 2131231257;

	public static int media3_icon_thumb_down_unfilled = 2131231258;

	public static int media3_icon_thumb_up_filled = 2131231259;

	public static int media3_icon_thumb_up_unfilled = 2131231260;

	public static int media3_icon_volume_down = 2131231261;

	public static int media3_icon_volume_off = 2131231262;

	public static int media3_icon_volume_up = 2131231263;

	/**
	 * This entry follows all media3_icon_ names because at the eighth character 'n' sorts after
	 * 'i'. It is the last media3_ entry, at 2131231264.
	 */
	public static int media3_notification_small_icon = 2131231264;

	/**
	 * This name comes after every media3_ name because at the sixth character the digit 3, code
	 * 51, is smaller than the underscore, code 95. It holds 2131231265.
	 */
	public static int media_session_service_notification_ic_music_note = 2131231265;

	/**
	 * mtrl_ names follow media_ ones because 't' comes after 'e' at the second character. This
	 * first mtrl_ entry at position 493 holds 2131231266.
	 */
	public static int mtrl_bottomsheet_drag_handle = 2131231266;

	public static int mtrl_checkbox_button = 2131231267;

	public static int mtrl_checkbox_button_checked_unchecked = 2131231268;

	public static int mtrl_checkbox_button_icon = 2131231269;

	public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131231270;

	public static int mtrl_checkbox_button_icon_checked_unchecked = 2131231271;

	public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131231272;

	public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231273;

	public static int mtrl_checkbox_button_icon_unchecked_checked = 2131231274;

	public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231275;

	public static int mtrl_checkbox_button_unchecked_checked = 2131231276;

	public static int mtrl_dialog_background = 2131231277;

	public static int mtrl_dropdown_arrow = 2131231278;

	public static int mtrl_ic_arrow_drop_down = 2131231279;

	public static int mtrl_ic_arrow_drop_up = 2131231280;

	public static int mtrl_ic_cancel = 2131231281;

	public static int mtrl_ic_check_mark = 2131231282;

	public static int mtrl_ic_checkbox_checked = 2131231283;

	public static int mtrl_ic_checkbox_unchecked = 2131231284;

	public static int mtrl_ic_error = 2131231285;

	public static int mtrl_ic_indeterminate = 2131231286;

	public static int mtrl_navigation_bar_item_background = 2131231287;

	public static int mtrl_popupmenu_background = 2131231288;

	public static int mtrl_popupmenu_background_overlay = 2131231289;

	/**
	 * The mtrl_switch_thumb entries list each state name before its longer forms, for example
	 * checked, then checked_pressed, then checked_unchecked, because a prefix sorts first and 'p'
	 * precedes 'u'. The ten entries take 2131231290 through 2131231299.
	 */
	public static int mtrl_switch_thumb = 2131231290;

	public static int mtrl_switch_thumb_checked = 2131231291;

	public static int mtrl_switch_thumb_checked_pressed = 2131231292;

	public static int mtrl_switch_thumb_checked_unchecked = 2131231293;

	public static int mtrl_switch_thumb_pressed = 2131231294;

	public static int mtrl_switch_thumb_pressed_checked = 2131231295;

	public static int mtrl_switch_thumb_pressed_unchecked = 2131231296;

	public static int mtrl_switch_thumb_unchecked = 2131231297;

	public static int mtrl_switch_thumb_unchecked_checked = 2131231298;

	public static int mtrl_switch_thumb_unchecked_pressed = 2131231299;

	public static int mtrl_switch_track = 2131231300;

	public static int mtrl_switch_track_decoration = 2131231301;

	public static int mtrl_tabs_default_indicator = 2131231302;

	/**
	 * Subtracting the first value from any entry gives its position. Here 2131231303 - 2131230773
	 * = 530, which matches the 530 entries listed above this one.
	 */
	public static int navigation_empty_icon = 2131231303;

	public static int news_horizontal_logo = 2131231304;

	public static int news_logo_lollipop = 2131231305;

	public static int notification_action_background = 2131231306;

	/**
	 * The notification_bg entries order as bg, bg_low, bg_low_normal, bg_low_pressed, bg_normal,
	 * bg_normal_pressed. Each shorter name precedes its extensions and 'l' precedes 'n', so they
	 * hold 2131231307 to 2131231312.
	 */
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

	public static int preference_list_divider_material = 2131231319;

	public static int rounded_bottom_sheet_background = 2131231320;

	public static int rounded_layout = 2131231321;

	public static int selected_dot = 2131231322;

	/**
	 * small_content_card_error and small_content_card_placeholder follow selected_dot because 'm'
	 * comes after 'e' at the second character. They hold 2131231323 and 2131231324.
	 */
	public static int small_content_card_error = 2131231323;

	public static int small_content_card_placeholder = 2131231324;

	public static int snackbar_background = 2131231325;

	public static int stormy_reef = 2131231326;

	public static int swipe = 2131231327;

	public static int swipe_hand = 2131231328;

	public static int teaser_thumbnail_error_placeholder = 2131231329;

	public static int teaser_thumbnail_loading_placeholder = 2131231330;

	/**
	 * test_border_drawable sits at position 558, so its value is 2131230773 + 558 = 2131231331.
	 * test_level_drawable follows it at 2131231332 because 'b' precedes 'l'.
	 */
	public static int test_border_drawable = 2131231331;

	public static int test_level_drawable = 2131231332;

	public static int tooltip_frame_dark = 2131231333;

	/**
	 * This is the last and largest value, 2131231334, at position 561, so the table holds 562
	 * entries. It lies 16252313 below Integer.MAX_VALUE, 2147483647, so every value is a positive
	 * int.
	 */
	public static int tooltip_frame_light = 2131231334;
}

/*
 * Maps 986 names to distinct int values, one public static field per name, with no methods and no
 * logic of its own. The first field holds 2131951616 and each later field holds one more than the
 * field above it, ending at 2131952601, so a field's value is 2131951616 plus its zero-based
 * position in the listing. Names run in character-code order, case-sensitive, and that order alone
 * decides each position and therefore each value. Callers read the fields by name through the
 * class; the fields are the only shared state, and no call order is needed because the JVM assigns
 * all of them when the class is first used.
 */
package app.resources;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so the compiler supplies
 * a public no-argument one, but an instance carries no state, and every read goes to the same
 * static fields whether it is written through the class name or through an instance. The fields
 * are static but not final, so they are not constant variables: javac does not copy their values
 * into the class files of code that reads them, and they cannot serve as switch case labels or
 * annotation element values. Each read fetches the field's current value at run time. Because they
 * are public, any class can assign one, and every later reader sees that assignment.
 */
public final class StringResources {
  /**
   * First entry, at position 0, which fixes the base of the whole numbering at 2131951616. Any
   * field k places below this one holds 2131951616 + k; for example abc_capital_off is 9 places
   * down and holds 2131951625. The JVM assigns all the fields in textual order, in one pass, the
   * first time any of them is read. None of the values is 0, so a 0 can never be mistaken for one
   * of these entries.
   */
  public static int a11y_image_prefix = 2131951616;

  public static int a11y_show_control = 2131951617;

  public static int abc_action_bar_home_description = 2131951618;

  public static int abc_action_bar_up_description = 2131951619;

  public static int abc_action_menu_overflow_description = 2131951620;

  public static int abc_action_mode_done = 2131951621;

  public static int abc_activity_chooser_view_see_all = 2131951622;

  /**
   * Listed after abc_activity_chooser_view_see_all because the two names agree up to
   * "abc_activity" and then compare '_' (code 95) with 'c' (code 99). The smaller code wins, so
   * see_all takes 2131951622 and this entry takes 2131951623. The same rule, underscore before any
   * lowercase letter, settles many neighbouring pairs further down.
   */
  public static int abc_activitychooserview_choose_application = 2131951623;

  public static int abc_breaking_news_heading = 2131951624;

  /**
   * This entry and the one after it form an off/on pair that happens to sit side by side. The
   * first letter that differs is 'f' versus 'n', so off comes first and on is off plus one:
   * 2131951625 and 2131951626. That adjacency follows from spelling alone, and the bare off and on
   * entries further down are not adjacent.
   */
  public static int abc_capital_off = 2131951625;

  public static int abc_capital_on = 2131951626;

  public static int abc_logo_shared_transition = 2131951627;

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
   * The acc_ run spans 16 entries, from 2131951647 here to 2131951662 on acc_weather. A test for
   * whether a value falls in this run has to use those two bounds as they stand. An entry inserted
   * anywhere above raises both bounds by one.
   */
  public static int acc_audio_playing = 2131951647;

  public static int acc_close_player_button = 2131951648;

  public static int acc_closed_captions = 2131951649;

  public static int acc_closed_captions_disabled = 2131951650;

  public static int acc_closed_captions_enabled = 2131951651;

  public static int acc_duration = 2131951652;

  public static int acc_elapsed = 2131951653;

  public static int acc_pause_button = 2131951654;

  public static int acc_play_button = 2131951655;

  public static int acc_player_progress = 2131951656;

  public static int acc_progress_bar = 2131951657;

  public static int acc_share = 2131951658;

  public static int acc_stop_button = 2131951659;

  public static int acc_topic_header = 2131951660;

  public static int acc_utility_edit_home_button = 2131951661;

  /**
   * The last acc_ entry comes before the first accessibility_ entry because after "acc" the names
   * compare '_' (95) with 'e' (101). The two runs therefore sit back to back and do not
   * interleave. acc_weather is at position 46 and holds 2131951662, so accessibility_article at
   * position 47 holds 2131951663.
   */
  public static int acc_weather = 2131951662;

  public static int accessibility_article = 2131951663;

  public static int accessibility_button_suffix = 2131951664;

  public static int accessibility_clear_search = 2131951665;

  public static int accessibility_header_suffix = 2131951666;

  public static int accessibility_label_view = 2131951667;

  public static int accessibility_loading_spinner = 2131951668;

  public static int accessibility_mandatory_selected = 2131951669;

  public static int accessibility_my_topics = 2131951670;

  public static int accessibility_notifications = 2131951671;

  public static int accessibility_notifications_states = 2131951672;

  public static int accessibility_onboarding = 2131951673;

  public static int accessibility_section_header = 2131951674;

  public static int accessibility_selected = 2131951675;

  public static int accessibility_topic_selected = 2131951676;

  public static int accessibility_topic_unselected = 2131951677;

  public static int accessibility_unselected = 2131951678;

  public static int accessibility_video_player = 2131951679;

  public static int accessibility_weather = 2131951680;

  public static int action_settings = 2131951681;

  public static int analytics_config_url = 2131951682;

  public static int android_device_type = 2131951683;

  /**
   * Follows android_device_type because the names first differ at '_' versus 'x', and '_' (95) is
   * the lower code. So android_device_type holds 2131951683 and this entry holds 2131951684, one
   * higher.
   */
  public static int androidx_startup = 2131951684;

  /**
   * Position 69, so the value is 2131951616 + 69 = 2131951685. appbar_scrolling_view_behavior
   * comes directly after it, because "app_" and "appb" differ at '_' (95) versus 'b' (98).
   */
  public static int app_name = 2131951685;

  public static int appbar_scrolling_view_behavior = 2131951686;

  public static int appwidget_acc_double_tap = 2131951687;

  public static int appwidget_acc_home = 2131951688;

  public static int appwidget_acc_refresh = 2131951689;

  public static int appwidget_acc_title = 2131951690;

  public static int appwidget_empty = 2131951691;

  public static int appwidget_error = 2131951692;

  public static int appwidget_no_network = 2131951693;

  public static int appwidget_refresh = 2131951694;

  public static int appwidget_title = 2131951695;

  public static int arrow = 2131951696;

  public static int article_pager_current_page_accessibility = 2131951697;

  public static int article_saved_added = 2131951698;

  public static int article_saved_removed = 2131951699;

  public static int article_sheet_add_saved = 2131951700;

  public static int article_sheet_cancel = 2131951701;

  public static int article_sheet_login_action = 2131951702;

  public static int article_sheet_login_dismiss = 2131951703;

  public static int article_sheet_login_message = 2131951704;

  public static int article_sheet_login_title = 2131951705;

  public static int article_sheet_remove_saved = 2131951706;

  public static int article_sheet_share = 2131951707;

  /**
   * A name that is a whole prefix of another always sorts first. Here show_less (2131951708) is
   * followed at once by show_less_subtitle (2131951709), and only then by show_more (2131951710)
   * and show_more_subtitle (2131951711). Each subtitle entry is therefore its shorter partner plus
   * one, as long as no name falls between them alphabetically.
   */
  public static int article_sheet_show_less = 2131951708;

  public static int article_sheet_show_less_subtitle = 2131951709;

  public static int article_sheet_show_more = 2131951710;

  public static int article_sheet_show_more_subtitle = 2131951711;

  public static int article_sheet_story_added_to_saved = 2131951712;

  public static int article_sheet_story_removed_from_saved = 2131951713;

  public static int article_sheet_subtitle = 2131951714;

  public static int article_sheet_title = 2131951715;

  public static int article_sheet_undone = 2131951716;

  public static int article_top_app_bar_back_button_content_description = 2131951717;

  /**
   * Three entries share this prefix: checked 2131951718, unchecked 2131951719 and updating
   * 2131951720. Their numeric order is their spelling order, decided by "unc" before "upd" because
   * 'n' < 'p'. It does not follow any order of states that the words might suggest, so deriving
   * one of these values from a state index by addition would only match by coincidence.
   */
  public static int async_toggleable_checked = 2131951718;

  public static int async_toggleable_unchecked = 2131951719;

  public static int async_toggleable_updating = 2131951720;

  public static int aurora_api_key = 2131951721;

  public static int aurora_hostname = 2131951722;

  public static int australia_votes = 2131951723;

  public static int back = 2131951724;

  public static int back_btn_txt = 2131951725;

  public static int bottom_sheet_behavior = 2131951726;

  public static int bottomsheet_action_collapse = 2131951727;

  public static int bottomsheet_action_expand = 2131951728;

  public static int bottomsheet_action_expand_halfway = 2131951729;

  public static int bottomsheet_drag_handle_clicked = 2131951730;

  public static int bottomsheet_drag_handle_content_description = 2131951731;

  public static int breaking = 2131951732;

  public static int breaking_news_appbar_title = 2131951733;

  public static int breaking_news_back_button = 2131951734;

  public static int breaking_news_dialog_message = 2131951735;

  public static int breaking_news_dialog_title = 2131951736;

  public static int breaking_news_enabled_button = 2131951737;

  public static int breaking_news_location_title = 2131951738;

  public static int browse_live_streams = 2131951739;

  public static int browse_more_abc = 2131951740;

  public static int browse_topics = 2131951741;

  public static int call_notification_answer_action = 2131951742;

  public static int call_notification_answer_video_action = 2131951743;

  public static int call_notification_decline_action = 2131951744;

  public static int call_notification_hang_up_action = 2131951745;

  public static int call_notification_incoming_text = 2131951746;

  public static int call_notification_ongoing_text = 2131951747;

  public static int call_notification_screening_text = 2131951748;

  public static int card_content_descriptor = 2131951749;

  public static int change = 2131951750;

  public static int change_breaking_news_location = 2131951751;

  public static int character_counter_content_description = 2131951752;

  public static int character_counter_overflowed_content_description = 2131951753;

  public static int character_counter_pattern = 2131951754;

  public static int checked = 2131951755;

  public static int clear_text_end_icon_content_description = 2131951756;

  public static int close = 2131951757;

  public static int close_drawer = 2131951758;

  public static int close_sheet = 2131951759;

  public static int com_google_firebase_crashlytics_mapping_file_id = 2131951760;

  public static int common_google_play_services_enable_button = 2131951761;

  public static int common_google_play_services_enable_text = 2131951762;

  public static int common_google_play_services_enable_title = 2131951763;

  public static int common_google_play_services_install_button = 2131951764;

  public static int common_google_play_services_install_text = 2131951765;

  public static int common_google_play_services_install_title = 2131951766;

  public static int common_google_play_services_notification_channel_name = 2131951767;

  public static int common_google_play_services_notification_ticker = 2131951768;

  public static int common_google_play_services_unknown_issue = 2131951769;

  public static int common_google_play_services_unsupported_text = 2131951770;

  public static int common_google_play_services_update_button = 2131951771;

  public static int common_google_play_services_update_text = 2131951772;

  public static int common_google_play_services_update_title = 2131951773;

  public static int common_google_play_services_updating_text = 2131951774;

  public static int common_google_play_services_wear_update_text = 2131951775;

  public static int common_open_on_phone = 2131951776;

  public static int common_signin_button_text = 2131951777;

  public static int common_signin_button_text_long = 2131951778;

  public static int content_desc_change = 2131951779;

  public static int content_desc_close_icon = 2131951780;

  public static int content_desc_edit = 2131951781;

  public static int content_desc_share_icon = 2131951782;

  public static int copy = 2131951783;

  public static int copy_toast_msg = 2131951784;

  public static int dark_theme = 2131951785;

  public static int dark_theme_description = 2131951786;

  public static int dark_theme_dialog_done_button_text = 2131951787;

  /**
   * The failure entry sorts ahead of all 34 subscribe and unsubscribe entries because "f" < "s" at
   * the first letter that differs. It takes 2131951788, and the 17 subscribe entries follow from
   * 2131951789.
   */
  public static int deeplink_action_failure = 2131951788;

  /**
   * The subscribe and unsubscribe runs list the same 17 suffixes in the same order. A suffix's
   * unsubscribe entry is therefore exactly 17 above its subscribe entry: act goes from 2131951789
   * to 2131951806, and worldnews from 2131951805 to 2131951822. Adding an 18th suffix to both runs
   * changes that gap to 18 and pushes every later value up by 2.
   */
  public static int deeplink_action_subscribe_act_success = 2131951789;

  public static int deeplink_action_subscribe_arts_success = 2131951790;

  public static int deeplink_action_subscribe_business_success = 2131951791;

  public static int deeplink_action_subscribe_editorschoice_success = 2131951792;

  public static int deeplink_action_subscribe_national_success = 2131951793;

  public static int deeplink_action_subscribe_nsw_success = 2131951794;

  public static int deeplink_action_subscribe_nt_success = 2131951795;

  public static int deeplink_action_subscribe_politics_success = 2131951796;

  public static int deeplink_action_subscribe_qld_success = 2131951797;

  public static int deeplink_action_subscribe_sa_success = 2131951798;

  public static int deeplink_action_subscribe_sport_success = 2131951799;

  public static int deeplink_action_subscribe_tas_success = 2131951800;

  public static int deeplink_action_subscribe_topheadlines_success = 2131951801;

  public static int deeplink_action_subscribe_uspolitics_success = 2131951802;

  public static int deeplink_action_subscribe_vic_success = 2131951803;

  public static int deeplink_action_subscribe_wa_success = 2131951804;

  public static int deeplink_action_subscribe_worldnews_success = 2131951805;

  public static int deeplink_action_unsubscribe_act_success = 2131951806;

  public static int deeplink_action_unsubscribe_arts_success = 2131951807;

  public static int deeplink_action_unsubscribe_business_success = 2131951808;

  public static int deeplink_action_unsubscribe_editorschoice_success = 2131951809;

  public static int deeplink_action_unsubscribe_national_success = 2131951810;

  public static int deeplink_action_unsubscribe_nsw_success = 2131951811;

  public static int deeplink_action_unsubscribe_nt_success = 2131951812;

  public static int deeplink_action_unsubscribe_politics_success = 2131951813;

  public static int deeplink_action_unsubscribe_qld_success = 2131951814;

  public static int deeplink_action_unsubscribe_sa_success = 2131951815;

  public static int deeplink_action_unsubscribe_sport_success = 2131951816;

  public static int deeplink_action_unsubscribe_tas_success = 2131951817;

  public static int deeplink_action_unsubscribe_topheadlines_success = 2131951818;

  public static int deeplink_action_unsubscribe_uspolitics_success = 2131951819;

  public static int deeplink_action_unsubscribe_vic_success = 2131951820;

  public static int deeplink_action_unsubscribe_wa_success = 2131951821;

  public static int deeplink_action_unsubscribe_worldnews_success = 2131951822;

  /**
   * Comes after every deeplink_ entry because "dee" and "def" differ at 'e' versus 'f'. Its
   * position is 207, so its value is 2131951616 + 207 = 2131951823.
   */
  public static int default_error_message = 2131951823;

  public static int default_notification_channel_name = 2131951824;

  public static int default_popup_window_title = 2131951825;

  public static int default_web_client_id = 2131951826;

  public static int dest_title = 2131951827;

  public static int device_type = 2131951828;

  public static int dismiss_btn_text = 2131951829;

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

  public static int duration_minutes_and_seconds_formatted = 2131951840;

  public static int duration_shorthand_minutes = 2131951841;

  public static int duration_shorthand_seconds = 2131951842;

  public static int edit = 2131951843;

  public static int email_text = 2131951844;

  /**
   * Mixed-case name. In character-code order uppercase letters (65 to 90) rank below '_' (95), and
   * '_' ranks below lowercase letters (97 to 122). Here the capital letters never decide anything,
   * because the name is already placed by its third character: 'p' after 'a' in email_text, and
   * 'm' before 'n' in enable_notifications_button_text. It holds 2131951845.
   */
  public static int emptyPlaceholderStringResource = 2131951845;

  public static int enable_notifications_button_text = 2131951846;

  /**
   * The three autoplay entries run all 2131951847, none 2131951848, wifi 2131951849. That is pure
   * alphabetical order, so a numeric comparison of these values only says which word is spelled
   * first.
   */
  public static int enum_video_autoplay_all = 2131951847;

  public static int enum_video_autoplay_none = 2131951848;

  public static int enum_video_autoplay_wifi = 2131951849;

  /**
   * The quality entries follow spelling too: auto 2131951850, high 2131951851, low 2131951852,
   * medium 2131951853. High is numerically below both low and medium, so comparing these values
   * cannot rank the levels their names describe.
   */
  public static int enum_video_quality_auto = 2131951850;

  public static int enum_video_quality_high = 2131951851;

  public static int enum_video_quality_low = 2131951852;

  public static int enum_video_quality_medium = 2131951853;

  public static int error_a11y_label = 2131951854;

  public static int error_content_not_available_offline = 2131951855;

  public static int error_geo_loc_outside_aus_msg = 2131951856;

  public static int error_icon_content_description = 2131951857;

  public static int error_loading_content = 2131951858;

  public static int error_login_failed = 2131951859;

  /**
   * Opens a run of 17 error_message_ entries, from 2131951860 here to 2131951876 on
   * skip_limit_reached (17 = 2131951876 − 2131951860 + 1). With the listing as it is, a value v
   * belongs to this run exactly when 2131951860 ≤ v ≤ 2131951876. Any insertion above moves both
   * bounds.
   */
  public static int error_message_authentication_expired = 2131951860;

  public static int error_message_bad_value = 2131951861;

  public static int error_message_concurrent_stream_limit = 2131951862;

  public static int error_message_content_already_playing = 2131951863;

  public static int error_message_disconnected = 2131951864;

  public static int error_message_end_of_playlist = 2131951865;

  public static int error_message_fallback = 2131951866;

  public static int error_message_info_cancelled = 2131951867;

  public static int error_message_invalid_state = 2131951868;

  public static int error_message_io = 2131951869;

  public static int error_message_not_available_in_region = 2131951870;

  public static int error_message_not_supported = 2131951871;

  public static int error_message_parental_control_restricted = 2131951872;

  public static int error_message_permission_denied = 2131951873;

  public static int error_message_premium_account_required = 2131951874;

  public static int error_message_setup_required = 2131951875;

  public static int error_message_skip_limit_reached = 2131951876;

  public static int error_no_internet_msg = 2131951877;

  public static int error_not_available_offline = 2131951878;

  public static int error_something_went_wrong_msg = 2131951879;

  public static int error_web_view_load = 2131951880;

  /**
   * First of 52 consecutive exo_ entries, running from 2131951881 here to 2131951932 on
   * exo_track_unknown_name (2131951932 − 2131951881 + 1 = 52). Two neighbouring pairs inside it
   * show the ordering rules at work. fullscreen_enter and fullscreen_exit differ at 'n' versus
   * 'x', giving 2131951885 and 2131951886. play_description comes before playback_speed because
   * '_' is lower than 'b'.
   */
  public static int exo_controls_cc_disabled_description = 2131951881;

  public static int exo_controls_cc_enabled_description = 2131951882;

  public static int exo_controls_custom_playback_speed = 2131951883;

  public static int exo_controls_fastforward_description = 2131951884;

  public static int exo_controls_fullscreen_enter_description = 2131951885;

  public static int exo_controls_fullscreen_exit_description = 2131951886;

  public static int exo_controls_hide = 2131951887;

  public static int exo_controls_next_description = 2131951888;

  public static int exo_controls_overflow_hide_description = 2131951889;

  public static int exo_controls_overflow_show_description = 2131951890;

  public static int exo_controls_pause_description = 2131951891;

  public static int exo_controls_play_description = 2131951892;

  public static int exo_controls_playback_speed = 2131951893;

  public static int exo_controls_previous_description = 2131951894;

  public static int exo_controls_repeat_all_description = 2131951895;

  public static int exo_controls_repeat_off_description = 2131951896;

  public static int exo_controls_repeat_one_description = 2131951897;

  public static int exo_controls_rewind_description = 2131951898;

  public static int exo_controls_seek_bar_description = 2131951899;

  public static int exo_controls_settings_description = 2131951900;

  public static int exo_controls_show = 2131951901;

  public static int exo_controls_shuffle_off_description = 2131951902;

  public static int exo_controls_shuffle_on_description = 2131951903;

  public static int exo_controls_stop_description = 2131951904;

  public static int exo_controls_time_placeholder = 2131951905;

  public static int exo_controls_vr_description = 2131951906;

  public static int exo_download_completed = 2131951907;

  public static int exo_download_description = 2131951908;

  public static int exo_download_downloading = 2131951909;

  public static int exo_download_failed = 2131951910;

  public static int exo_download_notification_channel_name = 2131951911;

  public static int exo_download_paused = 2131951912;

  public static int exo_download_paused_for_network = 2131951913;

  public static int exo_download_paused_for_wifi = 2131951914;

  public static int exo_download_removing = 2131951915;

  public static int exo_item_list = 2131951916;

  public static int exo_track_bitrate = 2131951917;

  public static int exo_track_mono = 2131951918;

  public static int exo_track_resolution = 2131951919;

  public static int exo_track_role_alternate = 2131951920;

  public static int exo_track_role_closed_captions = 2131951921;

  public static int exo_track_role_commentary = 2131951922;

  public static int exo_track_role_supplementary = 2131951923;

  public static int exo_track_selection_auto = 2131951924;

  public static int exo_track_selection_none = 2131951925;

  public static int exo_track_selection_title_audio = 2131951926;

  public static int exo_track_stereo = 2131951927;

  /**
   * Digits (48 to 57) rank below letters, and the bare name sorts before any longer name it is a
   * prefix of. That gives surround 2131951928, surround_5_point_1 2131951929 and
   * surround_7_point_1 2131951930, with '5' placed before '7' by its lower code.
   */
  public static int exo_track_surround = 2131951928;

  public static int exo_track_surround_5_point_1 = 2131951929;

  public static int exo_track_surround_7_point_1 = 2131951930;

  public static int exo_track_unknown = 2131951931;

  public static int exo_track_unknown_name = 2131951932;

  public static int expand_button_title = 2131951933;

  public static int exposed_dropdown_menu_content_description = 2131951934;

  public static int fab_transformation_scrim_behavior = 2131951935;

  public static int fab_transformation_sheet_behavior = 2131951936;

  public static int fallback_menu_item_copy_link = 2131951937;

  public static int fallback_menu_item_open_in_browser = 2131951938;

  public static int fallback_menu_item_share_link = 2131951939;

  public static int fcm_fallback_notification_channel_label = 2131951940;

  public static int feature_teaser_listen_on_click_label = 2131951941;

  public static int feature_teaser_read_on_click_label = 2131951942;

  public static int feature_teaser_watch_on_click_label = 2131951943;

  public static int feature_toggle_dynamictopics = 2131951944;

  public static int feed_animation_title = 2131951945;

  public static int feedback_email = 2131951946;

  public static int feedback_subject = 2131951947;

  public static int find_location = 2131951948;

  public static int firebase_database_url = 2131951949;

  public static int footer_description = 2131951950;

  public static int futurenews_bottom_nav_item_for_you = 2131951951;

  public static int futurenews_bottom_nav_item_home = 2131951952;

  public static int futurenews_bottom_nav_item_just_in = 2131951953;

  public static int futurenews_bottom_nav_item_topics = 2131951954;

  public static int futurenews_cta_future_hide = 2131951955;

  public static int futurenews_cta_future_hide_action = 2131951956;

  public static int futurenews_cta_future_show = 2131951957;

  public static int futurenews_cta_future_show_action = 2131951958;

  public static int futurenews_no_internet_connection_message = 2131951959;

  /**
   * Contains uppercase letters, but its place is fixed by "gc" against "ge" in the next name, so
   * the capitals play no part. Its position is 344, which gives 2131951616 + 344 = 2131951960.
   */
  public static int gcm_defaultSenderId = 2131951960;

  public static int geocheck_baseurl = 2131951961;

  public static int get_notifications_button_negative = 2131951962;

  public static int get_notifications_button_text = 2131951963;

  public static int get_notifications_desc = 2131951964;

  public static int get_notifications_hint = 2131951965;

  public static int get_notifications_title = 2131951966;

  public static int google_api_key = 2131951967;

  public static int google_app_id = 2131951968;

  public static int google_crash_reporting_api_key = 2131951969;

  public static int google_storage_bucket = 2131951970;

  public static int has_notifications_button_text = 2131951971;

  public static int has_notifications_desc = 2131951972;

  public static int has_notifications_hint = 2131951973;

  public static int has_notifications_title = 2131951974;

  public static int hello_world = 2131951975;

  public static int hide_bottom_view_on_scroll_behavior = 2131951976;

  public static int https_profile_scheme = 2131951977;

  public static int icon_content_description = 2131951978;

  public static int identity_pool_id = 2131951979;

  public static int image_alt_text_generic_with_title = 2131951980;

  public static int image_alt_text_loading = 2131951981;

  public static int in_progress = 2131951982;

  public static int indeterminate = 2131951983;

  public static int item_view_role_description = 2131951984;

  public static int label_live = 2131951985;

  public static int label_replay = 2131951986;

  public static int label_watch = 2131951987;

  public static int local_news_appbar_title = 2131951988;

  public static int local_news_back_button = 2131951989;

  public static int local_news_dialog_message = 2131951990;

  public static int local_news_dialog_title = 2131951991;

  public static int local_news_enabled_button = 2131951992;

  public static int local_news_placeholder_button_no_news = 2131951993;

  public static int local_news_placeholder_heading_content = 2131951994;

  public static int local_news_placeholder_heading_no_news = 2131951995;

  public static int local_news_placeholder_icon_content_description = 2131951996;

  public static int locator_baseurl = 2131951997;

  public static int locator_key = 2131951998;

  public static int login = 2131951999;

  public static int login_message = 2131952000;

  /**
   * The 16 m3_ entries, from 2131952001 here to 2131952016, all come before the first m3c_ entry
   * at 2131952017. After "m3" the names compare '_' (95) with 'c' (99). The m3c_ run in turn ends
   * before main_top_bar_search_placeholder_text, because the digit '3' ranks below 'a'.
   */
  public static int m3_exceed_max_badge_text_suffix = 2131952001;

  public static int m3_ref_typeface_brand_medium = 2131952002;

  public static int m3_ref_typeface_brand_regular = 2131952003;

  public static int m3_ref_typeface_plain_medium = 2131952004;

  public static int m3_ref_typeface_plain_regular = 2131952005;

  public static int m3_sys_motion_easing_emphasized = 2131952006;

  public static int m3_sys_motion_easing_emphasized_accelerate = 2131952007;

  public static int m3_sys_motion_easing_emphasized_decelerate = 2131952008;

  public static int m3_sys_motion_easing_emphasized_path_data = 2131952009;

  public static int m3_sys_motion_easing_legacy = 2131952010;

  public static int m3_sys_motion_easing_legacy_accelerate = 2131952011;

  public static int m3_sys_motion_easing_legacy_decelerate = 2131952012;

  public static int m3_sys_motion_easing_linear = 2131952013;

  public static int m3_sys_motion_easing_standard = 2131952014;

  public static int m3_sys_motion_easing_standard_accelerate = 2131952015;

  public static int m3_sys_motion_easing_standard_decelerate = 2131952016;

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

  /**
   * End and start entries in a range are not next to each other. end_headline holds 2131952048 and
   * start_headline 2131952051, with the two scroll entries at 2131952049 and 2131952050 between
   * them. Because 'e' < 's', every end-named entry in these range groups sits below its
   * start-named partner. For example, material_slider_range_end is 2131952088 and
   * material_slider_range_start is 2131952089.
   */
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
   * The am entry (2131952059) and the pm entry (2131952070) are 11 apart, because the hour, minute
   * and period_toggle names sort between "am" and "pm". A pm value cannot be found by adding 1 to
   * the am value.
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

  public static int manage_account = 2131952074;

  public static int manage_account_message = 2131952075;

  public static int material_clock_display_divider = 2131952076;

  public static int material_clock_toggle_content_description = 2131952077;

  /**
   * The digit '2' (50) ranks below 's' (115), so hour_24h_suffix gets 2131952078, ahead of
   * hour_selection at 2131952079 and hour_suffix at 2131952080. Within the last two, "sel" and
   * "suf" differ at 'e' versus 'u'.
   */
  public static int material_hour_24h_suffix = 2131952078;

  public static int material_hour_selection = 2131952079;

  public static int material_hour_suffix = 2131952080;

  public static int material_minute_selection = 2131952081;

  public static int material_minute_suffix = 2131952082;

  public static int material_motion_easing_accelerated = 2131952083;

  public static int material_motion_easing_decelerated = 2131952084;

  public static int material_motion_easing_emphasized = 2131952085;

  public static int material_motion_easing_linear = 2131952086;

  public static int material_motion_easing_standard = 2131952087;

  public static int material_slider_range_end = 2131952088;

  public static int material_slider_range_start = 2131952089;

  public static int material_slider_value = 2131952090;

  public static int material_timepicker_am = 2131952091;

  public static int material_timepicker_clock_mode_description = 2131952092;

  public static int material_timepicker_hour = 2131952093;

  public static int material_timepicker_minute = 2131952094;

  public static int material_timepicker_pm = 2131952095;

  public static int material_timepicker_select_time = 2131952096;

  public static int material_timepicker_text_input_mode_description = 2131952097;

  public static int media3_controls_pause_description = 2131952098;

  public static int media3_controls_play_description = 2131952099;

  public static int media3_controls_seek_back_description = 2131952100;

  public static int media3_controls_seek_forward_description = 2131952101;

  public static int media3_controls_seek_to_next_description = 2131952102;

  public static int media3_controls_seek_to_previous_description = 2131952103;

  public static int menu_add = 2131952104;

  public static int menu_browse = 2131952105;

  public static int menu_election_2022 = 2131952106;

  public static int menu_election_2022_accessibility = 2131952107;

  public static int menu_justin = 2131952108;

  public static int menu_live = 2131952109;

  public static int menu_my_topics = 2131952110;

  public static int menu_news = 2131952111;

  public static int menu_remove = 2131952112;

  /**
   * Four entries show how the prefix and underscore rules combine. menu_save comes first at
   * 2131952113. Then come menu_save_accessibility_saved at 2131952114 and
   * menu_save_accessibility_unsaved at 2131952115. menu_saved follows at 2131952116, because after
   * "menu_save" the next characters compare '_' (95) with 'd' (100).
   */
  public static int menu_save = 2131952113;

  public static int menu_save_accessibility_saved = 2131952114;

  public static int menu_save_accessibility_unsaved = 2131952115;

  public static int menu_saved = 2131952116;

  public static int menu_search = 2131952117;

  public static int menu_settings = 2131952118;

  public static int menu_share = 2131952119;

  public static int menu_top_stories = 2131952120;

  public static int menu_weather = 2131952121;

  /**
   * Nine mesg_ entries run without a gap from 2131952122 here to 2131952130 on
   * mesg_view_in_browser. search and set are placed by 'a' versus 't', and unable and undo by 'a'
   * versus 'd'.
   */
  public static int mesg_changed_edition = 2131952122;

  public static int mesg_navigate_to_store = 2131952123;

  public static int mesg_notifications_disabled = 2131952124;

  public static int mesg_search_error = 2131952125;

  public static int mesg_set_edition = 2131952126;

  public static int mesg_unable_to_link_to_settings = 2131952127;

  public static int mesg_undo_remove_saved = 2131952128;

  public static int mesg_updated_content = 2131952129;

  public static int mesg_view_in_browser = 2131952130;

  public static int modal_content_descriptor = 2131952131;

  public static int modal_inner_content_descriptor = 2131952132;

  public static int more_abc_get_btn = 2131952133;

  public static int more_abc_open_btn = 2131952134;

  public static int more_categories = 2131952135;

  public static int more_less_undo_description = 2131952136;

  public static int mtrl_badge_numberless_content_description = 2131952137;

  public static int mtrl_checkbox_button_icon_path_checked = 2131952138;

  public static int mtrl_checkbox_button_icon_path_group_name = 2131952139;

  public static int mtrl_checkbox_button_icon_path_indeterminate = 2131952140;

  public static int mtrl_checkbox_button_icon_path_name = 2131952141;

  public static int mtrl_checkbox_button_path_checked = 2131952142;

  public static int mtrl_checkbox_button_path_group_name = 2131952143;

  public static int mtrl_checkbox_button_path_name = 2131952144;

  public static int mtrl_checkbox_button_path_unchecked = 2131952145;

  /**
   * The three checkbox state entries run checked 2131952146, indeterminate 2131952147, unchecked
   * 2131952148. This order comes from the letters c, i and u, not from any order of the states.
   */
  public static int mtrl_checkbox_state_description_checked = 2131952146;

  public static int mtrl_checkbox_state_description_indeterminate = 2131952147;

  public static int mtrl_checkbox_state_description_unchecked = 2131952148;

  public static int mtrl_chip_close_icon_content_description = 2131952149;

  public static int mtrl_exceed_max_badge_number_content_description = 2131952150;

  public static int mtrl_exceed_max_badge_number_suffix = 2131952151;

  public static int mtrl_picker_a11y_next_month = 2131952152;

  public static int mtrl_picker_a11y_prev_month = 2131952153;

  public static int mtrl_picker_announce_current_range_selection = 2131952154;

  public static int mtrl_picker_announce_current_selection = 2131952155;

  public static int mtrl_picker_announce_current_selection_none = 2131952156;

  public static int mtrl_picker_cancel = 2131952157;

  public static int mtrl_picker_confirm = 2131952158;

  public static int mtrl_picker_date_header_selected = 2131952159;

  public static int mtrl_picker_date_header_title = 2131952160;

  public static int mtrl_picker_date_header_unselected = 2131952161;

  public static int mtrl_picker_day_of_week_column_header = 2131952162;

  public static int mtrl_picker_end_date_description = 2131952163;

  public static int mtrl_picker_invalid_format = 2131952164;

  public static int mtrl_picker_invalid_format_example = 2131952165;

  public static int mtrl_picker_invalid_format_use = 2131952166;

  public static int mtrl_picker_invalid_range = 2131952167;

  public static int mtrl_picker_navigate_to_current_year_description = 2131952168;

  public static int mtrl_picker_navigate_to_year_description = 2131952169;

  public static int mtrl_picker_out_of_range = 2131952170;

  public static int mtrl_picker_range_header_only_end_selected = 2131952171;

  public static int mtrl_picker_range_header_only_start_selected = 2131952172;

  public static int mtrl_picker_range_header_selected = 2131952173;

  public static int mtrl_picker_range_header_title = 2131952174;

  public static int mtrl_picker_range_header_unselected = 2131952175;

  public static int mtrl_picker_save = 2131952176;

  public static int mtrl_picker_start_date_description = 2131952177;

  public static int mtrl_picker_text_input_date_hint = 2131952178;

  public static int mtrl_picker_text_input_date_range_end_hint = 2131952179;

  public static int mtrl_picker_text_input_date_range_start_hint = 2131952180;

  public static int mtrl_picker_text_input_day_abbr = 2131952181;

  public static int mtrl_picker_text_input_month_abbr = 2131952182;

  public static int mtrl_picker_text_input_year_abbr = 2131952183;

  public static int mtrl_picker_today_description = 2131952184;

  public static int mtrl_picker_toggle_to_calendar_input_mode = 2131952185;

  public static int mtrl_picker_toggle_to_day_selection = 2131952186;

  public static int mtrl_picker_toggle_to_text_input_mode = 2131952187;

  public static int mtrl_picker_toggle_to_year_selection = 2131952188;

  public static int mtrl_switch_thumb_group_name = 2131952189;

  public static int mtrl_switch_thumb_path_checked = 2131952190;

  public static int mtrl_switch_thumb_path_morphing = 2131952191;

  public static int mtrl_switch_thumb_path_name = 2131952192;

  public static int mtrl_switch_thumb_path_pressed = 2131952193;

  public static int mtrl_switch_thumb_path_unchecked = 2131952194;

  public static int mtrl_switch_track_decoration_path = 2131952195;

  public static int mtrl_switch_track_path = 2131952196;

  public static int mtrl_timepicker_cancel = 2131952197;

  public static int mtrl_timepicker_confirm = 2131952198;

  public static int nav_app_bar_navigate_up_description = 2131952199;

  public static int nav_app_bar_open_drawer_description = 2131952200;

  public static int navigation_menu = 2131952201;

  public static int no_breaking_news_location = 2131952202;

  public static int no_breaking_news_yet = 2131952203;

  public static int no_stories_remaining = 2131952204;

  public static int not_selected = 2131952205;

  public static int not_set = 2131952206;

  public static int notification_channel_audio_description = 2131952207;

  public static int notification_channel_audio_name = 2131952208;

  public static int notification_channel_breaking_news_description = 2131952209;

  public static int notification_channel_breaking_news_name = 2131952210;

  public static int notification_channel_quiet_news_description = 2131952211;

  public static int notification_channel_quiet_news_name = 2131952212;

  public static int notification_save_for_later = 2131952213;

  /**
   * The entries under this prefix are not one unbroken group of short-suffix names. screen_title
   * (2131952221), state (2131952222) and state_description (2131952223) sort between sa
   * (2131952220) and tas (2131952224), and topics (2131952225) between tas and vic (2131952226).
   * So the range from 2131952214 to 2131952227 also takes in those other entries.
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

  public static int notification_title_national = 2131952228;

  public static int notifications_allow_button = 2131952229;

  public static int notifications_heading = 2131952230;

  public static int notifications_later_button = 2131952231;

  /**
   * Here off (2131952232) and on (2131952233) are adjacent. The bare off and on entries below are
   * 2131952240 and 2131952242, with ok_btn_text at 2131952241 between them, because "of" < "ok" <
   * "on". Whether an on value is the off value plus one therefore depends on which pair is used.
   */
  public static int notifications_off = 2131952232;

  public static int notifications_on = 2131952233;

  public static int notifications_permission_rationale_dialog_allow_button_text = 2131952234;

  public static int notifications_permission_rationale_dialog_cancel_button_text = 2131952235;

  public static int notifications_permission_rationale_dialog_text = 2131952236;

  public static int notifications_permission_rationale_dialog_title = 2131952237;

  public static int notifications_subheading = 2131952238;

  public static int notify_login_api = 2131952239;

  public static int off = 2131952240;

  public static int ok_btn_text = 2131952241;

  public static int on = 2131952242;

  public static int onboarding_back = 2131952243;

  public static int onboarding_complete_cta = 2131952244;

  public static int onboarding_complete_skip_title = 2131952245;

  public static int onboarding_complete_title = 2131952246;

  public static int onboarding_continue = 2131952247;

  public static int onboarding_get_started = 2131952248;

  public static int onboarding_intro_subtitle = 2131952249;

  public static int onboarding_intro_title = 2131952250;

  /**
   * Sorted case-sensitively: 'C' (67) ranks below 'b' (98), so CTA takes 2131952251, ahead of
   * bottom_sheet_title at 2131952252. If the name were all lowercase, "cta" would sort after
   * clear_content_description ('l' < 't') and before current_location_label ('t' < 'u'). The
   * resulting order would be bottom_sheet_title 2131952251, clear 2131952252, cta 2131952253, with
   * current_location_label still at 2131952254.
   */
  public static int onboarding_location_CTA = 2131952251;

  public static int onboarding_location_bottom_sheet_title = 2131952252;

  public static int onboarding_location_clear_content_description = 2131952253;

  public static int onboarding_location_current_location_label = 2131952254;

  public static int onboarding_location_input_hint = 2131952255;

  public static int onboarding_location_permission_rationale = 2131952256;

  public static int onboarding_location_text = 2131952257;

  public static int onboarding_logged_in_hello = 2131952258;

  public static int onboarding_logged_in_success = 2131952259;

  public static int onboarding_logged_out_text = 2131952260;

  public static int onboarding_login_signup = 2131952261;

  public static int onboarding_next = 2131952262;

  public static int onboarding_notifications_button_text = 2131952263;

  public static int onboarding_notifications_message = 2131952264;

  public static int onboarding_notifications_permission_rationale_dialog_allow_button_text = 2131952265;

  public static int onboarding_notifications_permission_rationale_dialog_cancel_button_text = 2131952266;

  public static int onboarding_notifications_permission_rationale_dialog_text = 2131952267;

  public static int onboarding_notifications_permission_rationale_dialog_title = 2131952268;

  public static int onboarding_privacy_policy = 2131952269;

  public static int onboarding_skip_all = 2131952270;

  public static int onboarding_your_location = 2131952271;

  public static int onward_journey_next_article = 2131952272;

  public static int onward_journey_next_article_accessibility = 2131952273;

  public static int onward_journey_previous_article = 2131952274;

  public static int onward_journey_previous_article_accessibility = 2131952275;

  public static int onward_journey_share_article = 2131952276;

  public static int onward_journey_share_article_accessibility = 2131952277;

  public static int open_article_sheet_content_description = 2131952278;

  public static int open_in_browser_button = 2131952279;

  public static int open_in_play_store_button = 2131952280;

  public static int opt_out_survey_prompt_confirm = 2131952281;

  public static int opt_out_survey_prompt_description = 2131952282;

  public static int opt_out_survey_prompt_dismiss = 2131952283;

  public static int opt_out_survey_prompt_title = 2131952284;

  public static int pagination_text = 2131952285;

  public static int password_toggle_content_description = 2131952286;

  public static int path_password_eye = 2131952287;

  public static int path_password_eye_mask_strike_through = 2131952288;

  public static int path_password_eye_mask_visible = 2131952289;

  public static int path_password_strike_through = 2131952290;

  public static int position_in_list = 2131952291;

  public static int preference_copied = 2131952292;

  /**
   * Each staging name is its plain partner plus one, because the plain name is a prefix of it:
   * api_host 2131952294 and api_host_staging 2131952295, host 2131952297 and host_staging
   * 2131952298. The api_ and plain host pairs are three apart, since cancel sorts between them.
   */
  public static int profile_api_domain = 2131952293;

  public static int profile_api_host = 2131952294;

  public static int profile_api_host_staging = 2131952295;

  public static int profile_cancel = 2131952296;

  public static int profile_host = 2131952297;

  public static int profile_host_staging = 2131952298;

  public static int profile_log_out = 2131952299;

  public static int profile_manage = 2131952300;

  public static int profile_url_location_settings = 2131952301;

  public static int profile_url_login = 2131952302;

  public static int profile_url_logout = 2131952303;

  public static int profile_url_reconsent = 2131952304;

  public static int profile_url_settings = 2131952305;

  public static int profile_url_signup = 2131952306;

  public static int project_id = 2131952307;

  public static int push_disable_alert_msg = 2131952308;

  public static int push_disable_alert_no = 2131952309;

  public static int push_disable_alert_title = 2131952310;

  public static int push_disable_alert_yes = 2131952311;

  /**
   * Numbered suffixes compare one character at a time, not by numeric value: desc_1 2131952313,
   * desc_2 2131952314, title_1 2131952315, title_2 2131952316. A name ending in desc_10 would sort
   * between desc_1 and desc_2 and move every later value up by one.
   */
  public static int push_permission_btn = 2131952312;

  public static int push_permission_desc_1 = 2131952313;

  public static int push_permission_desc_2 = 2131952314;

  public static int push_permission_title_1 = 2131952315;

  public static int push_permission_title_2 = 2131952316;

  public static int radio_banner = 2131952317;

  public static int radio_notification = 2131952318;

  public static int range_end = 2131952319;

  public static int range_start = 2131952320;

  public static int rating_initial = 2131952321;

  public static int rating_never_ask = 2131952322;

  public static int rating_no_thanks = 2131952323;

  public static int rating_not_really = 2131952324;

  public static int rating_ok = 2131952325;

  public static int rating_remind_later = 2131952326;

  public static int rating_review = 2131952327;

  public static int rating_send_feedback = 2131952328;

  public static int rating_thanks = 2131952329;

  public static int rating_thanks_content = 2131952330;

  public static int rating_thanks_remind_soon = 2131952331;

  public static int rating_yes = 2131952332;

  public static int refresh_button_text = 2131952333;

  public static int related_articles_title = 2131952334;

  public static int related_topics_title = 2131952335;

  public static int reload_button_text = 2131952336;

  public static int retry_button_text = 2131952337;

  public static int rich_media_indicator_audio_listen_to = 2131952338;

  public static int rich_media_indicator_duration = 2131952339;

  public static int rich_media_indicator_image_alt_text = 2131952340;

  public static int rich_media_indicator_video_watch = 2131952341;

  public static int saved = 2131952342;

  public static int saved_description = 2131952343;

  public static int saved_no_articles_body = 2131952344;

  public static int saved_no_articles_heading = 2131952345;

  public static int saved_screen_story_removed_snackbar_action_button_label = 2131952346;

  public static int saved_screen_story_removed_snackbar_message = 2131952347;

  public static int saved_screen_top_app_bar_title = 2131952348;

  public static int search_clear_search_description = 2131952349;

  public static int search_hint = 2131952350;

  public static int search_item_title = 2131952351;

  public static int search_menu_title = 2131952352;

  public static int search_no_results_body = 2131952353;

  public static int search_no_results_heading = 2131952354;

  public static int search_placeholder_text = 2131952355;

  public static int searchbar_scrolling_view_behavior = 2131952356;

  public static int searchview_clear_text_content_description = 2131952357;

  public static int searchview_navigation_content_description = 2131952358;

  public static int select_city_prompt = 2131952359;

  /**
   * Same digit rule as above: title_1 gets 2131952360 and title_2 gets 2131952361, because '1'
   * (49) ranks below '2' (50).
   */
  public static int select_fragment_title_1 = 2131952360;

  public static int select_fragment_title_2 = 2131952361;

  public static int select_topics_button_text = 2131952362;

  public static int select_topics_desc = 2131952363;

  public static int selectable_row_click_label = 2131952364;

  public static int selected = 2131952365;

  public static int set_button_text = 2131952366;

  public static int set_location = 2131952367;

  public static int set_up_later = 2131952368;

  public static int settings_abc_news_web_links = 2131952369;

  public static int settings_abc_news_web_links_desc = 2131952370;

  public static int settings_about = 2131952371;

  public static int settings_act_notifications = 2131952372;

  public static int settings_arts_notifications = 2131952373;

  public static int settings_arts_notifications_desc = 2131952374;

  public static int settings_breaking_news = 2131952375;

  public static int settings_breaking_news_desc = 2131952376;

  public static int settings_business_notifications = 2131952377;

  public static int settings_business_notifications_desc = 2131952378;

  public static int settings_clear_actioned_promotions = 2131952379;

  public static int settings_convert_https = 2131952380;

  public static int settings_current = 2131952381;

  public static int settings_editorschoice_notifications = 2131952382;

  public static int settings_editorschoice_notifications_desc = 2131952383;

  public static int settings_feedback = 2131952384;

  public static int settings_future_news_enable = 2131952385;

  public static int settings_future_news_enable_description = 2131952386;

  public static int settings_help_faq = 2131952387;

  /**
   * Three entries on one prefix: the bare name at 2131952388, content_description at 2131952389
   * and description at 2131952390. Between the two longer names, 'c' ranks below 'd'.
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

  public static int settings_local_news = 2131952409;

  public static int settings_my_topics = 2131952410;

  public static int settings_my_topics_help = 2131952411;

  public static int settings_name = 2131952412;

  public static int settings_notifications = 2131952413;

  public static int settings_notifications_desc = 2131952414;

  public static int settings_notifications_location_desc = 2131952415;

  public static int settings_notifications_states = 2131952416;

  public static int settings_nsw_notifications = 2131952417;

  public static int settings_nt_notifications = 2131952418;

  public static int settings_politics_notifications = 2131952419;

  public static int settings_politics_notifications_desc = 2131952420;

  public static int settings_postcode = 2131952421;

  public static int settings_privacy_policy = 2131952422;

  public static int settings_qld_notifications = 2131952423;

  public static int settings_remove_duplicates = 2131952424;

  public static int settings_sa_notifications = 2131952425;

  public static int settings_screen_title = 2131952426;

  public static int settings_selector_text = 2131952427;

  public static int settings_send_notification = 2131952428;

  public static int settings_send_notification_deep_link = 2131952429;

  public static int settings_send_notification_deep_link_dialog_title = 2131952430;

  public static int settings_send_notification_dialog_title = 2131952431;

  public static int settings_send_test_notification = 2131952432;

  public static int settings_set_location = 2131952433;

  public static int settings_sport_notifications = 2131952434;

  public static int settings_sport_notifications_desc = 2131952435;

  public static int settings_state = 2131952436;

  public static int settings_tas_notifications = 2131952437;

  public static int settings_terms = 2131952438;

  public static int settings_top_stories = 2131952439;

  public static int settings_top_stories_help = 2131952440;

  public static int settings_topheadlines_notifications = 2131952441;

  public static int settings_topheadlines_notifications_desc = 2131952442;

  public static int settings_use_custom_url_articles = 2131952443;

  public static int settings_use_custom_url_articles_title = 2131952444;

  public static int settings_uspolitics_notifications = 2131952445;

  public static int settings_uspolitics_notifications_desc = 2131952446;

  public static int settings_vic_notifications = 2131952447;

  /**
   * Descriptions do not always follow their own title. The bare video entry is 2131952448, but
   * video_description is 2131952451, with autoplay (2131952449) and autoplay_description
   * (2131952450) sorted between them because 'a' < 'd'. Quality and its description follow at
   * 2131952452 and 2131952453.
   */
  public static int settings_video = 2131952448;

  public static int settings_video_autoplay = 2131952449;

  public static int settings_video_autoplay_description = 2131952450;

  public static int settings_video_description = 2131952451;

  public static int settings_video_quality = 2131952452;

  public static int settings_video_quality_description = 2131952453;

  public static int settings_view_article = 2131952454;

  public static int settings_view_article_dialog_title = 2131952455;

  public static int settings_wa_notifications = 2131952456;

  public static int settings_weather = 2131952457;

  public static int settings_worldnews_notifications = 2131952458;

  public static int settings_worldnews_notifications_desc = 2131952459;

  public static int share_dialog_heading = 2131952460;

  public static int share_mail_body_download = 2131952461;

  public static int share_mail_body_read_full_story = 2131952462;

  public static int share_title = 2131952463;

  public static int side_sheet_accessibility_pane_title = 2131952464;

  public static int side_sheet_behavior = 2131952465;

  public static int sign_in_already_have_account = 2131952466;

  public static int sign_in_create_button = 2131952467;

  public static int sign_in_heading = 2131952468;

  public static int sign_in_login_button = 2131952469;

  public static int sign_in_login_button_already_logged_in_text = 2131952470;

  public static int sign_in_login_button_text = 2131952471;

  public static int sign_in_subheading = 2131952472;

  public static int signed_in_heading = 2131952473;

  public static int signed_in_subheading = 2131952474;

  public static int skip_step = 2131952475;

  public static int snackbar_error_loading_teasers_message = 2131952476;

  public static int snackbar_error_loading_teasers_reload_button_label = 2131952477;

  public static int snackbar_no_internet_connection_message = 2131952478;

  public static int sns_app_arn = 2131952479;

  public static int sns_national_topic = 2131952480;

  public static int sns_state_topic_ph = 2131952481;

  public static int splash_subtext = 2131952482;

  public static int status_bar_notification_info_overflow = 2131952483;

  public static int status_label_analysis = 2131952484;

  public static int status_label_analysis_by = 2131952485;

  public static int status_label_breaking = 2131952486;

  public static int status_label_live = 2131952487;

  public static int status_label_live_moment = 2131952488;

  public static int status_label_opinion = 2131952489;

  public static int stories_remaining = 2131952490;

  /**
   * Five subscription_row_ entries from 2131952491 to 2131952495: two action entries, then three
   * state entries. Within each group the order is spelling order, with subscribe before
   * unsubscribe and subscribed before unsubscribed before updating.
   */
  public static int subscription_row_action_subscribe = 2131952491;

  public static int subscription_row_action_unsubscribe = 2131952492;

  public static int subscription_row_state_subscribed = 2131952493;

  public static int subscription_row_state_unsubscribed = 2131952494;

  public static int subscription_row_state_updating = 2131952495;

  public static int summary_collapsed_preference_list = 2131952496;

  public static int switch_role = 2131952497;

  public static int tab = 2131952498;

  public static int tagmanager_preview_dialog_button = 2131952499;

  public static int tagmanager_preview_dialog_message = 2131952500;

  public static int tagmanager_preview_dialog_title = 2131952501;

  public static int teaser_loading_skeleton_content_description = 2131952502;

  public static int teaser_option_button_content_description = 2131952503;

  public static int teaser_options_bottom_sheet_description = 2131952504;

  public static int teaser_options_bottom_sheet_header_text = 2131952505;

  public static int teaser_options_cancel_item_label = 2131952506;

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

  public static int technical_support_subject = 2131952517;

  public static int template_percent = 2131952518;

  public static int text_footer_title_prefix = 2131952519;

  public static int text_listen = 2131952520;

  public static int text_listen_live = 2131952521;

  public static int text_listen_playing = 2131952522;

  public static int text_live_indicator = 2131952523;

  public static int text_watch = 2131952524;

  public static int text_watch_live = 2131952525;

  public static int text_watch_playing = 2131952526;

  public static int timestamp_accessibility_day_of_week_at = 2131952527;

  public static int timestamp_accessibility_full = 2131952528;

  public static int timestamp_accessibility_updated_day_of_week_at = 2131952529;

  public static int timestamp_accessibility_updated_full = 2131952530;

  public static int timestamp_duration_minutes_and_seconds_accessibility_format = 2131952531;

  /**
   * There is no fixed gap between a plain timestamp entry and its updated_ counterpart. just_now
   * is 2131952532 and updated_just_now is 2131952541, nine higher. yesterday_at is 2131952543 but
   * updated_yesterday_at is 2131952542, one lower, because "upd" sorts before "yes".
   */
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

  public static int title_activity_weather = 2131952544;

  public static int title_edit_topics = 2131952545;

  public static int title_settings = 2131952546;

  public static int tooltip_description = 2131952547;

  public static int tooltip_label = 2131952548;

  public static int top_app_bar_search = 2131952549;

  public static int top_app_bar_settings_button_content_description = 2131952550;

  public static int top_app_bar_settings_button_logged_in_content_description = 2131952551;

  public static int top_headlines_title = 2131952552;

  public static int top_stories_edition_title = 2131952553;

  public static int topiconboarding_accessibility_done_disabled = 2131952554;

  public static int topiconboarding_accessibility_done_enabled_multiple_topics_selected = 2131952555;

  public static int topiconboarding_accessibility_done_enabled_single_topic_selected = 2131952556;

  public static int topiconboarding_accessibility_header = 2131952557;

  public static int topiconboarding_fragment_button_text = 2131952558;

  public static int topiconboarding_fragment_title = 2131952559;

  public static int topics_added = 2131952560;

  public static int topics_removed = 2131952561;

  public static int topics_screen_loading_spinner_description = 2131952562;

  public static int undo_remove_saved_button = 2131952563;

  public static int unselected_topics_header = 2131952564;

  public static int utility_edit_home_button = 2131952565;

  public static int utility_edit_home_text = 2131952566;

  /**
   * The last off/on pair, adjacent as off 2131952567 and on 2131952568. The run comes after
   * utility_ and before video_ because '7' ranks below 'i'.
   */
  public static int v7_preference_off = 2131952567;

  public static int v7_preference_on = 2131952568;

  /**
   * After duration_remaining (2131952569), the eight mute, pause, play and unmute entries form
   * four pairs. In each pair content_description comes directly before on_click_label, because 'c'
   * < 'o'. So a control's click label is its content description plus one: mute 2131952570 and
   * 2131952571, unmute 2131952576 and 2131952577.
   */
  public static int video_player_duration_remaining_content_description = 2131952569;

  public static int video_player_mute_content_description = 2131952570;

  public static int video_player_mute_on_click_label = 2131952571;

  public static int video_player_pause_content_description = 2131952572;

  public static int video_player_pause_on_click_label = 2131952573;

  public static int video_player_play_content_description = 2131952574;

  public static int video_player_play_on_click_label = 2131952575;

  public static int video_player_unmute_content_description = 2131952576;

  public static int video_player_unmute_on_click_label = 2131952577;

  public static int warning_invalid_advertising_id = 2131952578;

  public static int weather_available_content_description = 2131952579;

  public static int weather_available_no_location_name_content_description = 2131952580;

  public static int weather_click_action_see_more = 2131952581;

  public static int weather_error_message = 2131952582;

  public static int weather_in_90_seconds = 2131952583;

  public static int weather_location_change_text = 2131952584;

  public static int weather_location_not_set_content_description = 2131952585;

  /**
   * max_temp (2131952586) comes before min_temp (2131952587) because "ma" and "mi" differ at 'a'
   * versus 'i'.
   */
  public static int weather_max_temp = 2131952586;

  public static int weather_min_temp = 2131952587;

  public static int weather_news_appbar_title = 2131952588;

  public static int weather_news_back_button = 2131952589;

  public static int weather_news_dialog_message = 2131952590;

  public static int weather_news_dialog_title = 2131952591;

  public static int weather_news_enabled_button = 2131952592;

  public static int weather_not_available_content_description = 2131952593;

  public static int weather_today_title = 2131952594;

  public static int weather_tomorrow_title = 2131952595;

  public static int web_card_default_title = 2131952596;

  public static int web_card_see_more_action = 2131952597;

  public static int welcome_explore = 2131952598;

  public static int welcome_heading = 2131952599;

  public static int welcome_subheading = 2131952600;

  /**
   * Last entry, at position 985, so 2131951616 + 985 = 2131952601. That leaves 2147483647 −
   * 2131952601 = 15531046 further values below the int maximum. Appending fields one above the
   * previous stays within int range for that many more entries before the numbering would overflow
   * into negative values.
   */
  public static int welcome_swipe = 2131952601;
}

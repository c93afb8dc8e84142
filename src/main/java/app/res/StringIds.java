/*
 * Maps string names to int identifiers, one public static field per name, read as StringIds.name;
 * the class contains no methods. Names appear in character-code order, and values rise with them
 * from 2131951618 to 2131952595. They skip many numbers, with 69 fields over a span of 978 values.
 * This range sits above the ranges of LayoutIds and ViewIds, so its values never coincide with
 * theirs, even where a name repeats.
 */
package app.res;

/**
 * The fields are static and not final, so they are not compile-time constants. They cannot label a
 * switch case, and each read returns whatever the field holds at that moment.
 */
public final class StringIds {
    /**
     * Within the abc_ group the values skip 2131951624, between
     * abc_activitychooserview_choose_application and abc_capital_off. They also skip 2131951627,
     * between abc_capital_on and abc_menu_alt_shortcut_label. A numeric range over the group is
     * therefore not a list of its fields.
     */
    public static int abc_action_bar_home_description = 2131951618;
    public static int abc_action_bar_up_description = 2131951619;
    public static int abc_action_menu_overflow_description = 2131951620;
    public static int abc_action_mode_done = 2131951621;
    public static int abc_activity_chooser_view_see_all = 2131951622;
    public static int abc_activitychooserview_choose_application = 2131951623;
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
    public static int acc_utility_edit_home_button = 2131951661;
    public static int accessibility_button_suffix = 2131951664;
    public static int accessibility_header_suffix = 2131951666;
    public static int app_name = 2131951685;
    /**
     * ViewIds also declares arrow, with the value 2131361893 against 2131951696 here. The class
     * qualifier is what selects the value, and after static-importing both classes a bare arrow is
     * ambiguous.
     */
    public static int arrow = 2131951696;
    public static int call_notification_answer_action = 2131951742;
    public static int call_notification_answer_video_action = 2131951743;
    public static int call_notification_decline_action = 2131951744;
    public static int call_notification_hang_up_action = 2131951745;
    public static int call_notification_incoming_text = 2131951746;
    public static int call_notification_ongoing_text = 2131951747;
    public static int call_notification_screening_text = 2131951748;
    public static int change = 2131951750;
    public static int content_desc_change = 2131951779;
    public static int content_desc_close_icon = 2131951780;
    public static int content_desc_edit = 2131951781;
    public static int content_desc_share_icon = 2131951782;
    public static int edit = 2131951843;
    public static int error_web_view_load = 2131951880;
    /**
     * rating_initial through rating_yes occupy 2131952321 to 2131952332 with no gaps, 12 fields
     * for 12 values, so a range check over that span matches only these fields.
     */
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
    public static int search_menu_title = 2131952352;
    public static int status_bar_notification_info_overflow = 2131952483;
    public static int text_footer_title_prefix = 2131952519;
    public static int text_listen = 2131952520;
    public static int text_watch = 2131952524;
    public static int utility_edit_home_button = 2131952565;
    public static int utility_edit_home_text = 2131952566;
    public static int weather_in_90_seconds = 2131952583;
    public static int weather_location_change_text = 2131952584;
    public static int weather_today_title = 2131952594;
    /**
     * Carries the highest value in the class, 2131952595, one above weather_today_title.
     */
    public static int weather_tomorrow_title = 2131952595;
}

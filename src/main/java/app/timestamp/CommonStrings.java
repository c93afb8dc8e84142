/*
 * Holds public static int values, one per name, with no methods that use them. Values rise
 * strictly in declaration order and the names are in alphabetical order, so a new entry keeps both
 * orders only if it is placed by name. Because the fields are not final, the compiler does not
 * inline them, and any code can reassign them at run time.
 */
package app.timestamp;

public final class CommonStrings {
    /**
     * The seven call_notification_ entries take consecutive values, 2131951742 through 2131951748.
     */
    public static int call_notification_answer_action = 2131951742;
    public static int call_notification_answer_video_action = 2131951743;
    public static int call_notification_decline_action = 2131951744;
    public static int call_notification_hang_up_action = 2131951745;
    public static int call_notification_incoming_text = 2131951746;
    public static int call_notification_ongoing_text = 2131951747;
    public static int call_notification_screening_text = 2131951748;
    /**
     * Numbers jump by ten here, from 2131951748 to 2131951758, so a value cannot be derived from a
     * field's position in the list.
     */
    public static int close_drawer = 2131951758;
    public static int close_sheet = 2131951759;
    /**
     * 2131951824 is skipped between these two entries.
     */
    public static int default_error_message = 2131951823;
    public static int default_popup_window_title = 2131951825;
    public static int dropdown_menu = 2131951839;
    /**
     * in_progress and indeterminate are adjacent at 2131951982 and 2131951983, well after
     * dropdown_menu at 2131951839.
     */
    public static int in_progress = 2131951982;
    public static int indeterminate = 2131951983;
    /**
     * All 56 m3c_ entries form one unbroken run from 2131952017 to 2131952072; this bottom_sheet
     * group holds the first five.
     */
    public static int m3c_bottom_sheet_collapse_description = 2131952017;
    public static int m3c_bottom_sheet_dismiss_description = 2131952018;
    public static int m3c_bottom_sheet_drag_handle_description = 2131952019;
    public static int m3c_bottom_sheet_expand_description = 2131952020;
    public static int m3c_bottom_sheet_pane_title = 2131952021;
    /**
     * The eight date_input entries continue the run at 2131952022 through 2131952029.
     */
    public static int m3c_date_input_headline = 2131952022;
    public static int m3c_date_input_headline_description = 2131952023;
    public static int m3c_date_input_invalid_for_pattern = 2131952024;
    public static int m3c_date_input_invalid_not_allowed = 2131952025;
    public static int m3c_date_input_invalid_year_range = 2131952026;
    public static int m3c_date_input_label = 2131952027;
    public static int m3c_date_input_no_input_description = 2131952028;
    public static int m3c_date_input_title = 2131952029;
    /**
     * Fifteen date_picker entries follow, 2131952030 through 2131952044.
     */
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
    /**
     * Eight date_range entries span 2131952045 to 2131952052.
     */
    public static int m3c_date_range_input_invalid_range_input = 2131952045;
    public static int m3c_date_range_input_title = 2131952046;
    public static int m3c_date_range_picker_day_in_range = 2131952047;
    public static int m3c_date_range_picker_end_headline = 2131952048;
    public static int m3c_date_range_picker_scroll_to_next_month = 2131952049;
    public static int m3c_date_range_picker_scroll_to_previous_month = 2131952050;
    public static int m3c_date_range_picker_start_headline = 2131952051;
    public static int m3c_date_range_picker_title = 2131952052;
    /**
     * Six single entries for dialog, dropdown, search bar, snackbar and suggestions take
     * 2131952053 to 2131952058.
     */
    public static int m3c_dialog = 2131952053;
    public static int m3c_dropdown_menu_collapsed = 2131952054;
    public static int m3c_dropdown_menu_expanded = 2131952055;
    public static int m3c_search_bar_search = 2131952056;
    public static int m3c_snackbar_dismiss = 2131952057;
    public static int m3c_suggestions_available = 2131952058;
    /**
     * Twelve time_picker entries span 2131952059 to 2131952070, with separate am and pm values at
     * the two ends.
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
    /**
     * The two tooltip entries close the m3c_ run at 2131952072.
     */
    public static int m3c_tooltip_long_press_label = 2131952071;
    public static int m3c_tooltip_pane_description = 2131952072;
    /**
     * From here to template_percent, neighbours are mostly far apart; for example, off is
     * 2131952240 and on is 2131952242. Only range_end and range_start, and switch_role and tab,
     * are adjacent.
     */
    public static int navigation_menu = 2131952201;
    public static int not_selected = 2131952205;
    public static int off = 2131952240;
    public static int on = 2131952242;
    public static int range_end = 2131952319;
    public static int range_start = 2131952320;
    public static int selected = 2131952365;
    public static int status_bar_notification_info_overflow = 2131952483;
    public static int switch_role = 2131952497;
    public static int tab = 2131952498;
    public static int template_percent = 2131952518;
    /**
     * Seventeen timestamp_ entries run unbroken from 2131952527 to 2131952543; the hours-ago and
     * minutes-ago accessibility names are in TimestampStrings instead.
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
     * These last two entries sit at 2131952547 and 2131952548, the largest values in the class.
     */
    public static int tooltip_description = 2131952547;
    public static int tooltip_label = 2131952548;

    /**
     * Every member is static, so instances carry no state.
     */
    public CommonStrings() {
    }
}

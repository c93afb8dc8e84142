/*
 * Maps layout names to int identifiers, one public static field per name, read directly as
 * LayoutIds.name; the class declares no methods and no logic of its own. Names are listed in
 * character-code order, and the values rise in that same order from 2131558400 to 2131558630. The
 * numbers skip many values: 84 fields are spread over a span of 231 values. The whole range lies
 * between those of ViewIds and StringIds, so an int taken from this table never equals one taken
 * from either of the other two.
 */
package app.res;

/**
 * Being static but not final, these fields are not constant expressions. They cannot serve as case
 * labels in a switch or as annotation values, so code that branches on a layout id must compare
 * with ==. Each read fetches the field's value at runtime.
 */
public final class LayoutIds {
    /**
     * The abc_ entries run without gaps from 2131558400 here to 2131558427 at abc_tooltip, which
     * gives 28 fields for 28 consecutive values.
     */
    public static int abc_action_bar_title_item = 2131558400;
    public static int abc_action_bar_up_container = 2131558401;
    public static int abc_action_menu_item_layout = 2131558402;
    public static int abc_action_menu_layout = 2131558403;
    public static int abc_action_mode_bar = 2131558404;
    public static int abc_action_mode_close_item_material = 2131558405;
    public static int abc_activity_chooser_view = 2131558406;
    public static int abc_activity_chooser_view_list_item = 2131558407;
    public static int abc_alert_dialog_button_bar_material = 2131558408;
    public static int abc_alert_dialog_material = 2131558409;
    public static int abc_alert_dialog_title_material = 2131558410;
    public static int abc_cascading_menu_item_layout = 2131558411;
    public static int abc_dialog_title_material = 2131558412;
    public static int abc_expanded_menu_layout = 2131558413;
    public static int abc_list_menu_item_checkbox = 2131558414;
    public static int abc_list_menu_item_icon = 2131558415;
    public static int abc_list_menu_item_layout = 2131558416;
    public static int abc_list_menu_item_radio = 2131558417;
    public static int abc_popup_menu_header_item_layout = 2131558418;
    public static int abc_popup_menu_item_layout = 2131558419;
    public static int abc_screen_content_include = 2131558420;
    public static int abc_screen_simple = 2131558421;
    public static int abc_screen_simple_overlay_action_mode = 2131558422;
    public static int abc_screen_toolbar = 2131558423;
    public static int abc_search_dropdown_item_icons_2line = 2131558424;
    public static int abc_search_view = 2131558425;
    public static int abc_select_dialog_material = 2131558426;
    public static int abc_tooltip = 2131558427;
    /**
     * The numbering jumps here: abc_tooltip is 2131558427 and card_cover is 2131558440. No id may
     * be computed from another by adding an offset; read each one from its own field.
     */
    public static int card_cover = 2131558440;
    public static int card_cover_new = 2131558441;
    public static int card_cover_web = 2131558442;
    public static int card_footer = 2131558443;
    public static int card_header = 2131558444;
    public static int card_header_always_on_banner = 2131558445;
    public static int card_header_location = 2131558446;
    public static int card_header_switch = 2131558447;
    /**
     * card_header_switch is 2131558447 and card_large is 2131558449, so 2131558448 has no field in
     * this class. A range built from neighbouring fields can therefore include numbers that name
     * nothing here.
     */
    public static int card_large = 2131558449;
    public static int card_large_small_applied = 2131558450;
    public static int card_large_top = 2131558451;
    public static int card_medium = 2131558452;
    public static int card_medium_content_narrow = 2131558453;
    public static int card_medium_content_no_image = 2131558454;
    public static int card_medium_content_small = 2131558455;
    public static int card_medium_content_wide = 2131558456;
    public static int card_medium_small_applied = 2131558457;
    public static int card_medium_small_fitted = 2131558458;
    public static int card_placeholder = 2131558459;
    public static int card_rating = 2131558461;
    public static int card_rating_actions = 2131558462;
    public static int card_rating_remindme = 2131558463;
    public static int card_rating_thankyou = 2131558464;
    public static int card_small = 2131558465;
    public static int card_small_fitted = 2131558466;
    public static int card_utility = 2131558467;
    public static int card_utility_edit_home = 2131558468;
    public static int custom_dialog = 2131558469;
    public static int ime_base_split_test_activity = 2131558511;
    public static int ime_secondary_split_test_activity = 2131558512;
    public static int include_web_error = 2131558515;
    public static int just_in_content_large = 2131558521;
    public static int just_in_content_small = 2131558522;
    /**
     * Sorted under m rather than beside the card_medium_ fields, because the list follows the
     * characters of each full name. Its value, 2131558552, is 96 above card_medium_content_wide at
     * 2131558456.
     */
    public static int medium_card_wide_type_2 = 2131558552;
    /**
     * notification_action through notification_template_part_time form one unbroken run,
     * 2131558587 to 2131558601. That is 15 fields for 15 values, so a check that a value lies in
     * that range matches exactly these fields.
     */
    public static int notification_action = 2131558587;
    public static int notification_action_tombstone = 2131558588;
    public static int notification_media_action = 2131558589;
    public static int notification_media_cancel_action = 2131558590;
    public static int notification_template_big_media = 2131558591;
    public static int notification_template_big_media_custom = 2131558592;
    public static int notification_template_big_media_narrow = 2131558593;
    public static int notification_template_big_media_narrow_custom = 2131558594;
    public static int notification_template_custom_big = 2131558595;
    public static int notification_template_icon_group = 2131558596;
    public static int notification_template_lines_media = 2131558597;
    public static int notification_template_media = 2131558598;
    public static int notification_template_media_custom = 2131558599;
    public static int notification_template_part_chronometer = 2131558600;
    public static int notification_template_part_time = 2131558601;
    public static int select_dialog_item_material = 2131558618;
    public static int select_dialog_multichoice_material = 2131558619;
    public static int select_dialog_singlechoice_material = 2131558620;
    public static int support_simple_spinner_dropdown_item = 2131558622;
    public static int watch_listen = 2131558628;
    public static int weather_forecast_large = 2131558629;
    /**
     * Holds the largest value in the class, 2131558630, one above weather_forecast_large.
     */
    public static int weather_forecast_small = 2131558630;
}

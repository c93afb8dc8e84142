/*
 * Maps names to int identifiers, one public static field per name, read as ViewIds.name; the class
 * declares no methods. Its 343 fields are listed in character-code order, with uppercase names
 * first, and their values rise with that order. The values start at 2131361798 and end at
 * 2131362581, a span of 784 values. That whole span lies below the ranges of LayoutIds and
 * StringIds, so no value here equals one of theirs. Some names recur across the classes, such as
 * arrow, and they map to different numbers in each.
 */
package app.res;

/**
 * Static but not final, so no field here is a constant expression. A switch over view ids cannot
 * use them as case labels and must fall back to == comparisons. Every access reads the field's
 * current value at runtime.
 */
public final class ViewIds {
    /**
     * Uppercase letters sort before lowercase ones, which places these names first with the lowest
     * values. NO_DEBUG is 2131361798, while accelerate, the first lowercase name, is 2131361807.
     */
    public static int NO_DEBUG = 2131361798;
    public static int SHOW_ALL = 2131361800;
    public static int SHOW_PATH = 2131361801;
    public static int SHOW_PROGRESS = 2131361802;
    public static int accelerate = 2131361807;
    public static int accessibility_action_clickable_span = 2131361808;
    /**
     * The indexed names sort as text, not as numbers, so the id for index n is not
     * accessibility_custom_action_0 plus n. _0 is 2131361809 and _2 is 2131361821, while
     * 2131361811 belongs to _10.
     */
    public static int accessibility_custom_action_0 = 2131361809;
    public static int accessibility_custom_action_1 = 2131361810;
    public static int accessibility_custom_action_10 = 2131361811;
    public static int accessibility_custom_action_11 = 2131361812;
    public static int accessibility_custom_action_12 = 2131361813;
    public static int accessibility_custom_action_13 = 2131361814;
    public static int accessibility_custom_action_14 = 2131361815;
    public static int accessibility_custom_action_15 = 2131361816;
    public static int accessibility_custom_action_16 = 2131361817;
    public static int accessibility_custom_action_17 = 2131361818;
    public static int accessibility_custom_action_18 = 2131361819;
    public static int accessibility_custom_action_19 = 2131361820;
    /**
     * Comes straight after _19, which is 2131361820, because the character 2 follows 19 in text
     * order. Likewise _3, at 2131361832, follows _29.
     */
    public static int accessibility_custom_action_2 = 2131361821;
    public static int accessibility_custom_action_20 = 2131361822;
    public static int accessibility_custom_action_21 = 2131361823;
    public static int accessibility_custom_action_22 = 2131361824;
    public static int accessibility_custom_action_23 = 2131361825;
    public static int accessibility_custom_action_24 = 2131361826;
    public static int accessibility_custom_action_25 = 2131361827;
    public static int accessibility_custom_action_26 = 2131361828;
    public static int accessibility_custom_action_27 = 2131361829;
    public static int accessibility_custom_action_28 = 2131361830;
    public static int accessibility_custom_action_29 = 2131361831;
    public static int accessibility_custom_action_3 = 2131361832;
    public static int accessibility_custom_action_30 = 2131361833;
    /**
     * The 32 indexed fields, _0 through _31, fill 2131361809 to 2131361840 with no gaps. A range
     * check over that span matches all of them, though not in index order.
     */
    public static int accessibility_custom_action_31 = 2131361834;
    public static int accessibility_custom_action_4 = 2131361835;
    public static int accessibility_custom_action_5 = 2131361836;
    public static int accessibility_custom_action_6 = 2131361837;
    public static int accessibility_custom_action_7 = 2131361838;
    public static int accessibility_custom_action_8 = 2131361839;
    public static int accessibility_custom_action_9 = 2131361840;
    /**
     * Digits sort before uppercase letters, so action0 (2131361841) precedes actionDown
     * (2131361843). No field in the class takes 2131361842.
     */
    public static int action0 = 2131361841;
    public static int actionDown = 2131361843;
    public static int actionDownUp = 2131361844;
    public static int actionUp = 2131361845;
    public static int action_bar = 2131361846;
    public static int action_bar_activity_content = 2131361847;
    public static int action_bar_container = 2131361848;
    public static int action_bar_root = 2131361849;
    public static int action_bar_spinner = 2131361850;
    public static int action_bar_subtitle = 2131361851;
    public static int action_bar_title = 2131361852;
    public static int action_container = 2131361853;
    public static int action_content = 2131361854;
    public static int action_context_bar = 2131361855;
    public static int action_divider = 2131361856;
    public static int action_image = 2131361857;
    public static int action_menu_divider = 2131361858;
    public static int action_menu_presenter = 2131361859;
    public static int action_mode_bar = 2131361860;
    public static int action_mode_bar_stub = 2131361861;
    public static int action_mode_close_button = 2131361862;
    public static int action_text = 2131361863;
    /**
     * actions follows every action_ name because the underscore has a lower character code than s.
     * action_text is 2131361863 and actions is 2131361864.
     */
    public static int actions = 2131361864;
    public static int actions_layout = 2131361865;
    public static int activity_chooser_view_content = 2131361866;
    public static int add = 2131361868;
    public static int alertTitle = 2131361871;
    public static int aligned = 2131361872;
    public static int allStates = 2131361874;
    public static int animateToEnd = 2131361878;
    public static int animateToStart = 2131361879;
    public static int antiClockwise = 2131361880;
    public static int anticipate = 2131361881;
    /**
     * StringIds declares the same name with 2131951696, while this one is 2131361893. Code must
     * qualify it with the class name to get the intended number.
     */
    public static int arrow = 2131361893;
    public static int asConfigured = 2131361894;
    public static int async = 2131361895;
    public static int auto = 2131361896;
    public static int autoComplete = 2131361897;
    public static int autoCompleteToEnd = 2131361898;
    public static int autoCompleteToStart = 2131361899;
    public static int baseline = 2131361908;
    public static int bestChoice = 2131361911;
    public static int blocking = 2131361914;
    public static int bottom = 2131361916;
    public static int bottom_to_top = 2131361919;
    public static int bounce = 2131361920;
    public static int buttonPanel = 2131361930;
    public static int button_area = 2131361931;
    public static int callMeasure = 2131361935;
    public static int cancel_action = 2131361936;
    public static int card = 2131361938;
    public static int card_view = 2131361941;
    public static int carryVelocity = 2131361942;
    public static int center = 2131361943;
    public static int chain = 2131361948;
    /**
     * chain2 is 2131361949, adjacent to chain at 2131361948. The digit in the name has no numeric
     * relation to the value.
     */
    public static int chain2 = 2131361949;
    public static int checkbox = 2131361956;
    public static int checked = 2131361957;
    public static int chronometer = 2131361958;
    public static int clockwise = 2131361964;
    public static int closest = 2131361965;
    public static int constraint = 2131361972;
    public static int content = 2131361975;
    public static int contentPanel = 2131361976;
    public static int content_area = 2131361977;
    public static int continuousVelocity = 2131361980;
    public static int cos = 2131361982;
    public static int currentState = 2131361985;
    public static int custom = 2131361987;
    public static int customPanel = 2131361988;
    public static int decelerate = 2131361993;
    public static int decelerateAndComplete = 2131361994;
    public static int decor_content_parent = 2131361995;
    public static int default_activity_button = 2131361996;
    public static int deltaRelative = 2131361997;
    /**
     * desc (2131361999), desc_view (2131362000) and description (2131362001) show the underscore
     * sorting before r, so desc_view lands between the other two.
     */
    public static int desc = 2131361999;
    public static int desc_view = 2131362000;
    public static int description = 2131362001;
    public static int dialog_button = 2131362007;
    public static int dragAnticlockwise = 2131362017;
    public static int dragClockwise = 2131362018;
    public static int dragDown = 2131362019;
    public static int dragEnd = 2131362020;
    public static int dragLeft = 2131362021;
    public static int dragRight = 2131362022;
    public static int dragStart = 2131362023;
    public static int dragUp = 2131362024;
    public static int easeIn = 2131362028;
    public static int easeInOut = 2131362029;
    public static int easeOut = 2131362030;
    public static int east = 2131362031;
    public static int edit_home = 2131362033;
    public static int edit_query = 2131362034;
    public static int edit_text_id = 2131362035;
    public static int embedded_media_icon = 2131362038;
    public static int end = 2131362039;
    public static int end_padder = 2131362041;
    public static int errorViewContainer = 2131362044;
    public static int expand_activities_button = 2131362097;
    public static int expanded_menu = 2131362098;
    public static int flip = 2131362113;
    public static int forever = 2131362115;
    public static int fragment_container_view_tag = 2131362119;
    public static int frost = 2131362120;
    public static int gone = 2131362127;
    public static int group_divider = 2131362130;
    public static int guideline = 2131362133;
    /**
     * headerSwitch (2131362134), headerTitle (2131362135) and header_line (2131362136) follow that
     * order because uppercase S and T have lower codes than the underscore.
     */
    public static int headerSwitch = 2131362134;
    public static int headerTitle = 2131362135;
    public static int header_line = 2131362136;
    public static int hide_ime_id = 2131362139;
    public static int home = 2131362142;
    public static int honorRequest = 2131362145;
    public static int horizontal_only = 2131362146;
    public static int ic_close = 2131362147;
    public static int ic_media = 2131362148;
    public static int ic_share = 2131362149;
    public static int ic_text = 2131362150;
    public static int icon = 2131362151;
    public static int icon_group = 2131362153;
    public static int ignore = 2131362156;
    public static int ignoreRequest = 2131362157;
    public static int image = 2131362158;
    public static int immediateStop = 2131362163;
    public static int included = 2131362164;
    public static int info = 2131362166;
    public static int invisible = 2131362172;
    public static int italic = 2131362175;
    public static int item_touch_helper_previous_elevation = 2131362177;
    public static int jumpToEnd = 2131362178;
    public static int jumpToStart = 2131362179;
    public static int layout = 2131362181;
    public static int layout_media = 2131362182;
    public static int left = 2131362183;
    public static int left_to_right = 2131362185;
    /**
     * line1 is 2131362188 and line3 is 2131362189, adjacent even though no line2 exists here. The
     * values do not encode the trailing digit.
     */
    public static int line1 = 2131362188;
    public static int line3 = 2131362189;
    public static int linear = 2131362190;
    public static int listMode = 2131362191;
    public static int list_item = 2131362192;
    public static int location_icon = 2131362196;
    public static int match_constraint = 2131362207;
    public static int match_parent = 2131362208;
    public static int media_actions = 2131362230;
    public static int media_info_frame = 2131362232;
    public static int message = 2131362238;
    public static int middle = 2131362241;
    public static int motion_base = 2131362252;
    public static int multiply = 2131362276;
    public static int negative = 2131362288;
    public static int neverCompleteToEnd = 2131362290;
    public static int neverCompleteToStart = 2131362291;
    public static int never_ask = 2131362292;
    public static int noState = 2131362296;
    public static int none = 2131362297;
    public static int normal = 2131362298;
    public static int north = 2131362299;
    public static int notification_background = 2131362300;
    public static int notification_main_column = 2131362301;
    public static int notification_main_column_container = 2131362302;
    /**
     * off and on hold the adjacent values 2131362303 and 2131362304 only because their names sort
     * next to each other.
     */
    public static int off = 2131362303;
    public static int on = 2131362304;
    public static int overshoot = 2131362328;
    public static int packed = 2131362329;
    public static int parent = 2131362332;
    public static int parentPanel = 2131362333;
    public static int parentRelative = 2131362334;
    public static int path = 2131362337;
    public static int pathRelative = 2131362338;
    public static int percent = 2131362340;
    public static int position = 2131362344;
    public static int positive = 2131362345;
    public static int positiveButton = 2131362346;
    public static int postLayout = 2131362347;
    public static int progress_circular = 2131362355;
    public static int progress_horizontal = 2131362356;
    public static int radial = 2131362357;
    public static int radio = 2131362358;
    public static int rectangles = 2131362360;
    public static int remind_me = 2131362362;
    public static int remind_me_layout = 2131362363;
    public static int report_drawn = 2131362364;
    public static int restart = 2131362365;
    public static int reverse = 2131362366;
    public static int reverseSawtooth = 2131362367;
    public static int right = 2131362368;
    public static int right_icon = 2131362370;
    public static int right_side = 2131362371;
    public static int right_to_left = 2131362372;
    /**
     * Ordered as text, row_12_, row_15_ and row_16_ come before row_1_1, since the digits 2, 5 and
     * 6 have lower codes than the underscore. row_16_9_height_half is 2131362379 and
     * row_1_1_height_full is 2131362380.
     */
    public static int row_12_7_height_full = 2131362374;
    public static int row_12_7_height_half = 2131362375;
    public static int row_15_7_height_full = 2131362376;
    public static int row_15_7_height_half = 2131362377;
    public static int row_16_9_height_full = 2131362378;
    public static int row_16_9_height_half = 2131362379;
    public static int row_1_1_height_full = 2131362380;
    public static int row_1_1_height_half = 2131362381;
    public static int row_24_9_height_full = 2131362382;
    public static int row_24_9_height_half = 2131362383;
    public static int row_3_2_height_full = 2131362384;
    public static int row_3_2_height_half = 2131362385;
    public static int sawtooth = 2131362390;
    public static int screen = 2131362392;
    public static int scrollIndicatorDown = 2131362394;
    public static int scrollIndicatorUp = 2131362395;
    public static int scrollView = 2131362396;
    public static int search_badge = 2131362399;
    public static int search_bar = 2131362400;
    public static int search_button = 2131362401;
    public static int search_close_btn = 2131362402;
    public static int search_edit_frame = 2131362403;
    public static int search_go_btn = 2131362404;
    public static int search_mag_icon = 2131362405;
    public static int search_plate = 2131362406;
    public static int search_src_text = 2131362407;
    public static int search_voice_btn = 2131362408;
    public static int select_dialog_listview = 2131362412;
    /**
     * sharedValueSet is 2131362417 and sharedValueUnset is 2131362418, because S sorts before U.
     */
    public static int sharedValueSet = 2131362417;
    public static int sharedValueUnset = 2131362418;
    public static int shimmerView = 2131362419;
    public static int shortcut = 2131362420;
    public static int sin = 2131362425;
    public static int skipped = 2131362428;
    public static int south = 2131362437;
    public static int spacer = 2131362438;
    public static int special_effects_controller_view_tag = 2131362439;
    public static int spline = 2131362443;
    public static int split_action_bar = 2131362444;
    public static int spread = 2131362445;
    public static int spread_inside = 2131362446;
    public static int spring = 2131362447;
    public static int square = 2131362448;
    public static int src_atop = 2131362449;
    public static int src_in = 2131362450;
    public static int src_over = 2131362451;
    public static int standard = 2131362452;
    public static int start = 2131362453;
    public static int startHorizontal = 2131362454;
    public static int startVertical = 2131362456;
    public static int staticLayout = 2131362457;
    public static int staticPostLayout = 2131362458;
    public static int status_bar_latest_event_content = 2131362459;
    public static int stop = 2131362460;
    public static int submenuarrow = 2131362462;
    public static int submit_area = 2131362463;
    public static int tabMode = 2131362467;
    /**
     * The thirteen tag_ fields run unbroken from 2131362470 to 2131362482. A range check between
     * tag_accessibility_actions and tag_window_insets_animation_callback matches exactly these
     * fields.
     */
    public static int tag_accessibility_actions = 2131362470;
    public static int tag_accessibility_clickable_spans = 2131362471;
    public static int tag_accessibility_heading = 2131362472;
    public static int tag_accessibility_pane_title = 2131362473;
    public static int tag_on_apply_window_listener = 2131362474;
    public static int tag_on_receive_content_listener = 2131362475;
    public static int tag_on_receive_content_mime_types = 2131362476;
    public static int tag_screen_reader_focusable = 2131362477;
    public static int tag_state_description = 2131362478;
    public static int tag_transition_group = 2131362479;
    public static int tag_unhandled_key_event_manager = 2131362480;
    public static int tag_unhandled_key_listeners = 2131362481;
    public static int tag_window_insets_animation_callback = 2131362482;
    /**
     * text is 2131362483 and text2 is 2131362485, so 2131362484 names nothing in this class and
     * ids cannot be found by stepping one at a time.
     */
    public static int text = 2131362483;
    public static int text2 = 2131362485;
    public static int textSpacerNoButtons = 2131362487;
    public static int textSpacerNoTitle = 2131362488;
    public static int thanks = 2131362502;
    public static int thanks_content = 2131362503;
    public static int thanks_layout = 2131362504;
    public static int time = 2131362505;
    public static int timestamp = 2131362506;
    /**
     * title through title_template fill 2131362507 to 2131362512, six fields for six values.
     * titleDividerNoCustom sits second because uppercase D sorts before the underscore.
     */
    public static int title = 2131362507;
    public static int titleDividerNoCustom = 2131362508;
    public static int title_background = 2131362509;
    public static int title_container = 2131362510;
    public static int title_image = 2131362511;
    public static int title_template = 2131362512;
    /**
     * top (2131362516), topPanel, top_to_bottom and topic follow one another because P precedes
     * the underscore, which precedes i.
     */
    public static int top = 2131362516;
    public static int topPanel = 2131362517;
    public static int top_to_bottom = 2131362518;
    public static int topic = 2131362519;
    public static int touchPad = 2131362521;
    public static int triangle = 2131362533;
    public static int unchecked = 2131362535;
    public static int uniform = 2131362536;
    public static int up = 2131362540;
    public static int updatedTimestamp = 2131362541;
    public static int vertical_only = 2131362543;
    public static int view_transition = 2131362546;
    /**
     * The four view_tree_ owner fields occupy 2131362547 through 2131362550 with no gaps.
     */
    public static int view_tree_lifecycle_owner = 2131362547;
    public static int view_tree_on_back_pressed_dispatcher_owner = 2131362548;
    public static int view_tree_saved_state_registry_owner = 2131362549;
    public static int view_tree_view_model_store_owner = 2131362550;
    public static int visible = 2131362551;
    public static int visible_removing_fragment_view_tag = 2131362552;
    /**
     * The six weather_ fields run without gaps from 2131362553 to 2131362558.
     */
    public static int weather_description = 2131362553;
    public static int weather_image = 2131362554;
    public static int weather_image_large = 2131362555;
    public static int weather_temperature_high = 2131362556;
    public static int weather_temperature_low = 2131362557;
    public static int weather_title = 2131362558;
    public static int webView = 2131362559;
    /**
     * webView is 2131362559 and west is 2131362565, a gap of six values with no fields between
     * them.
     */
    public static int west = 2131362565;
    public static int wrap = 2131362576;
    public static int wrap_content = 2131362577;
    public static int wrap_content_constrained = 2131362578;
    public static int x_left = 2131362580;
    /**
     * Holds the highest value in the class, 2131362581, one above x_left.
     */
    public static int x_right = 2131362581;
}

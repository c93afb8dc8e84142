/*
 * Defines a table of 792 named int values and nothing else: no methods, no logic and no instance
 * state. The fields are sorted by name in character-code order, where digits come before capitals,
 * capitals before the underscore, and the underscore before lower-case letters. Their values start
 * at 2131361792 and rise by one per field, so the field at zero-based position k holds 2131361792
 * + k, and the last one, zoom, holds 2131362583. All values are assigned once, when the class is
 * first initialized, and callers read them by name. Because the fields are static but not final,
 * each read fetches the current value at run time; no copy is folded into the reading class when
 * it is compiled.
 */
package app.resources;

/**
 * The class is final, so no subclass can add or hide fields. No constructor is written, so Java
 * supplies a public no-argument one; instances can be created, but they hold nothing because every
 * member is static. The 792 values fill the range 2131361792 to 2131362583 with no gap and no
 * repeat, since 792 strictly rising ints across a span of 791 leave no room for either. A new
 * field placed between two neighbours would therefore push the value of every later field up by
 * one.
 */
public final class ViewIds {
  /**
   * Base of the run. Every later value is this one plus the field's zero-based position, so
   * TOP_START at position 13 holds 2131361792 + 13 = 2131361805. The 14 all-capital names come
   * first because capital letters have lower character codes than lower-case ones. This field is
   * not final, so it is not a constant expression and cannot serve as a case label. An assignment
   * to it anywhere changes what every later reader sees.
   */
  public static int ALT = 2131361792;
  
  public static int BOTTOM_END = 2131361793;
  
  /**
   * Order follows the whole name, not word groups. BOTTOM_END comes before BOTTOM_START because E
   * sorts before S, so the two hold 2131361793 and 2131361794.
   */
  public static int BOTTOM_START = 2131361794;
  
  /**
   * The assignments run in declaration order inside the class's static initializer. Java runs that
   * initializer on the first read of any field here, because none of them is a constant variable.
   * Up to that point no value in this table has been computed.
   */
  public static int CTRL = 2131361795;
  
  public static int FUNCTION = 2131361796;
  
  public static int META = 2131361797;
  
  public static int NO_DEBUG = 2131361798;
  
  public static int SHIFT = 2131361799;
  
  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS take 2131361800, 2131361801 and 2131361802. The first
   * two split at the character after SHOW_, where A sorts before P. The last two split later,
   * where A sorts before R.
   */
  public static int SHOW_ALL = 2131361800;
  
  public static int SHOW_PATH = 2131361801;
  
  public static int SHOW_PROGRESS = 2131361802;
  
  public static int SYM = 2131361803;
  
  public static int TOP_END = 2131361804;
  
  public static int TOP_START = 2131361805;
  
  /**
   * First lower-case name, at position 14, so its value is 2131361792 + 14 = 2131361806. The run
   * goes on by one step per field with no break where the names switch from capitals to lower
   * case.
   */
  public static int abc_logo = 2131361806;
  
  public static int accelerate = 2131361807;
  
  public static int accessibility_action_clickable_span = 2131361808;
  
  /**
   * Opens a block of 32 numbered names at position 17, spanning 2131361809 to 2131361840. The
   * suffixes are compared as text, not as numbers. After _0 and _1 come _10 through _19, then _2,
   * then _20 through _29, then _3, _30 and _31, and finally _4 through _9.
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
   * A worked case of the text order: _2 holds 2131361821, which is 12 above _0 at 2131361809. The
   * ten names _10 to _19 sort between _1 and _2 because the digits are compared one character at a
   * time.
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
  
  /**
   * _3 holds 2131361832 and follows _29. _30 and _31 then sit between it and _4. Across the block,
   * only _0 and _1 hold the block's first value plus their own suffix.
   */
  public static int accessibility_custom_action_3 = 2131361832;
  
  public static int accessibility_custom_action_30 = 2131361833;
  
  public static int accessibility_custom_action_31 = 2131361834;
  
  public static int accessibility_custom_action_4 = 2131361835;
  
  public static int accessibility_custom_action_5 = 2131361836;
  
  public static int accessibility_custom_action_6 = 2131361837;
  
  public static int accessibility_custom_action_7 = 2131361838;
  
  public static int accessibility_custom_action_8 = 2131361839;
  
  /**
   * Closes the numbered block at 2131361840, which is 31 above _0 even though its suffix is 9. The
   * next name, action0, continues at 2131361841.
   */
  public static int accessibility_custom_action_9 = 2131361840;
  
  /**
   * A digit sorts before a capital, and a capital sorts before the underscore. So action0
   * (2131361841) comes before actionButton through actionUp (2131361842 to 2131361845), and those
   * come before action_bar at 2131361846.
   */
  public static int action0 = 2131361841;
  
  public static int actionButton = 2131361842;
  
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
   * The underscore sorts below lower-case letters, so the whole action_ run, action_bar at
   * 2131361846 through action_text at 2131361863, lies ahead of actions at 2131361864. The shorter
   * name sorts later here.
   */
  public static int actions = 2131361864;
  
  public static int actions_layout = 2131361865;
  
  public static int activity_chooser_view_content = 2131361866;
  
  public static int activity_home_screen_dialog_container = 2131361867;
  
  public static int add = 2131361868;
  
  public static int adjust_height = 2131361869;
  
  public static int adjust_width = 2131361870;
  
  public static int alertTitle = 2131361871;
  
  public static int aligned = 2131361872;
  
  public static int all = 2131361873;
  
  public static int allStates = 2131361874;
  
  public static int always = 2131361875;
  
  public static int androidx_compose_ui_view_composition_context = 2131361876;
  
  public static int androidx_window_activity_scope = 2131361877;
  
  public static int animateToEnd = 2131361878;
  
  public static int animateToStart = 2131361879;
  
  public static int antiClockwise = 2131361880;
  
  public static int anticipate = 2131361881;
  
  public static int app_bar_layout = 2131361882;
  
  public static int appbar = 2131361883;
  
  /**
   * A name that is a prefix of others comes first. appwidget_item (2131361884) leads the seven
   * longer appwidget_item_ names, which run to appwidget_item_update_time at 2131361891, eight
   * values in all.
   */
  public static int appwidget_item = 2131361884;
  
  public static int appwidget_item_category = 2131361885;
  
  public static int appwidget_item_header = 2131361886;
  
  public static int appwidget_item_thumb = 2131361887;
  
  public static int appwidget_item_thumb_loading = 2131361888;
  
  public static int appwidget_item_thumb_wrapper = 2131361889;
  
  public static int appwidget_item_title = 2131361890;
  
  public static int appwidget_item_update_time = 2131361891;
  
  public static int arc = 2131361892;
  
  public static int arrow = 2131361893;
  
  public static int asConfigured = 2131361894;
  
  public static int async = 2131361895;
  
  public static int auto = 2131361896;
  
  public static int autoComplete = 2131361897;
  
  public static int autoCompleteToEnd = 2131361898;
  
  public static int autoCompleteToStart = 2131361899;
  
  public static int avatar = 2131361900;
  
  public static int back = 2131361901;
  
  /**
   * banner_body through banner_title fill five straight values, 2131361902 to 2131361906. A new
   * banner_ name added in sorted order would land inside this block and shift all 686 later
   * fields.
   */
  public static int banner_body = 2131361902;
  
  public static int banner_content_root = 2131361903;
  
  public static int banner_image = 2131361904;
  
  public static int banner_root = 2131361905;
  
  public static int banner_title = 2131361906;
  
  public static int barrier = 2131361907;
  
  public static int baseline = 2131361908;
  
  public static int beginOnFirstDraw = 2131361909;
  
  public static int beginning = 2131361910;
  
  public static int bestChoice = 2131361911;
  
  public static int binding_reference = 2131361912;
  
  /**
   * The name is used exactly as spelled, and its place at 2131361913, between binding_reference
   * and blocking, depends on that spelling. A different spelling could sort elsewhere, and the
   * one-step run would then need renumbering between the old place and the new one.
   */
  public static int bindingcollectiondapter_list_id = 2131361913;
  
  public static int blocking = 2131361914;
  
  public static int body_scroll = 2131361915;
  
  public static int bottom = 2131361916;
  
  public static int bottom_guideline = 2131361917;
  
  public static int bottom_navigation_container = 2131361918;
  
  public static int bottom_to_top = 2131361919;
  
  public static int bounce = 2131361920;
  
  public static int bounceBoth = 2131361921;
  
  public static int bounceEnd = 2131361922;
  
  public static int bounceStart = 2131361923;
  
  /**
   * Five browser_actions_ names hold 2131361924 to 2131361928. Here header_text sorts before the
   * menu_item_ names because h comes before m.
   */
  public static int browser_actions_header_text = 2131361924;
  
  public static int browser_actions_menu_item_icon = 2131361925;
  
  public static int browser_actions_menu_item_text = 2131361926;
  
  public static int browser_actions_menu_items = 2131361927;
  
  public static int browser_actions_menu_view = 2131361928;
  
  /**
   * button, buttonPanel and button_area hold 2131361929, 2131361930 and 2131361931: the bare name
   * first, then the continuation with a capital letter, then the one with an underscore.
   */
  public static int button = 2131361929;
  
  public static int buttonPanel = 2131361930;
  
  public static int button_area = 2131361931;
  
  public static int button_back = 2131361932;
  
  public static int button_enable_location_access = 2131361933;
  
  public static int cache_measures = 2131361934;
  
  public static int callMeasure = 2131361935;
  
  public static int cancel_action = 2131361936;
  
  public static int cancel_button = 2131361937;
  
  public static int card = 2131361938;
  
  public static int card_content_root = 2131361939;
  
  public static int card_root = 2131361940;
  
  public static int card_view = 2131361941;
  
  public static int carryVelocity = 2131361942;
  
  public static int center = 2131361943;
  
  public static int centerCrop = 2131361944;
  
  public static int centerInside = 2131361945;
  
  public static int center_horizontal = 2131361946;
  
  public static int center_vertical = 2131361947;
  
  public static int chain = 2131361948;
  
  /**
   * A digit sorts before a lower-case letter, so chain2 (2131361949) falls between chain at
   * 2131361948 and chains at 2131361950.
   */
  public static int chain2 = 2131361949;
  
  public static int chains = 2131361950;
  
  public static int changeLocationActionButton = 2131361951;
  
  public static int check_background = 2131361952;
  
  public static int check_image = 2131361953;
  
  public static int check_mark = 2131361954;
  
  public static int check_text = 2131361955;
  
  public static int checkbox = 2131361956;
  
  public static int checked = 2131361957;
  
  public static int chronometer = 2131361958;
  
  public static int circle_center = 2131361959;
  
  public static int clear_input = 2131361960;
  
  public static int clear_text = 2131361961;
  
  public static int clip_horizontal = 2131361962;
  
  public static int clip_vertical = 2131361963;
  
  public static int clockwise = 2131361964;
  
  public static int closest = 2131361965;
  
  public static int coil_request_manager = 2131361966;
  
  public static int collapseActionView = 2131361967;
  
  public static int collapse_button = 2131361968;
  
  public static int compose_view_saveable_id_tag = 2131361969;
  
  public static int compress = 2131361970;
  
  public static int confirm_button = 2131361971;
  
  public static int constraint = 2131361972;
  
  public static int consume_window_insets_tag = 2131361973;
  
  public static int container = 2131361974;
  
  public static int content = 2131361975;
  
  public static int contentPanel = 2131361976;
  
  public static int content_area = 2131361977;
  
  public static int content_main = 2131361978;
  
  public static int contiguous = 2131361979;
  
  public static int continuousVelocity = 2131361980;
  
  public static int coordinator = 2131361981;
  
  public static int cos = 2131361982;
  
  public static int counterclockwise = 2131361983;
  
  public static int cradle = 2131361984;
  
  public static int currentState = 2131361985;
  
  public static int current_location_text = 2131361986;
  
  public static int custom = 2131361987;
  
  public static int customPanel = 2131361988;
  
  public static int cut = 2131361989;
  
  public static int dark = 2131361990;
  
  public static int dataBinding = 2131361991;
  
  public static int date_picker_actions = 2131361992;
  
  public static int decelerate = 2131361993;
  
  public static int decelerateAndComplete = 2131361994;
  
  public static int decor_content_parent = 2131361995;
  
  public static int default_activity_button = 2131361996;
  
  public static int deltaRelative = 2131361997;
  
  public static int dependency_ordering = 2131361998;
  
  public static int desc = 2131361999;
  
  public static int desc_view = 2131362000;
  
  public static int description = 2131362001;
  
  public static int design_bottom_sheet = 2131362002;
  
  public static int design_menu_item_action_area = 2131362003;
  
  public static int design_menu_item_action_area_stub = 2131362004;
  
  public static int design_menu_item_text = 2131362005;
  
  public static int design_navigation_view = 2131362006;
  
  public static int dialog_button = 2131362007;
  
  public static int dimensions = 2131362008;
  
  public static int direct = 2131362009;
  
  public static int disableHome = 2131362010;
  
  public static int disableIntraAutoTransition = 2131362011;
  
  public static int disablePostScroll = 2131362012;
  
  public static int disableScroll = 2131362013;
  
  public static int disjoint = 2131362014;
  
  /**
   * done_btn_container (2131362015) comes before done_button (2131362016). The names split at
   * their seventh character, where t sorts before u.
   */
  public static int done_btn_container = 2131362015;
  
  public static int done_button = 2131362016;
  
  /**
   * Eight drag names with a capital letter, dragAnticlockwise through dragUp, take 2131362017 to
   * 2131362024. Only after them come drag_image and drag_item_recycler_view at 2131362025 and
   * 2131362026, because capitals sort below the underscore.
   */
  public static int dragAnticlockwise = 2131362017;
  
  public static int dragClockwise = 2131362018;
  
  public static int dragDown = 2131362019;
  
  public static int dragEnd = 2131362020;
  
  public static int dragLeft = 2131362021;
  
  public static int dragRight = 2131362022;
  
  public static int dragStart = 2131362023;
  
  public static int dragUp = 2131362024;
  
  public static int drag_image = 2131362025;
  
  public static int drag_item_recycler_view = 2131362026;
  
  public static int dropdown_menu = 2131362027;
  
  public static int easeIn = 2131362028;
  
  public static int easeInOut = 2131362029;
  
  public static int easeOut = 2131362030;
  
  public static int east = 2131362031;
  
  public static int edge = 2131362032;
  
  public static int edit_home = 2131362033;
  
  public static int edit_query = 2131362034;
  
  public static int edit_text_id = 2131362035;
  
  public static int elastic = 2131362036;
  
  public static int embed = 2131362037;
  
  public static int embedded_media_icon = 2131362038;
  
  public static int end = 2131362039;
  
  public static int endToStart = 2131362040;
  
  public static int end_padder = 2131362041;
  
  public static int enterAlways = 2131362042;
  
  public static int enterAlwaysCollapsed = 2131362043;
  
  public static int errorViewContainer = 2131362044;
  
  public static int escape = 2131362045;
  
  public static int exitUntilCollapsed = 2131362046;
  
  /**
   * Opens a block of 50 exo_ names, 2131362047 to 2131362096, at position 255, so 2131361792 + 255
   * = 2131362047. The block is contiguous in name order, so a new exo_ name in sorted place would
   * land inside it and push exo_vr and every later value up by one.
   */
  public static int exo_ad_overlay = 2131362047;
  
  public static int exo_artwork = 2131362048;
  
  public static int exo_audio_track = 2131362049;
  
  public static int exo_basic_controls = 2131362050;
  
  public static int exo_bottom_bar = 2131362051;
  
  public static int exo_buffering = 2131362052;
  
  public static int exo_center_controls = 2131362053;
  
  public static int exo_check = 2131362054;
  
  public static int exo_content_frame = 2131362055;
  
  public static int exo_controller = 2131362056;
  
  public static int exo_controller_placeholder = 2131362057;
  
  public static int exo_controls_background = 2131362058;
  
  public static int exo_duration = 2131362059;
  
  public static int exo_error_message = 2131362060;
  
  public static int exo_extra_controls = 2131362061;
  
  public static int exo_extra_controls_scroll_view = 2131362062;
  
  public static int exo_ffwd = 2131362063;
  
  public static int exo_ffwd_with_amount = 2131362064;
  
  public static int exo_fullscreen = 2131362065;
  
  public static int exo_icon = 2131362066;
  
  public static int exo_image = 2131362067;
  
  public static int exo_main_text = 2131362068;
  
  public static int exo_minimal_controls = 2131362069;
  
  public static int exo_minimal_fullscreen = 2131362070;
  
  public static int exo_next = 2131362071;
  
  public static int exo_overflow_hide = 2131362072;
  
  public static int exo_overflow_show = 2131362073;
  
  public static int exo_overlay = 2131362074;
  
  public static int exo_pause = 2131362075;
  
  public static int exo_play = 2131362076;
  
  public static int exo_play_pause = 2131362077;
  
  public static int exo_playback_speed = 2131362078;
  
  public static int exo_position = 2131362079;
  
  public static int exo_prev = 2131362080;
  
  public static int exo_progress = 2131362081;
  
  public static int exo_progress_placeholder = 2131362082;
  
  public static int exo_repeat_toggle = 2131362083;
  
  public static int exo_rew = 2131362084;
  
  public static int exo_rew_with_amount = 2131362085;
  
  public static int exo_settings = 2131362086;
  
  public static int exo_settings_listview = 2131362087;
  
  public static int exo_shuffle = 2131362088;
  
  public static int exo_shutter = 2131362089;
  
  public static int exo_sub_text = 2131362090;
  
  public static int exo_subtitle = 2131362091;
  
  public static int exo_subtitles = 2131362092;
  
  public static int exo_text = 2131362093;
  
  public static int exo_time = 2131362094;
  
  public static int exo_track_selection_view = 2131362095;
  
  /**
   * Closes the exo_ block at 2131362096. expand_activities_button follows at 2131362097 because
   * exo sorts before exp on the third letter.
   */
  public static int exo_vr = 2131362096;
  
  public static int expand_activities_button = 2131362097;
  
  public static int expanded_menu = 2131362098;
  
  public static int fade = 2131362099;
  
  public static int fill = 2131362100;
  
  public static int fill_horizontal = 2131362101;
  
  public static int fill_vertical = 2131362102;
  
  public static int filled = 2131362103;
  
  public static int fit = 2131362104;
  
  public static int fitCenter = 2131362105;
  
  public static int fitEnd = 2131362106;
  
  public static int fitStart = 2131362107;
  
  public static int fitToContents = 2131362108;
  
  public static int fitXY = 2131362109;
  
  public static int fixed = 2131362110;
  
  public static int fixed_height = 2131362111;
  
  public static int fixed_width = 2131362112;
  
  public static int flip = 2131362113;
  
  public static int floating = 2131362114;
  
  public static int forever = 2131362115;
  
  public static int fragTransLayout = 2131362116;
  
  public static int fragment_container = 2131362117;
  
  public static int fragment_container_view = 2131362118;
  
  public static int fragment_container_view_tag = 2131362119;
  
  public static int frost = 2131362120;
  
  public static int fullscreen_header = 2131362121;
  
  public static int ghost_view = 2131362122;
  
  public static int ghost_view_holder = 2131362123;
  
  public static int gig_web_provider_progress = 2131362124;
  
  public static int gig_web_provider_web_view = 2131362125;
  
  public static int glide_custom_view_target_tag = 2131362126;
  
  public static int gone = 2131362127;
  
  public static int graph = 2131362128;
  
  public static int graph_wrap = 2131362129;
  
  public static int group_divider = 2131362130;
  
  public static int grouping = 2131362131;
  
  public static int groups = 2131362132;
  
  public static int guideline = 2131362133;
  
  public static int headerSwitch = 2131362134;
  
  public static int headerTitle = 2131362135;
  
  public static int header_line = 2131362136;
  
  public static int header_title = 2131362137;
  
  public static int helloMessage = 2131362138;
  
  /**
   * hide_ime_id and hide_in_inspector_tag (2131362139 and 2131362140) come before hideable
   * (2131362141). The underscore's character code is just below that of lower-case a.
   */
  public static int hide_ime_id = 2131362139;
  
  public static int hide_in_inspector_tag = 2131362140;
  
  public static int hideable = 2131362141;
  
  public static int home = 2131362142;
  
  public static int homeAsUp = 2131362143;
  
  public static int home_screen_app_bar = 2131362144;
  
  public static int honorRequest = 2131362145;
  
  public static int horizontal_only = 2131362146;
  
  /**
   * Four ic_ names take 2131362147 to 2131362150, ahead of icon at 2131362151, because after ic
   * the underscore sorts below o.
   */
  public static int ic_close = 2131362147;
  
  public static int ic_media = 2131362148;
  
  public static int ic_share = 2131362149;
  
  public static int ic_text = 2131362150;
  
  public static int icon = 2131362151;
  
  public static int icon_frame = 2131362152;
  
  public static int icon_group = 2131362153;
  
  public static int icon_only = 2131362154;
  
  public static int ifRoom = 2131362155;
  
  public static int ignore = 2131362156;
  
  public static int ignoreRequest = 2131362157;
  
  public static int image = 2131362158;
  
  public static int imageView = 2131362159;
  
  public static int image_content_root = 2131362160;
  
  public static int image_root = 2131362161;
  
  public static int image_view = 2131362162;
  
  public static int immediateStop = 2131362163;
  
  public static int included = 2131362164;
  
  public static int indeterminate = 2131362165;
  
  public static int info = 2131362166;
  
  public static int inspection_slot_table_set = 2131362167;
  
  public static int intro_action_button = 2131362168;
  
  public static int introduction_background_image = 2131362169;
  
  public static int introduction_intro_subtitle = 2131362170;
  
  public static int introduction_intro_title = 2131362171;
  
  public static int invisible = 2131362172;
  
  public static int inward = 2131362173;
  
  public static int is_pooling_container_tag = 2131362174;
  
  public static int italic = 2131362175;
  
  public static int item_separator = 2131362176;
  
  public static int item_touch_helper_previous_elevation = 2131362177;
  
  public static int jumpToEnd = 2131362178;
  
  public static int jumpToStart = 2131362179;
  
  public static int labeled = 2131362180;
  
  public static int layout = 2131362181;
  
  public static int layout_media = 2131362182;
  
  /**
   * left, leftToRight and left_to_right hold 2131362183, 2131362184 and 2131362185. The two
   * spellings of the same words get values one apart, and code that names one gets a different int
   * from the other.
   */
  public static int left = 2131362183;
  
  public static int leftToRight = 2131362184;
  
  public static int left_to_right = 2131362185;
  
  public static int legacy = 2131362186;
  
  public static int light = 2131362187;
  
  public static int line1 = 2131362188;
  
  /**
   * line1 and line3 hold the neighbouring values 2131362188 and 2131362189. Their digit suffixes
   * differ by two, but the run numbers fields by position, not by digits in their names.
   */
  public static int line3 = 2131362189;
  
  public static int linear = 2131362190;
  
  public static int listMode = 2131362191;
  
  public static int list_item = 2131362192;
  
  public static int loading = 2131362193;
  
  public static int locale = 2131362194;
  
  public static int locationSearchEditText = 2131362195;
  
  public static int location_icon = 2131362196;
  
  public static int location_input = 2131362197;
  
  public static int location_search_input = 2131362198;
  
  public static int location_search_result_list = 2131362199;
  
  public static int location_title = 2131362200;
  
  public static int locations = 2131362201;
  
  public static int ltr = 2131362202;
  
  public static int m3_side_sheet = 2131362203;
  
  public static int main_container = 2131362204;
  
  public static int marquee = 2131362205;
  
  public static int masked = 2131362206;
  
  public static int match_constraint = 2131362207;
  
  public static int match_parent = 2131362208;
  
  /**
   * Begins 20 material_ names, from 2131362209 to material_value_index at 2131362228. They sit
   * after match_parent and before matrix because the names split at the fourth character, where c
   * sorts before e and e before r.
   */
  public static int material_clock_display = 2131362209;
  
  public static int material_clock_display_and_toggle = 2131362210;
  
  public static int material_clock_face = 2131362211;
  
  public static int material_clock_hand = 2131362212;
  
  public static int material_clock_level = 2131362213;
  
  public static int material_clock_period_am_button = 2131362214;
  
  public static int material_clock_period_pm_button = 2131362215;
  
  public static int material_clock_period_toggle = 2131362216;
  
  public static int material_hour_text_input = 2131362217;
  
  public static int material_hour_tv = 2131362218;
  
  public static int material_label = 2131362219;
  
  public static int material_minute_text_input = 2131362220;
  
  public static int material_minute_tv = 2131362221;
  
  public static int material_textinput_timepicker = 2131362222;
  
  public static int material_timepicker_cancel_button = 2131362223;
  
  public static int material_timepicker_container = 2131362224;
  
  public static int material_timepicker_mode_button = 2131362225;
  
  public static int material_timepicker_ok_button = 2131362226;
  
  public static int material_timepicker_view = 2131362227;
  
  public static int material_value_index = 2131362228;
  
  public static int matrix = 2131362229;
  
  public static int media_actions = 2131362230;
  
  public static int media_controller_compat_view_tag = 2131362231;
  
  public static int media_info_frame = 2131362232;
  
  /**
   * Five menu_item_ names hold 2131362233 to 2131362237, ordered by the text after the shared
   * prefix.
   */
  public static int menu_item_browse = 2131362233;
  
  public static int menu_item_election_2022 = 2131362234;
  
  public static int menu_item_just_in = 2131362235;
  
  public static int menu_item_my_topics = 2131362236;
  
  public static int menu_item_top_stories = 2131362237;
  
  public static int message = 2131362238;
  
  public static int message_body = 2131362239;
  
  public static int message_title = 2131362240;
  
  public static int middle = 2131362241;
  
  public static int mini = 2131362242;
  
  public static int miniAudioPlayer = 2131362243;
  
  public static int modal_content_root = 2131362244;
  
  public static int modal_root = 2131362245;
  
  public static int month_grid = 2131362246;
  
  public static int month_navigation_bar = 2131362247;
  
  public static int month_navigation_fragment_toggle = 2131362248;
  
  public static int month_navigation_next = 2131362249;
  
  public static int month_navigation_previous = 2131362250;
  
  public static int month_title = 2131362251;
  
  public static int motion_base = 2131362252;
  
  /**
   * A block of 23 mtrl_ names runs from 2131362253 to 2131362275, starting right after motion_base
   * at 2131362252 because o sorts before t on the second letter.
   */
  public static int mtrl_anchor_parent = 2131362253;
  
  public static int mtrl_calendar_day_selector_frame = 2131362254;
  
  public static int mtrl_calendar_days_of_week = 2131362255;
  
  public static int mtrl_calendar_frame = 2131362256;
  
  public static int mtrl_calendar_main_pane = 2131362257;
  
  public static int mtrl_calendar_months = 2131362258;
  
  public static int mtrl_calendar_selection_frame = 2131362259;
  
  public static int mtrl_calendar_text_input_frame = 2131362260;
  
  public static int mtrl_calendar_year_selector_frame = 2131362261;
  
  public static int mtrl_card_checked_layer_id = 2131362262;
  
  public static int mtrl_child_content_container = 2131362263;
  
  public static int mtrl_internal_children_alpha_tag = 2131362264;
  
  public static int mtrl_motion_snapshot_view = 2131362265;
  
  public static int mtrl_picker_fullscreen = 2131362266;
  
  public static int mtrl_picker_header = 2131362267;
  
  public static int mtrl_picker_header_selection_text = 2131362268;
  
  public static int mtrl_picker_header_title_and_selection = 2131362269;
  
  public static int mtrl_picker_header_toggle = 2131362270;
  
  public static int mtrl_picker_text_input_date = 2131362271;
  
  public static int mtrl_picker_text_input_range_end = 2131362272;
  
  public static int mtrl_picker_text_input_range_start = 2131362273;
  
  public static int mtrl_picker_title_text = 2131362274;
  
  public static int mtrl_view_tag_bottom_padding = 2131362275;
  
  public static int multiply = 2131362276;
  
  public static int mute_button = 2131362277;
  
  public static int nav_controller_view_tag = 2131362278;
  
  public static int nav_host_fragment = 2131362279;
  
  public static int nav_host_fragment_container = 2131362280;
  
  /**
   * Six navigation_bar_item_ names take 2131362281 to 2131362286. navigation_header_container at
   * 2131362287 follows because b sorts before h.
   */
  public static int navigation_bar_item_active_indicator_view = 2131362281;
  
  public static int navigation_bar_item_icon_container = 2131362282;
  
  public static int navigation_bar_item_icon_view = 2131362283;
  
  public static int navigation_bar_item_labels_group = 2131362284;
  
  public static int navigation_bar_item_large_label_view = 2131362285;
  
  public static int navigation_bar_item_small_label_view = 2131362286;
  
  public static int navigation_header_container = 2131362287;
  
  public static int negative = 2131362288;
  
  public static int never = 2131362289;
  
  public static int neverCompleteToEnd = 2131362290;
  
  public static int neverCompleteToStart = 2131362291;
  
  public static int never_ask = 2131362292;
  
  public static int next = 2131362293;
  
  public static int noLocationActionButton = 2131362294;
  
  public static int noScroll = 2131362295;
  
  public static int noState = 2131362296;
  
  public static int none = 2131362297;
  
  public static int normal = 2131362298;
  
  public static int north = 2131362299;
  
  public static int notification_background = 2131362300;
  
  public static int notification_main_column = 2131362301;
  
  public static int notification_main_column_container = 2131362302;
  
  public static int off = 2131362303;
  
  public static int on = 2131362304;
  
  public static int onAttachStateChangeListener = 2131362305;
  
  public static int onDateChanged = 2131362306;
  
  public static int onInterceptTouchReturnSwipe = 2131362307;
  
  public static int onboarding_header_txt = 2131362308;
  
  public static int onboarding_scroll_container = 2131362309;
  
  /**
   * one (2131362310) comes after the camel-case on names and the onboarding_ names. At the third
   * character, capitals and b both sort before e.
   */
  public static int one = 2131362310;
  
  /**
   * open_search_bar_text_view (2131362311) precedes the 13 open_search_view_ names, 2131362312 to
   * 2131362324, because b sorts before v.
   */
  public static int open_search_bar_text_view = 2131362311;
  
  public static int open_search_view_background = 2131362312;
  
  public static int open_search_view_clear_button = 2131362313;
  
  public static int open_search_view_content_container = 2131362314;
  
  public static int open_search_view_divider = 2131362315;
  
  public static int open_search_view_dummy_toolbar = 2131362316;
  
  public static int open_search_view_edit_text = 2131362317;
  
  public static int open_search_view_header_container = 2131362318;
  
  public static int open_search_view_root = 2131362319;
  
  public static int open_search_view_scrim = 2131362320;
  
  public static int open_search_view_search_prefix = 2131362321;
  
  public static int open_search_view_status_bar_spacer = 2131362322;
  
  public static int open_search_view_toolbar = 2131362323;
  
  public static int open_search_view_toolbar_container = 2131362324;
  
  public static int outline = 2131362325;
  
  public static int outward = 2131362326;
  
  public static int overlay = 2131362327;
  
  public static int overshoot = 2131362328;
  
  public static int packed = 2131362329;
  
  public static int pager = 2131362330;
  
  public static int parallax = 2131362331;
  
  public static int parent = 2131362332;
  
  public static int parentPanel = 2131362333;
  
  public static int parentRelative = 2131362334;
  
  public static int parent_matrix = 2131362335;
  
  public static int password_toggle = 2131362336;
  
  public static int path = 2131362337;
  
  public static int pathRelative = 2131362338;
  
  public static int peekHeight = 2131362339;
  
  public static int percent = 2131362340;
  
  public static int pin = 2131362341;
  
  public static int placeSnacker = 2131362342;
  
  public static int pooling_container_listener_holder_tag = 2131362343;
  
  public static int position = 2131362344;
  
  public static int positive = 2131362345;
  
  public static int positiveButton = 2131362346;
  
  public static int postLayout = 2131362347;
  
  public static int preferences_detail = 2131362348;
  
  public static int preferences_header = 2131362349;
  
  public static int preferences_sliding_pane_layout = 2131362350;
  
  public static int pressed = 2131362351;
  
  public static int primary_button = 2131362352;
  
  public static int privacy_policy_button = 2131362353;
  
  public static int progress_bar = 2131362354;
  
  public static int progress_circular = 2131362355;
  
  public static int progress_horizontal = 2131362356;
  
  public static int radial = 2131362357;
  
  public static int radio = 2131362358;
  
  public static int ratio = 2131362359;
  
  public static int rectangles = 2131362360;
  
  public static int recycler_view = 2131362361;
  
  public static int remind_me = 2131362362;
  
  public static int remind_me_layout = 2131362363;
  
  public static int report_drawn = 2131362364;
  
  public static int restart = 2131362365;
  
  public static int reverse = 2131362366;
  
  public static int reverseSawtooth = 2131362367;
  
  public static int right = 2131362368;
  
  /**
   * rightToLeft holds 2131362369 and right_to_left holds 2131362372, three apart. right_icon and
   * right_side fall between them, since every underscore continuation sorts after the
   * capital-letter one.
   */
  public static int rightToLeft = 2131362369;
  
  public static int right_icon = 2131362370;
  
  public static int right_side = 2131362371;
  
  public static int right_to_left = 2131362372;
  
  public static int rounded = 2131362373;
  
  /**
   * First of 12 row_ names with ratio suffixes, 2131362374 to 2131362385. Text order puts 12_7,
   * 15_7 and 16_9 ahead of 1_1, because the digit after the 1 sorts below the underscore. 24_9 and
   * 3_2 come next, and row_index_key at 2131362386 is last because letters sort after digits.
   */
  public static int row_12_7_height_full = 2131362374;
  
  public static int row_12_7_height_half = 2131362375;
  
  public static int row_15_7_height_full = 2131362376;
  
  public static int row_15_7_height_half = 2131362377;
  
  public static int row_16_9_height_full = 2131362378;
  
  public static int row_16_9_height_half = 2131362379;
  
  /**
   * Holds 2131362380, six into the row_ block, after the three two-digit pairs with their full and
   * half entries.
   */
  public static int row_1_1_height_full = 2131362380;
  
  public static int row_1_1_height_half = 2131362381;
  
  public static int row_24_9_height_full = 2131362382;
  
  public static int row_24_9_height_half = 2131362383;
  
  public static int row_3_2_height_full = 2131362384;
  
  public static int row_3_2_height_half = 2131362385;
  
  public static int row_index_key = 2131362386;
  
  public static int rtl = 2131362387;
  
  public static int save_non_transition_alpha = 2131362388;
  
  public static int save_overlay_view = 2131362389;
  
  public static int sawtooth = 2131362390;
  
  public static int scale = 2131362391;
  
  public static int screen = 2131362392;
  
  public static int scroll = 2131362393;
  
  public static int scrollIndicatorDown = 2131362394;
  
  public static int scrollIndicatorUp = 2131362395;
  
  public static int scrollView = 2131362396;
  
  public static int scrollable = 2131362397;
  
  /**
   * searc_ic (2131362398) sorts ahead of the ten search_ names, 2131362399 to 2131362408. After
   * the shared searc, its underscore is compared with h and has the lower code.
   */
  public static int searc_ic = 2131362398;
  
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
  
  public static int secondary_button = 2131362409;
  
  public static int seekbar = 2131362410;
  
  public static int seekbar_value = 2131362411;
  
  public static int select_dialog_listview = 2131362412;
  
  public static int selected = 2131362413;
  
  public static int selected_item_handle = 2131362414;
  
  public static int selected_topics = 2131362415;
  
  public static int selection_type = 2131362416;
  
  /**
   * sharedValueSet and sharedValueUnset take 2131362417 and 2131362418, ordered by S against U.
   */
  public static int sharedValueSet = 2131362417;
  
  public static int sharedValueUnset = 2131362418;
  
  public static int shimmerView = 2131362419;
  
  public static int shortcut = 2131362420;
  
  public static int showCustom = 2131362421;
  
  public static int showHome = 2131362422;
  
  public static int showTitle = 2131362423;
  
  public static int show_progress = 2131362424;
  
  public static int sin = 2131362425;
  
  public static int skipCollapsed = 2131362426;
  
  public static int skip_onboarding = 2131362427;
  
  public static int skipped = 2131362428;
  
  public static int slash_text_view = 2131362429;
  
  public static int slide = 2131362430;
  
  public static int sliding_pane_detail_container = 2131362431;
  
  public static int sliding_pane_layout = 2131362432;
  
  public static int snackbar_action = 2131362433;
  
  public static int snackbar_text = 2131362434;
  
  public static int snap = 2131362435;
  
  public static int snapMargins = 2131362436;
  
  public static int south = 2131362437;
  
  public static int spacer = 2131362438;
  
  public static int special_effects_controller_view_tag = 2131362439;
  
  public static int spherical_gl_surface_view = 2131362440;
  
  public static int spinner = 2131362441;
  
  public static int splashscreen_icon_view = 2131362442;
  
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
  
  /**
   * start, startHorizontal, startToEnd and startVertical hold 2131362453 to 2131362456.
   * staticLayout follows at 2131362457 because the names split at the fourth letter, where r sorts
   * before t.
   */
  public static int start = 2131362453;
  
  public static int startHorizontal = 2131362454;
  
  public static int startToEnd = 2131362455;
  
  public static int startVertical = 2131362456;
  
  public static int staticLayout = 2131362457;
  
  public static int staticPostLayout = 2131362458;
  
  public static int status_bar_latest_event_content = 2131362459;
  
  public static int stop = 2131362460;
  
  public static int stretch = 2131362461;
  
  public static int submenuarrow = 2131362462;
  
  public static int submit_area = 2131362463;
  
  public static int supportScrollUp = 2131362464;
  
  public static int surface_view = 2131362465;
  
  public static int switchWidget = 2131362466;
  
  public static int tabMode = 2131362467;
  
  public static int tabs = 2131362468;
  
  public static int tabs_container = 2131362469;
  
  /**
   * Starts 13 tag_ names, 2131362470 to 2131362482. They sit after tabs_container because tab and
   * tag split on the third letter.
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
   * Heads the text family in this order: text, text1 and text2, then textEnd through textWatcher,
   * then three text_input_ names, then six textinput_ names, ending with texture_view at
   * 2131362501. The order shows digits, capitals, the underscore and lower-case letters ranked in
   * that sequence.
   */
  public static int text = 2131362483;
  
  public static int text1 = 2131362484;
  
  public static int text2 = 2131362485;
  
  public static int textEnd = 2131362486;
  
  public static int textSpacerNoButtons = 2131362487;
  
  public static int textSpacerNoTitle = 2131362488;
  
  public static int textStart = 2131362489;
  
  public static int textTop = 2131362490;
  
  public static int textWatcher = 2131362491;
  
  public static int text_input_end_icon = 2131362492;
  
  public static int text_input_error_icon = 2131362493;
  
  public static int text_input_start_icon = 2131362494;
  
  public static int textinput_counter = 2131362495;
  
  public static int textinput_error = 2131362496;
  
  public static int textinput_helper_text = 2131362497;
  
  public static int textinput_placeholder = 2131362498;
  
  public static int textinput_prefix_text = 2131362499;
  
  public static int textinput_suffix_text = 2131362500;
  
  public static int texture_view = 2131362501;
  
  public static int thanks = 2131362502;
  
  public static int thanks_content = 2131362503;
  
  public static int thanks_layout = 2131362504;
  
  public static int time = 2131362505;
  
  public static int timestamp = 2131362506;
  
  public static int title = 2131362507;
  
  public static int titleDividerNoCustom = 2131362508;
  
  public static int title_background = 2131362509;
  
  public static int title_container = 2131362510;
  
  public static int title_image = 2131362511;
  
  public static int title_template = 2131362512;
  
  public static int toggle = 2131362513;
  
  public static int toolbar = 2131362514;
  
  public static int toolbar_logo = 2131362515;
  
  public static int top = 2131362516;
  
  public static int topPanel = 2131362517;
  
  public static int top_to_bottom = 2131362518;
  
  public static int topic = 2131362519;
  
  public static int topic_name = 2131362520;
  
  public static int touchPad = 2131362521;
  
  public static int touch_outside = 2131362522;
  
  /**
   * transitionToEnd and transitionToStart (2131362523 and 2131362524) come before the eight
   * transition_ names, which end with transition_transform at 2131362532.
   */
  public static int transitionToEnd = 2131362523;
  
  public static int transitionToStart = 2131362524;
  
  public static int transition_clip = 2131362525;
  
  public static int transition_current_scene = 2131362526;
  
  public static int transition_image_transform = 2131362527;
  
  public static int transition_layout_save = 2131362528;
  
  public static int transition_pause_alpha = 2131362529;
  
  public static int transition_position = 2131362530;
  
  public static int transition_scene_layoutid_cache = 2131362531;
  
  public static int transition_transform = 2131362532;
  
  public static int triangle = 2131362533;
  
  public static int typicalButtonAreaHeight = 2131362534;
  
  public static int unchecked = 2131362535;
  
  public static int uniform = 2131362536;
  
  public static int unlabeled = 2131362537;
  
  /**
   * unselected_topics (2131362538) comes before unselected_topics_hint (2131362539), since a name
   * that is a prefix of another sorts first. up follows at 2131362540.
   */
  public static int unselected_topics = 2131362538;
  
  public static int unselected_topics_hint = 2131362539;
  
  public static int up = 2131362540;
  
  public static int updatedTimestamp = 2131362541;
  
  public static int useLogo = 2131362542;
  
  public static int vertical_only = 2131362543;
  
  public static int video_decoder_gl_surface_view = 2131362544;
  
  public static int view_offset_helper = 2131362545;
  
  public static int view_transition = 2131362546;
  
  /**
   * Four view_tree_ names fill 2131362547 to 2131362550, just after view_transition at 2131362546,
   * because r sorts before t at the split.
   */
  public static int view_tree_lifecycle_owner = 2131362547;
  
  public static int view_tree_on_back_pressed_dispatcher_owner = 2131362548;
  
  public static int view_tree_saved_state_registry_owner = 2131362549;
  
  public static int view_tree_view_model_store_owner = 2131362550;
  
  public static int visible = 2131362551;
  
  public static int visible_removing_fragment_view_tag = 2131362552;
  
  /**
   * Six weather_ names hold 2131362553 to 2131362558, ordered by the text after the prefix.
   */
  public static int weather_description = 2131362553;
  
  public static int weather_image = 2131362554;
  
  public static int weather_image_large = 2131362555;
  
  public static int weather_temperature_high = 2131362556;
  
  public static int weather_temperature_low = 2131362557;
  
  public static int weather_title = 2131362558;
  
  /**
   * webView, the web_frag_ group and webview differ only after web. The capital V comes first at
   * 2131362559, the underscore group follows at 2131362560 to 2131362563, and lower-case v comes
   * last at 2131362564. The two spellings of this name map to different ints.
   */
  public static int webView = 2131362559;
  
  public static int web_frag_progress_bar = 2131362560;
  
  public static int web_frag_title_text = 2131362561;
  
  public static int web_frag_web_frame = 2131362562;
  
  public static int web_frag_web_view = 2131362563;
  
  public static int webview = 2131362564;
  
  public static int west = 2131362565;
  
  public static int when_playing = 2131362566;
  
  public static int wide = 2131362567;
  
  /**
   * Five widget_ names take 2131362568 to 2131362572, with empty before error because m sorts
   * before r.
   */
  public static int widget_empty_view = 2131362568;
  
  public static int widget_error_view = 2131362569;
  
  public static int widget_list = 2131362570;
  
  public static int widget_refresh = 2131362571;
  
  public static int widget_top_bar = 2131362572;
  
  /**
   * withText, with_icon and withinBounds hold 2131362573, 2131362574 and 2131362575: capital, then
   * underscore, then lower-case letter after the shared with.
   */
  public static int withText = 2131362573;
  
  public static int with_icon = 2131362574;
  
  public static int withinBounds = 2131362575;
  
  /**
   * wrap, wrap_content, wrap_content_constrained and wrapped_composition_tag take 2131362576 to
   * 2131362579. The underscore sorts below p, so the doubled-p name comes last.
   */
  public static int wrap = 2131362576;
  
  public static int wrap_content = 2131362577;
  
  public static int wrap_content_constrained = 2131362578;
  
  public static int wrapped_composition_tag = 2131362579;
  
  public static int x_left = 2131362580;
  
  public static int x_right = 2131362581;
  
  public static int yourLocationTitle = 2131362582;
  
  /**
   * Last field, at position 791, so its value is 2131361792 + 791 = 2131362583. That leaves
   * 2147483647 - 2131362583 = 16121064 values below Integer.MAX_VALUE. The one-step run could
   * continue upward for that many more fields before it overflows int.
   */
  public static int zoom = 2131362583;
}

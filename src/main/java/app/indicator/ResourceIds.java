/*
 * Holds a flat table of named int constants in a final class, with no methods and no other state.
 * Each field is static final and set from a literal, so it is a compile-time constant. Java copies
 * such a value into every class that reads it, so changing a number here only takes effect once
 * those classes are recompiled. The values rise strictly in declaration order, so no two names
 * share a value.
 */
package app.indicator;

/**
 * Final, so it can't be subclassed. Callers reach the fields through the class name, as
 * ResourceIds.title, without creating an instance. Because every field is a constant expression
 * with a distinct value, any of them can serve as a case label in one switch. Two equal values
 * would stop such a switch from compiling, so a new entry must take a number that no other field
 * uses.
 */
public final class ResourceIds {
    /**
     * The first and smallest value. Each later field is larger than the one before it, which is
     * how the table stays free of duplicates when checked top to bottom. Keep that order when
     * adding entries so a duplicate stands out at once.
     */
    public static final int action_bar = 2131230779;
    public static final int action_bar_activity_content = 2131230780;
    public static final int action_bar_container = 2131230781;
    public static final int action_bar_root = 2131230782;
    public static final int action_bar_spinner = 2131230783;
    public static final int action_bar_subtitle = 2131230784;
    public static final int action_bar_title = 2131230785;
    public static final int action_container = 2131230786;
    public static final int action_context_bar = 2131230787;
    public static final int action_divider = 2131230788;
    public static final int action_image = 2131230789;
    /**
     * The numbers are not consecutive: one value is skipped between action_image and this field,
     * and later gaps are wider. Code must not derive one id from another by adding an offset, or
     * compare them as a range.
     */
    public static final int action_menu_divider = 2131230791;
    public static final int action_menu_presenter = 2131230792;
    public static final int action_mode_bar = 2131230793;
    public static final int action_mode_bar_stub = 2131230794;
    public static final int action_mode_close_button = 2131230795;
    public static final int action_text = 2131230797;
    public static final int actions = 2131230798;
    public static final int activity_chooser_view_content = 2131230799;
    public static final int add = 2131230801;
    public static final int alertTitle = 2131230804;
    public static final int async = 2131230808;
    public static final int blocking = 2131230813;
    public static final int bottom = 2131230814;
    public static final int buttonPanel = 2131230821;
    public static final int checkbox = 2131230830;
    public static final int chronometer = 2131230834;
    public static final int content = 2131230841;
    public static final int contentPanel = 2131230842;
    public static final int custom = 2131230844;
    public static final int customPanel = 2131230845;
    public static final int decor_content_parent = 2131230857;
    public static final int default_activity_button = 2131230858;
    public static final int dot = 2131230870;
    public static final int edit_query = 2131230872;
    public static final int end = 2131230873;
    public static final int expand_activities_button = 2131230878;
    public static final int expanded_menu = 2131230879;
    public static final int forever = 2131230888;
    public static final int group_divider = 2131230893;
    public static final int home = 2131230896;
    public static final int icon = 2131230900;
    public static final int icon_group = 2131230901;
    public static final int image = 2131230904;
    public static final int info = 2131230910;
    public static final int italic = 2131230912;
    public static final int left = 2131230919;
    public static final int line1 = 2131230921;
    public static final int line3 = 2131230922;
    public static final int listMode = 2131230923;
    public static final int list_item = 2131230924;
    public static final int message = 2131230927;
    /**
     * A jump of thirty (2131230927 to 2131230957) comes before this field. The table keeps only
     * ascending order, not any fixed spacing.
     */
    public static final int multiply = 2131230957;
    public static final int none = 2131230962;
    public static final int normal = 2131230963;
    public static final int notification_background = 2131230964;
    public static final int notification_main_column = 2131230965;
    public static final int notification_main_column_container = 2131230966;
    public static final int parentPanel = 2131230978;
    public static final int progress_circular = 2131230985;
    public static final int progress_horizontal = 2131230986;
    public static final int radio = 2131230987;
    public static final int right = 2131230992;
    public static final int right_icon = 2131230993;
    public static final int right_side = 2131230994;
    /**
     * The values pass from the 2131230xxx run into the 2131231xxx run here, still ascending:
     * 2131230994 is followed by 2131231000.
     */
    public static final int screen = 2131231000;
    public static final int scrollIndicatorDown = 2131231002;
    public static final int scrollIndicatorUp = 2131231003;
    public static final int scrollView = 2131231004;
    public static final int search_badge = 2131231007;
    public static final int search_bar = 2131231008;
    public static final int search_button = 2131231009;
    public static final int search_close_btn = 2131231010;
    public static final int search_edit_frame = 2131231011;
    public static final int search_go_btn = 2131231012;
    public static final int search_mag_icon = 2131231013;
    public static final int search_plate = 2131231014;
    public static final int search_src_text = 2131231015;
    public static final int search_voice_btn = 2131231016;
    public static final int select_dialog_listview = 2131231017;
    public static final int shortcut = 2131231021;
    public static final int spacer = 2131231032;
    public static final int split_action_bar = 2131231034;
    public static final int spring_dot = 2131231037;
    public static final int src_atop = 2131231038;
    public static final int src_in = 2131231039;
    public static final int src_over = 2131231040;
    public static final int start = 2131231042;
    public static final int submenuarrow = 2131231045;
    public static final int submit_area = 2131231046;
    public static final int tabMode = 2131231047;
    public static final int tag_transition_group = 2131231054;
    public static final int tag_unhandled_key_event_manager = 2131231055;
    public static final int tag_unhandled_key_listeners = 2131231056;
    public static final int text = 2131231059;
    public static final int text2 = 2131231060;
    public static final int textSpacerNoButtons = 2131231062;
    public static final int textSpacerNoTitle = 2131231063;
    public static final int time = 2131231075;
    public static final int title = 2131231076;
    public static final int titleDividerNoCustom = 2131231078;
    public static final int title_template = 2131231079;
    public static final int top = 2131231081;
    public static final int topPanel = 2131231082;
    public static final int uniform = 2131231095;
    public static final int up = 2131231097;
    public static final int worm_dot = 2131231106;
    /**
     * The last and largest value, 2131231109, is below the signed int maximum of 2147483647. Every
     * field therefore fits in int without overflow, and no entry is negative.
     */
    public static final int wrap_content = 2131231109;
}

/*
 * Groups named int constants into three nested classes whose names mark them as layout, string and
 * view id values. Within each class the names are sorted and the numbers rise in the same order.
 * The three classes use separate numeric bands, so no value repeats anywhere in the file. Most
 * fields are compile-time constants. Eight are blank finals that a static block assigns, so other
 * classes read them when the program runs instead of having the number copied in when they are
 * compiled.
 */
package unnamed;

/**
 * Declared final and holds no fields of its own; every value sits in a nested class, so callers
 * write Resources.LayoutRes, Resources.StringRes or Resources.IdRes before the name.
 */
public final class Resources {

    /**
     * Layout values, from 2131361792 for the first name to 2131361866 for the last. The numbers
     * climb with the sorted names, and a new entry keeps that order only if its number falls
     * between its neighbours'.
     */
    public static final class LayoutRes {

        /**
         * Lowest layout value; the next 26 names each add one, up to abc_tooltip at 2131361818.
         */
        public static final int abc_action_bar_title_item = 2131361792;
        public static final int abc_action_bar_up_container = 2131361793;
        public static final int abc_action_menu_item_layout = 2131361794;
        public static final int abc_action_menu_layout = 2131361795;
        public static final int abc_action_mode_bar = 2131361796;
        public static final int abc_action_mode_close_item_material = 2131361797;
        public static final int abc_activity_chooser_view = 2131361798;
        public static final int abc_activity_chooser_view_list_item = 2131361799;
        public static final int abc_alert_dialog_button_bar_material = 2131361800;
        public static final int abc_alert_dialog_material = 2131361801;
        public static final int abc_alert_dialog_title_material = 2131361802;
        public static final int abc_dialog_title_material = 2131361803;
        public static final int abc_expanded_menu_layout = 2131361804;
        public static final int abc_list_menu_item_checkbox = 2131361805;
        public static final int abc_list_menu_item_icon = 2131361806;
        public static final int abc_list_menu_item_layout = 2131361807;
        public static final int abc_list_menu_item_radio = 2131361808;
        public static final int abc_popup_menu_header_item_layout = 2131361809;
        public static final int abc_popup_menu_item_layout = 2131361810;
        public static final int abc_screen_content_include = 2131361811;
        public static final int abc_screen_simple = 2131361812;
        public static final int abc_screen_simple_overlay_action_mode = 2131361813;
        public static final int abc_screen_toolbar = 2131361814;
        public static final int abc_search_dropdown_item_icons_2line = 2131361815;
        public static final int abc_search_view = 2131361816;
        public static final int abc_select_dialog_material = 2131361817;
        public static final int abc_tooltip = 2131361818;
        /**
         * Blank final with no initializer; the static block below gives it 2131361822. Because it
         * is not a compile-time constant, users read it when the program runs rather than copying
         * it in, and it cannot serve as a switch case label.
         */
        public static final int activity_translate_this_app;
        /**
         * Jumps from 2131361818 to 2131361826. The blank final above takes 2131361822, which lies
         * inside that gap, so the ascending order still holds once the static block has run.
         */
        public static final int browser_actions_context_menu_page = 2131361826;
        public static final int browser_actions_context_menu_row = 2131361827;
        public static final int design_bottom_navigation_item = 2131361828;
        public static final int design_bottom_sheet_dialog = 2131361829;
        public static final int design_layout_snackbar = 2131361830;
        public static final int design_layout_snackbar_include = 2131361831;
        public static final int design_layout_tab_icon = 2131361832;
        public static final int design_layout_tab_text = 2131361833;
        /**
         * The same name appears in IdRes with 2131230808. Each nested class is its own namespace,
         * so only the class prefix tells the two apart.
         */
        public static final int design_menu_item_action_area = 2131361834;
        public static final int design_navigation_item = 2131361835;
        public static final int design_navigation_item_header = 2131361836;
        public static final int design_navigation_item_separator = 2131361837;
        public static final int design_navigation_item_subheader = 2131361838;
        public static final int design_navigation_menu = 2131361839;
        public static final int design_navigation_menu_item = 2131361840;
        public static final int design_text_input_password_icon = 2131361841;
        public static final int dialog_alert_checkbox = 2131361842;
        public static final int dialog_edit_text = 2131361843;
        /**
         * Jumps from 2131361843 to 2131361846, leaving 2131361844 and 2131361845 unnamed;
         * notification_action below likewise skips 2131361847.
         */
        public static final int include_toolbar = 2131361846;
        public static final int notification_action = 2131361848;
        public static final int notification_action_tombstone = 2131361849;
        public static final int notification_media_action = 2131361850;
        public static final int notification_media_cancel_action = 2131361851;
        public static final int notification_template_big_media = 2131361852;
        public static final int notification_template_big_media_custom = 2131361853;
        public static final int notification_template_big_media_narrow = 2131361854;
        public static final int notification_template_big_media_narrow_custom = 2131361855;
        public static final int notification_template_custom_big = 2131361856;
        public static final int notification_template_icon_group = 2131361857;
        public static final int notification_template_lines_media = 2131361858;
        public static final int notification_template_media = 2131361859;
        public static final int notification_template_media_custom = 2131361860;
        public static final int notification_template_part_chronometer = 2131361861;
        public static final int notification_template_part_time = 2131361862;
        public static final int select_dialog_item_material = 2131361863;
        public static final int select_dialog_multichoice_material = 2131361864;
        public static final int select_dialog_singlechoice_material = 2131361865;
        /**
         * Highest layout value; from notification_action at 2131361848 up to here every step is
         * exactly one.
         */
        public static final int support_simple_spinner_dropdown_item = 2131361866;

        static {
            // Runs once when LayoutRes is first initialized and gives the blank final its only
            // value. Java requires exactly one assignment of a static blank final, so dropping or
            // repeating this line fails to compile.
            activity_translate_this_app = 2131361822;
        }
    }

    /**
     * String values, from 2131558400 to 2131558565, with numbers climbing as the sorted names do.
     * Four of them are blank finals set in the static block at the end of this class.
     */
    public static final class StringRes {

        /**
         * Lowest string value; the next 28 names each add one, up to
         * abc_toolbar_collapse_description at 2131558428.
         */
        public static final int abc_action_bar_home_description = 2131558400;
        public static final int abc_action_bar_up_description = 2131558401;
        public static final int abc_action_menu_overflow_description = 2131558402;
        public static final int abc_action_mode_done = 2131558403;
        public static final int abc_activity_chooser_view_see_all = 2131558404;
        public static final int abc_activitychooserview_choose_application = 2131558405;
        public static final int abc_capital_off = 2131558406;
        public static final int abc_capital_on = 2131558407;
        public static final int abc_font_family_body_1_material = 2131558408;
        public static final int abc_font_family_body_2_material = 2131558409;
        public static final int abc_font_family_button_material = 2131558410;
        public static final int abc_font_family_caption_material = 2131558411;
        public static final int abc_font_family_display_1_material = 2131558412;
        public static final int abc_font_family_display_2_material = 2131558413;
        public static final int abc_font_family_display_3_material = 2131558414;
        public static final int abc_font_family_display_4_material = 2131558415;
        public static final int abc_font_family_headline_material = 2131558416;
        public static final int abc_font_family_menu_material = 2131558417;
        public static final int abc_font_family_subhead_material = 2131558418;
        public static final int abc_font_family_title_material = 2131558419;
        public static final int abc_search_hint = 2131558420;
        public static final int abc_searchview_description_clear = 2131558421;
        public static final int abc_searchview_description_query = 2131558422;
        public static final int abc_searchview_description_search = 2131558423;
        public static final int abc_searchview_description_submit = 2131558424;
        public static final int abc_searchview_description_voice = 2131558425;
        public static final int abc_shareactionprovider_share_with = 2131558426;
        public static final int abc_shareactionprovider_share_with_application = 2131558427;
        public static final int abc_toolbar_collapse_description = 2131558428;
        /**
         * Blank final that the static block sets to 2131558437. That lies between 2131558428 just
         * above and 2131558438 just below, so the ascending order holds. Like the other blank
         * finals, it is read when the program runs and is not inlined.
         */
        public static final int app_name;
        public static final int appbar_scrolling_view_behavior = 2131558438;
        public static final int bottom_sheet_behavior = 2131558448;
        public static final int character_counter_pattern = 2131558449;
        /**
         * Skips 2131558450; from here the common_ names climb by one through
         * common_signin_button_text_long at 2131558468.
         */
        public static final int common_google_play_services_enable_button = 2131558451;
        public static final int common_google_play_services_enable_text = 2131558452;
        public static final int common_google_play_services_enable_title = 2131558453;
        public static final int common_google_play_services_install_button = 2131558454;
        public static final int common_google_play_services_install_text = 2131558455;
        public static final int common_google_play_services_install_title = 2131558456;
        public static final int common_google_play_services_notification_channel_name = 2131558457;
        public static final int common_google_play_services_notification_ticker = 2131558458;
        public static final int common_google_play_services_unknown_issue = 2131558459;
        public static final int common_google_play_services_unsupported_text = 2131558460;
        public static final int common_google_play_services_update_button = 2131558461;
        public static final int common_google_play_services_update_text = 2131558462;
        public static final int common_google_play_services_update_title = 2131558463;
        public static final int common_google_play_services_updating_text = 2131558464;
        public static final int common_google_play_services_wear_update_text = 2131558465;
        public static final int common_open_on_phone = 2131558466;
        public static final int common_signin_button_text = 2131558467;
        public static final int common_signin_button_text_long = 2131558468;
        /**
         * Jumps from 2131558468 to 2131558476, then steps by one through the four
         * core_navigation_drawer names to 2131558479.
         */
        public static final int core_navigation_drawer_about = 2131558476;
        public static final int core_navigation_drawer_more_apps = 2131558477;
        public static final int core_navigation_drawer_rate_this_app = 2131558478;
        public static final int core_navigation_drawer_settings = 2131558479;
        /**
         * These three are blank finals that the static block sets to 2131558480, 2131558481 and
         * 2131558487, between 2131558479 above and 2131558505 below.
         */
        public static final int core_text_info_translate_app;
        public static final int core_title_activity_translate_this_app;
        public static final int email_translate_this_app;
        public static final int password_toggle_content_description = 2131558505;
        public static final int path_password_eye = 2131558506;
        public static final int path_password_eye_mask_strike_through = 2131558507;
        public static final int path_password_eye_mask_visible = 2131558508;
        public static final int path_password_strike_through = 2131558509;
        public static final int s1 = 2131558511;
        public static final int s2 = 2131558512;
        public static final int s3 = 2131558513;
        public static final int s4 = 2131558514;
        public static final int s5 = 2131558515;
        public static final int s6 = 2131558516;
        public static final int s7 = 2131558517;
        /**
         * Jumps from 2131558517 to 2131558531; the last entry then jumps again to 2131558565, the
         * highest string value.
         */
        public static final int search_menu_title = 2131558531;
        public static final int status_bar_notification_info_overflow = 2131558565;

        static {
            // Runs once when StringRes is initialized, and each of the four blank finals must be
            // assigned exactly once here or the class does not compile. Reading one of them from
            // another class triggers that initialization, so this block runs first.
            app_name = 2131558437;
            core_text_info_translate_app = 2131558480;
            core_title_activity_translate_this_app = 2131558481;
            email_translate_this_app = 2131558487;
        }
    }

    /**
     * View id values, from 2131230726 to 2131230956, the lowest band of the three. Names follow
     * character-code order, so capitals and digits sort before underscores: adView comes before
     * add, and buttonPanel before button_translate_app.
     */
    public static final class IdRes {

        /**
         * Lowest id value; the next 16 names each add one, up to action_mode_close_button at
         * 2131230742.
         */
        public static final int action0 = 2131230726;
        public static final int action_bar = 2131230727;
        public static final int action_bar_activity_content = 2131230728;
        public static final int action_bar_container = 2131230729;
        public static final int action_bar_root = 2131230730;
        public static final int action_bar_spinner = 2131230731;
        public static final int action_bar_subtitle = 2131230732;
        public static final int action_bar_title = 2131230733;
        public static final int action_container = 2131230734;
        public static final int action_context_bar = 2131230735;
        public static final int action_divider = 2131230736;
        public static final int action_image = 2131230737;
        public static final int action_menu_divider = 2131230738;
        public static final int action_menu_presenter = 2131230739;
        public static final int action_mode_bar = 2131230740;
        public static final int action_mode_bar_stub = 2131230741;
        public static final int action_mode_close_button = 2131230742;
        /**
         * Jumps from 2131230742 to 2131230751 with no names in between.
         */
        public static final int action_text = 2131230751;
        public static final int actions = 2131230753;
        public static final int activity_chooser_view_content = 2131230754;
        public static final int adView = 2131230755;
        /**
         * Jumps from 2131230755 after adView to 2131230763.
         */
        public static final int add = 2131230763;
        public static final int adjust_height = 2131230764;
        public static final int adjust_width = 2131230765;
        public static final int alertTitle = 2131230766;
        public static final int async = 2131230770;
        public static final int auto = 2131230771;
        public static final int blocking = 2131230773;
        public static final int bottom = 2131230774;
        public static final int browser_actions_header_text = 2131230775;
        public static final int browser_actions_menu_item_icon = 2131230776;
        public static final int browser_actions_menu_item_text = 2131230777;
        public static final int browser_actions_menu_items = 2131230778;
        public static final int browser_actions_menu_view = 2131230779;
        public static final int buttonPanel = 2131230780;
        /**
         * Blank final that the static block sets to 2131230781, one above buttonPanel and one
         * below cancel_action, so 2131230780, 2131230781 and 2131230782 run without a gap.
         */
        public static final int button_translate_app;
        public static final int cancel_action = 2131230782;
        public static final int center = 2131230783;
        public static final int checkbox = 2131230787;
        public static final int chronometer = 2131230788;
        public static final int container = 2131230792;
        public static final int contentPanel = 2131230793;
        public static final int coordinator = 2131230801;
        public static final int custom = 2131230802;
        public static final int customPanel = 2131230803;
        public static final int dark = 2131230804;
        public static final int decor_content_parent = 2131230805;
        public static final int default_activity_button = 2131230806;
        public static final int design_bottom_sheet = 2131230807;
        /**
         * Shares its name with a LayoutRes entry but holds 2131230808 against that entry's
         * 2131361834.
         */
        public static final int design_menu_item_action_area = 2131230808;
        public static final int design_menu_item_action_area_stub = 2131230809;
        public static final int design_menu_item_text = 2131230810;
        public static final int design_navigation_view = 2131230811;
        public static final int edit_query = 2131230814;
        public static final int end = 2131230815;
        public static final int end_padder = 2131230816;
        public static final int expand_activities_button = 2131230820;
        public static final int expanded_menu = 2131230821;
        public static final int fill = 2131230823;
        public static final int fixed = 2131230826;
        public static final int forever = 2131230827;
        public static final int ghost_view = 2131230828;
        public static final int hint = 2131230829;
        public static final int home = 2131230830;
        public static final int icon = 2131230832;
        public static final int icon_group = 2131230833;
        public static final int icon_only = 2131230834;
        public static final int image = 2131230836;
        public static final int info = 2131230843;
        public static final int italic = 2131230844;
        public static final int item_touch_helper_previous_elevation = 2131230845;
        public static final int largeLabel = 2131230846;
        public static final int left = 2131230847;
        public static final int light = 2131230849;
        public static final int line1 = 2131230850;
        public static final int line3 = 2131230851;
        public static final int listMode = 2131230852;
        public static final int list_item = 2131230853;
        public static final int masked = 2131230854;
        public static final int media_actions = 2131230855;
        public static final int message = 2131230856;
        public static final int mini = 2131230858;
        public static final int multiply = 2131230859;
        public static final int navigation_header_container = 2131230860;
        public static final int none = 2131230862;
        public static final int normal = 2131230863;
        public static final int notification_background = 2131230864;
        public static final int notification_main_column = 2131230865;
        public static final int notification_main_column_container = 2131230866;
        public static final int parallax = 2131230867;
        public static final int parentPanel = 2131230868;
        public static final int parent_matrix = 2131230869;
        public static final int pin = 2131230870;
        public static final int progress_circular = 2131230871;
        public static final int progress_horizontal = 2131230872;
        public static final int radio = 2131230873;
        /**
         * Jumps from 2131230873 after radio to 2131230885.
         */
        public static final int right = 2131230885;
        public static final int right_icon = 2131230886;
        public static final int right_side = 2131230887;
        public static final int save_image_matrix = 2131230888;
        public static final int save_non_transition_alpha = 2131230889;
        public static final int save_scale_type = 2131230890;
        public static final int screen = 2131230891;
        public static final int scrollIndicatorDown = 2131230893;
        public static final int scrollIndicatorUp = 2131230894;
        public static final int scrollView = 2131230895;
        public static final int scrollable = 2131230896;
        public static final int search_badge = 2131230897;
        public static final int search_bar = 2131230898;
        public static final int search_button = 2131230899;
        public static final int search_close_btn = 2131230900;
        public static final int search_edit_frame = 2131230901;
        public static final int search_go_btn = 2131230902;
        public static final int search_mag_icon = 2131230903;
        public static final int search_plate = 2131230904;
        public static final int search_src_text = 2131230905;
        public static final int search_voice_btn = 2131230906;
        public static final int select_dialog_listview = 2131230907;
        public static final int shortcut = 2131230908;
        public static final int smallLabel = 2131230912;
        public static final int snackbar_action = 2131230913;
        public static final int snackbar_text = 2131230914;
        public static final int spacer = 2131230916;
        public static final int split_action_bar = 2131230917;
        public static final int src_atop = 2131230918;
        public static final int src_in = 2131230919;
        public static final int src_over = 2131230920;
        public static final int standard = 2131230921;
        public static final int start = 2131230922;
        public static final int status_bar_latest_event_content = 2131230923;
        public static final int submenuarrow = 2131230924;
        public static final int submit_area = 2131230925;
        public static final int tabMode = 2131230926;
        public static final int tag_transition_group = 2131230927;
        public static final int text = 2131230928;
        public static final int text2 = 2131230929;
        public static final int textSpacerNoButtons = 2131230930;
        public static final int textSpacerNoTitle = 2131230931;
        public static final int text_input_password_toggle = 2131230932;
        /**
         * Blank final that the static block sets to 2131230933, filling the single step between
         * 2131230932 above and 2131230934 below.
         */
        public static final int text_view_info_translate_app;
        public static final int textinput_counter = 2131230934;
        public static final int textinput_error = 2131230935;
        public static final int time = 2131230936;
        public static final int title = 2131230937;
        public static final int titleDividerNoCustom = 2131230938;
        public static final int title_template = 2131230939;
        /**
         * Blank final that the static block sets to 2131230940, between title_template at
         * 2131230939 and top at 2131230941.
         */
        public static final int toolbar;
        public static final int top = 2131230941;
        public static final int topPanel = 2131230942;
        public static final int touch_outside = 2131230943;
        public static final int transition_current_scene = 2131230944;
        public static final int transition_layout_save = 2131230945;
        public static final int transition_position = 2131230946;
        public static final int transition_scene_layoutid_cache = 2131230947;
        public static final int transition_transform = 2131230948;
        public static final int uniform = 2131230949;
        public static final int up = 2131230950;
        public static final int view_offset_helper = 2131230952;
        public static final int visible = 2131230953;
        public static final int wide = 2131230954;
        /**
         * Highest id value; it skips 2131230955 after wide at 2131230954.
         */
        public static final int wrap_content = 2131230956;

        static {
            // Sets the three id blank finals once when IdRes is initialized. They are not constant
            // expressions, so code that branches on them has to compare with if and else rather
            // than use switch case labels.
            button_translate_app = 2131230781;
            text_view_info_translate_app = 2131230933;
            toolbar = 2131230940;
        }
    }

}

/*
 * Holds a flat table of named int identifiers for views and tags, and has no logic of its own.
 * Callers read each value statically by name, for example R$id.toolbar_title, and no instance
 * state is involved. Every field is a static final int set from a literal, so Java copies the
 * number into each class that uses it at compile time. Changing a value here therefore reaches
 * those callers only after they are recompiled as well.
 */
package com.dorbenor.internetcheckapp.integration;

/**
 * Final and made only of constants, so nothing can subclass it, and the values act as fixed lookup
 * keys rather than data that changes at run time.
 */
public final class R$id {
    /**
     * Position in this list says nothing about value. action0 is 2131690267, but the next entry,
     * action_bar, is 2131689601, which is lower, so code must use each constant by name and never
     * step from one entry to the next by arithmetic.
     */
    public static final int action0 = 2131690267;
    public static final int action_bar = 2131689601;
    /**
     * 2131689472 is the smallest value in this class and translation's 2131691206 is the largest,
     * a span of 1734. Every value here is therefore positive and far below the int maximum of
     * 2147483647, so storing, comparing or subtracting two of these identifiers as int never
     * overflows.
     */
    public static final int action_bar_activity_content = 2131689472;
    public static final int action_bar_container = 2131689600;
    public static final int action_bar_root = 2131689596;
    public static final int action_bar_spinner = 2131689473;
    public static final int action_bar_subtitle = 2131689570;
    public static final int action_bar_title = 2131689569;
    public static final int action_context_bar = 2131689602;
    public static final int action_divider = 2131690271;
    public static final int action_menu_divider = 2131689474;
    public static final int action_menu_presenter = 2131689475;
    public static final int action_mode_bar = 2131689598;
    public static final int action_mode_bar_stub = 2131689597;
    public static final int action_mode_close_button = 2131689571;
    public static final int activity_chooser_view_content = 2131689572;
    public static final int adjust_height = 2131689545;
    public static final int adjust_width = 2131689546;
    public static final int alertTitle = 2131689584;
    public static final int always = 2131689550;
    public static final int auto = 2131689558;
    /**
     * Similar names are separate keys, not aliases. base_empty_view_container is 2131689685, while
     * empty_view_container further down is 2131689676, so a lookup made with one of them will not
     * find what was registered under the other.
     */
    public static final int base_empty_view_container = 2131689685;
    public static final int base_empty_view_text = 2131689686;
    public static final int base_progress_contents_container = 2131689684;
    public static final int base_progress_view = 2131689687;
    public static final int base_sub_collapsing_fix_container = 2131689682;
    public static final int beginning = 2131689543;
    public static final int bold = 2131689564;
    public static final int bookmark = 2131691134;
    public static final int bookmark_bt = 2131691130;
    public static final int bottom_select_arrow_img = 2131691158;
    public static final int bottom_select_input_text = 2131691161;
    public static final int bottom_select_input_text_scroll = 2131691160;
    public static final int bottom_select_lng_container = 2131691156;
    public static final int bottom_select_lng_tv = 2131691157;
    public static final int bottom_select_stt_bt = 2131691159;
    public static final int bottom_tts_bt = 2131691162;
    public static final int bt_margin = 2131689789;
    public static final int btn_more_info = 2131690023;
    public static final int buttonPanel = 2131689579;
    public static final int button_container = 2131689787;
    /**
     * cancel, cancel_action and cancel_bt hold three different values (2131689802, 2131690268 and
     * 2131689788). Because they are constant expressions they can each appear as a case label in a
     * switch over an identifier, and a branch that matches one of them will not catch the other
     * two.
     */
    public static final int cancel = 2131689802;
    public static final int cancel_action = 2131690268;
    public static final int cancel_bt = 2131689788;
    public static final int category_line = 2131691146;
    public static final int category_root = 2131691144;
    public static final int category_title = 2131689720;
    public static final int category_title_arrow = 2131691145;
    public static final int checkbox = 2131689593;
    public static final int chronometer = 2131690273;
    public static final int collapse_bt = 2131691129;
    public static final int collapseActionView = 2131689551;
    /**
     * The three collapsing_add entries are close in value but not in listed order: collapsing_add
     * is 2131689680, collapsing_add_dummy 2131689678 and collapsing_add_scroll 2131689679.
     */
    public static final int collapsing_add = 2131689680;
    public static final int collapsing_add_dummy = 2131689678;
    public static final int collapsing_add_scroll = 2131689679;
    public static final int collapsing_background_img = 2131689670;
    public static final int collapsing_container = 2131689671;
    public static final int collapsing_custom_bottom_container = 2131689668;
    public static final int collapsing_fix_container = 2131689673;
    public static final int collapsing_overlay = 2131689672;
    public static final int collapsing_pager = 2131689669;
    public static final int collapsing_recycler = 2131689675;
    public static final int container_text = 2131690024;
    public static final int content_frame = 2131689816;
    public static final int contentPanel = 2131689585;
    public static final int custom = 2131689591;
    public static final int customPanel = 2131689590;
    public static final int custom_dialog_thumbnail_comment = 2131689797;
    public static final int custom_dialog_thumbnail_img = 2131689795;
    public static final int custom_dialog_thumbnail_title = 2131689796;
    public static final int dark = 2131689559;
    public static final int date_scroll = 2131689807;
    public static final int date_scroll_container = 2131689808;
    public static final int date_scroll_month = 2131689805;
    public static final int date_scroll_month_container = 2131690902;
    public static final int date_scroll_month_divider = 2131689806;
    public static final int date_scroll_month_divider_2 = 2131690903;
    public static final int decor_content_parent = 2131689599;
    public static final int default_activity_button = 2131689575;
    public static final int dialog_container = 2131689781;
    public static final int disableHome = 2131689510;
    public static final int drawer_iv_icon = 2131690243;
    public static final int drawer_tv_header = 2131690242;
    public static final int drawer_tv_item = 2131690244;
    public static final int dummy = 2131690020;
    public static final int edit_query = 2131689603;
    public static final int empty_view_container = 2131689676;
    public static final int empty_view_text = 2131689677;
    public static final int end = 2131689527;
    public static final int end_padder = 2131690277;
    public static final int expand_activities_button = 2131689573;
    public static final int expand_bt = 2131691163;
    public static final int expanded_menu = 2131689592;
    public static final int footer_dummy = 2131689666;
    public static final int fragment_root = 2131689681;
    public static final int header_dummy = 2131689667;
    public static final int home = 2131689476;
    public static final int homeAsUp = 2131689511;
    public static final int hybrid = 2131689547;
    public static final int icon = 2131689577;
    public static final int icon_image = 2131690054;
    public static final int icon_only = 2131689555;
    /**
     * From here down to id_test_date the fifteen id_ entries happen to run one apart, from
     * 2131689477 to 2131689491, but action0 shows that this spacing is not a rule to depend on.
     */
    public static final int id_data_tag = 2131689477;
    public static final int id_layout_res = 2131689478;
    public static final int id_live_cell_data = 2131689479;
    public static final int id_live_column_list = 2131689480;
    public static final int id_medal_list_pos = 2131689481;
    public static final int id_medal_list_wrapper = 2131689482;
    public static final int id_position = 2131689483;
    public static final int id_slide_tab_view_pager = 2131689484;
    public static final int id_string_nodata = 2131689485;
    public static final int id_string_tag = 2131689486;
    public static final int id_table_cell_data = 2131689487;
    public static final int id_table_data = 2131689488;
    public static final int id_table_row_data = 2131689489;
    public static final int id_test = 2131689490;
    public static final int id_test_date = 2131689491;
    public static final int ifRoom = 2131689552;
    public static final int image = 2131689574;
    /**
     * The four image_ tag entries continue that run at 2131689492 through 2131689495.
     */
    public static final int image_bitmap_tag = 2131689492;
    public static final int image_manager_tag = 2131689493;
    public static final int image_manager_userdata_tag = 2131689494;
    public static final int image_request_tag = 2131689495;
    public static final int imv_sport_image = 2131690021;
    public static final int info = 2131690276;
    public static final int italic = 2131689565;
    public static final int item_touch_helper_previous_elevation = 2131689496;
    public static final int left_select_lng_tv = 2131691142;
    public static final int light = 2131689560;
    public static final int line1 = 2131690272;
    public static final int line3 = 2131690275;
    public static final int list = 2131689785;
    public static final int listMode = 2131689507;
    public static final int listView_item_check = 2131691051;
    public static final int listView_item_title = 2131691052;
    public static final int list_container = 2131689784;
    public static final int list_item = 2131689576;
    public static final int list_popup_item_icon = 2131690182;
    public static final int list_popup_item_title = 2131690183;
    public static final int main_toolbar = 2131689497;
    public static final int main_view = 2131689498;
    public static final int margin_view = 2131690198;
    public static final int media_actions = 2131690270;
    public static final int message = 2131689783;
    public static final int message_container = 2131689782;
    public static final int middle = 2131689544;
    public static final int monospace = 2131689566;
    public static final int multiply = 2131689533;
    public static final int nav_footer_entertainment = 2131690241;
    public static final int nav_footer_result = 2131690239;
    public static final int nav_footer_venues = 2131690240;
    public static final int never = 2131689553;
    public static final int news_photos_image_detail_bottom_layout = 2131690257;
    public static final int news_photos_image_detail_close_btn = 2131690252;
    public static final int news_photos_image_detail_description_text = 2131690258;
    public static final int news_photos_image_detail_flicker = 2131690249;
    public static final int news_photos_image_detail_full_image_item_image = 2131690259;
    public static final int news_photos_image_detail_gradient_background = 2131690250;
    public static final int news_photos_image_detail_icon = 2131690251;
    public static final int news_photos_image_detail_share_btn = 2131690253;
    public static final int news_photos_image_detail_sub_title_layout = 2131690255;
    public static final int news_photos_image_detail_sub_title_text = 2131690256;
    public static final int news_photos_image_detail_thumbnail_item_image = 2131690260;
    public static final int news_photos_image_detail_thumbnail_item_selector = 2131690261;
    public static final int news_photos_image_detail_thumbnail_list_view = 2131690952;
    public static final int news_photos_image_detail_title_text = 2131690254;
    public static final int news_stories_layout = 2131690197;
    public static final int none = 2131689512;
    public static final int normal = 2131689508;
    public static final int parentPanel = 2131689581;
    /**
     * These eight entries sit together by name, yet their values run 316, 318, 320, 321, 319, 314,
     * 315 and 317 in the last three digits, another case where listing order and numeric order
     * differ.
     */
    public static final int place_autocomplete_clear_button = 2131690316;
    public static final int place_autocomplete_powered_by_google = 2131690318;
    public static final int place_autocomplete_prediction_primary_text = 2131690320;
    public static final int place_autocomplete_prediction_secondary_text = 2131690321;
    public static final int place_autocomplete_progress = 2131690319;
    public static final int place_autocomplete_search_button = 2131690314;
    public static final int place_autocomplete_search_input = 2131690315;
    public static final int place_autocomplete_separator = 2131690317;
    public static final int play_btn_image = 2131689707;
    public static final int positive_bt = 2131689790;
    public static final int progress_circular = 2131689499;
    public static final int progress_horizontal = 2131689500;
    public static final int radio = 2131689595;
    public static final int refresh_recycler = 2131689683;
    public static final int right_select_lng_tv = 2131691143;
    public static final int sans = 2131689567;
    public static final int satellite = 2131689548;
    public static final int schedule_favorite_all = 2131691202;
    public static final int schedule_sport = 2131691203;
    public static final int screen = 2131689534;
    public static final int scroll = 2131689501;
    public static final int scrollIndicatorDown = 2131689589;
    public static final int scrollIndicatorUp = 2131689586;
    public static final int scrollView = 2131689587;
    public static final int search_badge = 2131689605;
    public static final int search_bar = 2131689604;
    public static final int search_button = 2131689606;
    public static final int search_close_btn = 2131689611;
    public static final int search_edit_frame = 2131689607;
    public static final int search_go_btn = 2131689613;
    public static final int search_mag_icon = 2131689608;
    public static final int search_plate = 2131689609;
    public static final int search_src_text = 2131689610;
    public static final int search_voice_btn = 2131689614;
    public static final int select_arrow_img = 2131691132;
    public static final int select_dialog_listview = 2131689615;
    public static final int select_keyword_container = 2131691131;
    public static final int select_keyword_tv = 2131691133;
    public static final int selected_radio = 2131689794;
    public static final int serif = 2131689568;
    public static final int shortcut = 2131689594;
    public static final int showCustom = 2131689513;
    public static final int showHome = 2131689514;
    public static final int showTitle = 2131689515;
    public static final int sliding_tabs = 2131689674;
    public static final int source_audio = 2131691136;
    public static final int source_container = 2131691135;
    public static final int source_title = 2131691137;
    public static final int spacer = 2131689580;
    public static final int split_action_bar = 2131689502;
    public static final int src_atop = 2131689535;
    public static final int src_in = 2131689536;
    public static final int src_over = 2131689537;
    public static final int standard = 2131689556;
    public static final int status_bar_latest_event_content = 2131690269;
    public static final int sub_fragment_root = 2131690830;
    public static final int sub_fragment_toolbar = 2131690829;
    public static final int sub_item_container = 2131691147;
    public static final int submit_area = 2131689612;
    public static final int swipeRefreshLayout = 2131690018;
    public static final int tabMode = 2131689509;
    public static final int tabs = 2131689616;
    public static final int target_audio = 2131691139;
    public static final int target_container = 2131691138;
    public static final int target_title = 2131691140;
    public static final int terrain = 2131689549;
    public static final int text = 2131689503;
    /**
     * text2 (2131690274) is nowhere near text (2131689503), so a numbered suffix in a name does
     * not mean an adjacent value.
     */
    public static final int text2 = 2131690274;
    public static final int textSpacerNoButtons = 2131689588;
    public static final int thumb_image = 2131689706;
    public static final int time = 2131690045;
    public static final int time_text = 2131690196;
    public static final int title = 2131689578;
    public static final int title_template = 2131689583;
    public static final int title_text = 2131690073;
    public static final int titlebar = 2131691040;
    public static final int toolbar_custom_bottom_container = 2131691122;
    public static final int toolbar_d_day_title = 2131691043;
    public static final int toolbar_date_container = 2131691041;
    public static final int toolbar_date_title = 2131691042;
    public static final int toolbar_divider = 2131691049;
    public static final int toolbar_left_icon_container = 2131691044;
    public static final int toolbar_right_icon_container = 2131691045;
    public static final int toolbar_setting2 = 2131691204;
    public static final int toolbar_setting3 = 2131691205;
    public static final int toolbar_shadow = 2131691050;
    public static final int toolbar_sub_title = 2131691048;
    public static final int toolbar_title = 2131691047;
    public static final int toolbar_title_container = 2131691046;
    public static final int topPanel = 2131689582;
    public static final int top_select_arrow_img = 2131691141;
    public static final int top_select_input_text = 2131691154;
    public static final int top_select_input_text_scroll = 2131691153;
    public static final int top_select_lng_container = 2131691150;
    public static final int top_select_lng_tv = 2131691151;
    public static final int top_select_stt_bt = 2131691152;
    public static final int top_tts_bt = 2131691155;
    public static final int translate = 2131691125;
    public static final int translate_input_del = 2131691123;
    public static final int translate_input_text = 2131691124;
    public static final int translate_stt_button = 2131691149;
    public static final int translate_stt_status_title = 2131691148;
    public static final int translate_text = 2131691128;
    public static final int translate_text_scroll = 2131691127;
    public static final int translation = 2131691206;
    public static final int tts_bt = 2131691126;
    public static final int txv_sport_description = 2131690022;
    public static final int up = 2131689504;
    public static final int useLogo = 2131689516;
    public static final int video_image_layout = 2131690199;
    public static final int view_container = 2131689786;
    public static final int webview = 2131690019;
    public static final int wide = 2131689557;
    public static final int window = 2131690059;
    public static final int withText = 2131689554;
    public static final int wrap_content = 2131689563;
    /**
     * The last constant, like all the others, is read only through its name, so renaming or
     * removing it breaks every caller that mentions it at compile time rather than at run time.
     */
    public static final int youtube_player = 2131691199;

    /**
     * The public no-argument constructor builds an object with no instance fields, so an instance
     * offers nothing beyond the static constants that can already be reached through the class
     * name.
     */
    public R$id() {
    }
}

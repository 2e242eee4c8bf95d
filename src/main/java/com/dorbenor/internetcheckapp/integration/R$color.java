/*
 * Holds 431 named int constants and nothing else: there are no methods, no mutable state and no
 * order of calls to respect. Every field is a static final int with a literal initializer. That
 * makes each one a compile-time constant, and javac copies the number into every class that reads
 * it by name. The values form two strictly increasing runs that follow the file's order. One runs
 * from 2131623936 to 2131624318 and the other from 2131624319 to 2131624400, so no two fields
 * share a value.
 */
package com.dorbenor.internetcheckapp.integration;

/**
 * The class is final and declares only constant variables. Reading one of its fields is resolved
 * at compile time and does not trigger initialization of this class at run time. So changing a
 * value here has no effect on callers that were compiled earlier. They keep the old number until
 * they are recompiled against this class, so edits here and rebuilds of dependent code must go
 * together.
 */
public final class R$color {
    /**
     * First member of the upper run, which holds 82 fields with consecutive values 2131624319
     * through 2131624400 and no gaps. These fields are not grouped together; they are spread
     * through the file in name order. Besides this field and the next two, the upper run takes
     * most other abc_* names and the three bg_list_* names. It also takes the four unsuffixed
     * common_*_signin_btn_text_* names, two *_selector names, two switch_thumb_material_* names
     * and every text_color_* name.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131624319;
    public static final int abc_background_cache_hint_selector_material_light = 2131624320;
    public static final int abc_color_highlight_material = 2131624321;
    /**
     * Smallest value in the class and the start of the lower run. That run has 349 fields spread
     * over 2131623936 to 2131624318, which is 383 possible values, so it does not rise by one
     * everywhere. Here it steps by one through the three abc_search_url_text_* variants below, to
     * 2131623939.
     */
    public static final int abc_input_method_navigation_guard = 2131623936;
    public static final int abc_primary_text_disable_only_material_dark = 2131624322;
    public static final int abc_primary_text_disable_only_material_light = 2131624323;
    public static final int abc_primary_text_material_dark = 2131624324;
    public static final int abc_primary_text_material_light = 2131624325;
    /**
     * This field sits in the file just before its _normal, _pressed and _selected variants but
     * takes upper-run value 2131624326. Those three take lower-run values 2131623937 to
     * 2131623939. Position in the file therefore does not show which run a field belongs to; only
     * its value does.
     */
    public static final int abc_search_url_text = 2131624326;
    public static final int abc_search_url_text_normal = 2131623937;
    public static final int abc_search_url_text_pressed = 2131623938;
    public static final int abc_search_url_text_selected = 2131623939;
    /**
     * The secondary-text pair closes the abc_* names with upper-run values 2131624327 and
     * 2131624328. The abc_* fields thus hold upper-run values 2131624319 to 2131624328 in file
     * order, except abc_input_method_navigation_guard and the three abc_search_url_text_*
     * variants, which hold 2131623936 to 2131623939.
     */
    public static final int abc_secondary_text_material_dark = 2131624327;
    public static final int abc_secondary_text_material_light = 2131624328;
    /**
     * From here the lower run advances by exactly one per lower-run field. It goes from 2131623940
     * on this field to 2131623973 on calender_week_text, skipping over the upper-run bg_list_*
     * lines. Each value in that stretch can be checked as the previous lower-run value plus one;
     * for example black is 2131623959 + 1 = 2131623960.
     */
    public static final int accent_material_dark = 2131623940;
    public static final int accent_material_light = 2131623941;
    public static final int action_bar = 2131623942;
    public static final int action_bar_divider = 2131623943;
    public static final int athlete_tab_item_text_nor = 2131623944;
    public static final int athlete_tab_item_text_sel = 2131623945;
    public static final int background_floating_material_dark = 2131623946;
    public static final int background_floating_material_light = 2131623947;
    public static final int background_material_dark = 2131623948;
    public static final int background_material_light = 2131623949;
    public static final int bg_basic_favorite_dim = 2131623950;
    public static final int bg_basic_favorite_nor = 2131623951;
    public static final int bg_basic_favorite_sel = 2131623952;
    public static final int bg_basic_gray_dim = 2131623953;
    public static final int bg_basic_gray_nor = 2131623954;
    public static final int bg_basic_gray_sel = 2131623955;
    public static final int bg_basic_split = 2131623956;
    public static final int bg_basic_white_dim = 2131623957;
    public static final int bg_basic_white_nor = 2131623958;
    public static final int bg_basic_white_sel = 2131623959;
    /**
     * The three bg_list_* fields take consecutive upper-run values 2131624329 to 2131624331. They
     * sit between bg_basic_white_sel at 2131623959 and black at 2131623960, which are adjacent
     * values of the lower run, so that run continues unbroken around them.
     */
    public static final int bg_list_favorite = 2131624329;
    public static final int bg_list_gray = 2131624330;
    public static final int bg_list_white = 2131624331;
    public static final int black = 2131623960;
    public static final int black_transparent = 2131623961;
    public static final int blue = 2131623962;
    public static final int bright_foreground_disabled_material_dark = 2131623963;
    public static final int bright_foreground_disabled_material_light = 2131623964;
    public static final int bright_foreground_inverse_material_dark = 2131623965;
    public static final int bright_foreground_inverse_material_light = 2131623966;
    public static final int bright_foreground_material_dark = 2131623967;
    public static final int bright_foreground_material_light = 2131623968;
    public static final int btntext = 2131623969;
    public static final int button_material_dark = 2131623970;
    public static final int button_material_light = 2131623971;
    public static final int calender_week_bg = 2131623972;
    public static final int calender_week_text = 2131623973;
    /**
     * The lower run jumps here from calender_week_text's 2131623973 to 2131623978, a step of five.
     * That shows the values are not a fixed base plus each field's position in the file. From this
     * field the run again rises by one, ending at cheering_title_totalnum_text with 2131623990.
     */
    public static final int cheering_add_comments_active = 2131623978;
    public static final int cheering_add_comments_bg = 2131623979;
    public static final int cheering_add_comments_inactive = 2131623980;
    public static final int cheering_comments_bg = 2131623981;
    public static final int cheering_comments_date = 2131623982;
    public static final int cheering_comments_my = 2131623983;
    public static final int cheering_comments_name = 2131623984;
    public static final int cheering_comments_other = 2131623985;
    public static final int cheering_title_bg = 2131623986;
    public static final int cheering_title_comments_text = 2131623987;
    public static final int cheering_title_divider_bottom = 2131623988;
    public static final int cheering_title_divider_top = 2131623989;
    public static final int cheering_title_totalnum_text = 2131623990;
    /**
     * Start of the color_* block, which lies entirely in the lower run and ends at color_ffffff
     * with 2131624127. The file order here puts uppercase letters ahead of lowercase, as with
     * color_1A000000 (2131624009) before color_1affffff (2131624011), and the values rise along
     * that order.
     */
    public static final int color_00000000 = 2131623991;
    public static final int color_00330e3e = 2131623992;
    public static final int color_00353339 = 2131623993;
    public static final int color_003a6b = 2131623994;
    public static final int color_00447d = 2131623995;
    public static final int color_004881 = 2131623996;
    public static final int color_004a88 = 2131623997;
    public static final int color_005399 = 2131623998;
    public static final int color_0071bc = 2131623999;
    public static final int color_0090d6 = 2131624000;
    public static final int color_05000000 = 2131624001;
    public static final int color_08000000 = 2131624002;
    public static final int color_09b89d = 2131624003;
    public static final int color_0D000000 = 2131624004;
    public static final int color_12000000 = 2131624005;
    public static final int color_1200a4e1 = 2131624006;
    public static final int color_14000000 = 2131624007;
    public static final int color_19fefefe = 2131624008;
    public static final int color_1A000000 = 2131624009;
    public static final int color_1A9a9a9a = 2131624010;
    public static final int color_1affffff = 2131624011;
    /**
     * 2131624013 follows 2131624011 on the line before, a step of two. Later the run also steps by
     * two before color_c2000000 and color_f4f4f4, and by three before color_primary. A field's
     * value therefore cannot be worked out from its neighbour's value.
     */
    public static final int color_211d70 = 2131624013;
    public static final int color_23353339 = 2131624014;
    public static final int color_24000000 = 2131624015;
    public static final int color_26000000 = 2131624016;
    public static final int color_2a98df = 2131624017;
    public static final int color_33000000 = 2131624018;
    public static final int color_33ffffff = 2131624019;
    public static final int color_3b5a9a = 2131624020;
    public static final int color_3ffefefe = 2131624021;
    public static final int color_404040 = 2131624022;
    public static final int color_444444 = 2131624023;
    public static final int color_45a6d3 = 2131624024;
    public static final int color_4d034d88 = 2131624025;
    public static final int color_4dec1d25 = 2131624026;
    public static final int color_555555 = 2131624027;
    public static final int color_560b6b = 2131624028;
    public static final int color_56a940 = 2131624029;
    public static final int color_57000000 = 2131624030;
    public static final int color_5bccccdd = 2131624031;
    public static final int color_5fbb46 = 2131624032;
    public static final int color_62bb46 = 2131624033;
    public static final int color_66000000 = 2131624034;
    public static final int color_66004a88 = 2131624035;
    public static final int color_6607b99f = 2131624036;
    public static final int color_66555555 = 2131624037;
    public static final int color_665fbb46 = 2131624038;
    public static final int color_669a9a9a = 2131624039;
    public static final int color_66ffdd03 = 2131624040;
    public static final int color_66ffffff = 2131624041;
    public static final int color_67257a = 2131624042;
    public static final int color_73000000 = 2131624043;
    public static final int color_73330e3e = 2131624044;
    public static final int color_737373 = 2131624045;
    /**
     * Inside the color_* block, between color_211d70 and color_b9b9b9, each value is 2131624013
     * plus the field's distance from color_211d70. color_80000000 is 33 fields later, giving
     * 2131624013 + 33 = 2131624046.
     */
    public static final int color_80000000 = 2131624046;
    public static final int color_809a9a9a = 2131624047;
    public static final int color_80f5bb26 = 2131624048;
    public static final int color_80fcfad9 = 2131624049;
    public static final int color_80ffffff = 2131624050;
    public static final int color_838383 = 2131624051;
    public static final int color_858585 = 2131624052;
    public static final int color_90340b = 2131624053;
    public static final int color_90361e = 2131624054;
    public static final int color_959595 = 2131624055;
    public static final int color_969696 = 2131624056;
    public static final int color_99004a88 = 2131624057;
    public static final int color_995fbb46 = 2131624058;
    public static final int color_99ffffff = 2131624059;
    public static final int color_9a9a9a = 2131624060;
    public static final int color_a21984 = 2131624061;
    public static final int color_a2926f = 2131624062;
    public static final int color_a31984 = 2131624063;
    public static final int color_a6000000 = 2131624064;
    public static final int color_aeaeae = 2131624065;
    public static final int color_b29a9a9a = 2131624066;
    public static final int color_b3000000 = 2131624067;
    public static final int color_b364ff68 = 2131624068;
    public static final int color_b3f3f3f3 = 2131624069;
    public static final int color_b3fffc22 = 2131624070;
    public static final int color_b3ffffff = 2131624071;
    public static final int color_b8292f = 2131624072;
    public static final int color_b9b9b9 = 2131624073;
    /**
     * After color_b9b9b9 at 2131624073 the value steps by two to 2131624075 here. It then rises by
     * one per field to color_f47920 at 2131624107.
     */
    public static final int color_c2000000 = 2131624075;
    public static final int color_c8b18b = 2131624076;
    public static final int color_cc000000 = 2131624077;
    public static final int color_cc0090d6 = 2131624078;
    public static final int color_cc330e3e = 2131624079;
    public static final int color_cc942b = 2131624080;
    public static final int color_cccccc = 2131624081;
    public static final int color_ccdbe7 = 2131624082;
    public static final int color_d8df20 = 2131624083;
    public static final int color_d9ffffff = 2131624084;
    public static final int color_db9c00 = 2131624085;
    public static final int color_dbdb56 = 2131624086;
    public static final int color_dc6d1c = 2131624087;
    public static final int color_e0e0e0 = 2131624088;
    public static final int color_e25967 = 2131624089;
    public static final int color_e26913 = 2131624090;
    public static final int color_e57804 = 2131624091;
    public static final int color_e5e5e5 = 2131624092;
    public static final int color_e5eb41 = 2131624093;
    public static final int color_e5edf3 = 2131624094;
    public static final int color_e9e9e9 = 2131624095;
    public static final int color_eb004a88 = 2131624096;
    public static final int color_ebebeb = 2131624097;
    public static final int color_ececec = 2131624098;
    public static final int color_ed1c24 = 2131624099;
    public static final int color_ed5565 = 2131624100;
    public static final int color_eff170 = 2131624101;
    public static final int color_f1f1f1 = 2131624102;
    public static final int color_f2eabd = 2131624103;
    public static final int color_f2f2f2 = 2131624104;
    public static final int color_f2fbfb = 2131624105;
    public static final int color_f3f3f3 = 2131624106;
    public static final int color_f47920 = 2131624107;
    public static final int color_f4f4f4 = 2131624109;
    public static final int color_f5791f = 2131624110;
    public static final int color_f57923 = 2131624111;
    public static final int color_f58636 = 2131624112;
    public static final int color_f5f5f5 = 2131624113;
    public static final int color_f5f7fa = 2131624114;
    public static final int color_f5fbff = 2131624115;
    public static final int color_f9dee1 = 2131624116;
    public static final int color_f9f9f9 = 2131624117;
    public static final int color_fafafa = 2131624118;
    public static final int color_fbfbfb = 2131624119;
    public static final int color_fcb033 = 2131624120;
    public static final int color_fcfad9 = 2131624121;
    public static final int color_fdfdfd = 2131624122;
    public static final int color_ff353339 = 2131624123;
    public static final int color_ffe400 = 2131624124;
    public static final int color_fffacc = 2131624125;
    public static final int color_fffeeb = 2131624126;
    public static final int color_ffffff = 2131624127;
    /**
     * color_primary and color_primary_dark take 2131624130 and 2131624131. The next lower-run
     * value, on common_action_bar_splitter, is 2131624133, a step of two.
     */
    public static final int color_primary = 2131624130;
    public static final int color_primary_dark = 2131624131;
    public static final int common_action_bar_splitter = 2131624133;
    /**
     * The four unsuffixed common_google_signin_btn_text_* and common_plus_signin_btn_text_* fields
     * are in the upper run, at 2131624332 to 2131624335. Their _default, _disabled, _focused and
     * _pressed variants are in the lower run. Those variants rise by one in file order from
     * 2131624134 to 2131624149.
     */
    public static final int common_google_signin_btn_text_dark = 2131624332;
    public static final int common_google_signin_btn_text_dark_default = 2131624134;
    public static final int common_google_signin_btn_text_dark_disabled = 2131624135;
    public static final int common_google_signin_btn_text_dark_focused = 2131624136;
    public static final int common_google_signin_btn_text_dark_pressed = 2131624137;
    public static final int common_google_signin_btn_text_light = 2131624333;
    public static final int common_google_signin_btn_text_light_default = 2131624138;
    public static final int common_google_signin_btn_text_light_disabled = 2131624139;
    public static final int common_google_signin_btn_text_light_focused = 2131624140;
    public static final int common_google_signin_btn_text_light_pressed = 2131624141;
    public static final int common_plus_signin_btn_text_dark = 2131624334;
    public static final int common_plus_signin_btn_text_dark_default = 2131624142;
    public static final int common_plus_signin_btn_text_dark_disabled = 2131624143;
    public static final int common_plus_signin_btn_text_dark_focused = 2131624144;
    public static final int common_plus_signin_btn_text_dark_pressed = 2131624145;
    public static final int common_plus_signin_btn_text_light = 2131624335;
    public static final int common_plus_signin_btn_text_light_default = 2131624146;
    public static final int common_plus_signin_btn_text_light_disabled = 2131624147;
    public static final int common_plus_signin_btn_text_light_focused = 2131624148;
    public static final int common_plus_signin_btn_text_light_pressed = 2131624149;
    /**
     * The lower run resumes at 2131624150, one past the last signin variant. It rises by one per
     * field to custom_dialog_title at 2131624172.
     */
    public static final int common_tab_list_dim = 2131624150;
    public static final int common_tab_list_nor = 2131624151;
    public static final int common_tab_list_sel = 2131624152;
    public static final int community_a_i_divider = 2131624153;
    public static final int community_comment_bg = 2131624154;
    public static final int community_comment_bg_pre = 2131624155;
    public static final int community_comment_bg_type1 = 2131624156;
    public static final int community_comment_bg_type2 = 2131624157;
    public static final int community_comment_edittext_hint_text = 2131624158;
    public static final int community_comment_edittext_text = 2131624159;
    public static final int community_comment_load_bar = 2131624160;
    public static final int community_comment_load_selected_bar = 2131624161;
    public static final int community_header_text = 2131624162;
    public static final int community_write_bg = 2131624163;
    public static final int countries_detail_overlay = 2131624164;
    public static final int custom_btn_control_pre = 2131624165;
    public static final int custom_dialog_btn_bak_nor = 2131624166;
    public static final int custom_dialog_btn_bak_pre = 2131624167;
    public static final int custom_dialog_btn_text_nor = 2131624168;
    public static final int custom_dialog_btn_text_pre = 2131624169;
    public static final int custom_dialog_line = 2131624170;
    public static final int custom_dialog_msg = 2131624171;
    public static final int custom_dialog_title = 2131624172;
    /**
     * These two *_selector fields take the next upper-run values after the signin fields,
     * 2131624336 and 2131624337. They sit between custom_dialog_title (2131624172) and
     * dim_foreground_disabled_material_dark (2131624182), and the lower run jumps by ten across
     * them.
     */
    public static final int custom_search_edit_text_selector = 2131624336;
    public static final int dialog_btn_text_selector = 2131624337;
    public static final int dim_foreground_disabled_material_dark = 2131624182;
    public static final int dim_foreground_disabled_material_light = 2131624183;
    public static final int dim_foreground_material_dark = 2131624184;
    public static final int dim_foreground_material_light = 2131624185;
    public static final int etc_004a88 = 2131624186;
    public static final int etc_005bbb = 2131624187;
    public static final int etc_29beef = 2131624188;
    public static final int etc_9a9a9a = 2131624189;
    public static final int etc_fd971c = 2131624190;
    public static final int foreground_material_dark = 2131624191;
    public static final int foreground_material_light = 2131624192;
    public static final int fragment_events_detail_alarm_tab = 2131624193;
    public static final int green = 2131624194;
    public static final int grey = 2131624195;
    /**
     * The lower run steps from grey's 2131624195 to 2131624199 here. It rises by one to
     * is_current_color at 2131624206, then steps by two to list_empty at 2131624208.
     */
    public static final int highlighted_text_material_dark = 2131624199;
    public static final int highlighted_text_material_light = 2131624200;
    public static final int hint_foreground_material_dark = 2131624201;
    public static final int hint_foreground_material_light = 2131624202;
    public static final int home_overlay_color = 2131624203;
    public static final int home_sel_txt_color = 2131624204;
    public static final int inactive_tab = 2131624205;
    public static final int is_current_color = 2131624206;
    /**
     * From 2131624208 the values rise by one per field, all in the lower run, to
     * place_autocomplete_separator at 2131624249. For example, material_blue_grey_800 is eight
     * fields on and holds 2131624216.
     */
    public static final int list_empty = 2131624208;
    public static final int list_gray_bg_dim_color = 2131624209;
    public static final int list_gray_bg_nor_color = 2131624210;
    public static final int list_gray_bg_sel_color = 2131624211;
    public static final int list_item_text = 2131624212;
    public static final int list_item_text_details = 2131624213;
    public static final int list_white_bg_dim_color = 2131624214;
    public static final int list_white_bg_sel_color = 2131624215;
    public static final int material_blue_grey_800 = 2131624216;
    public static final int material_blue_grey_900 = 2131624217;
    public static final int material_blue_grey_950 = 2131624218;
    public static final int material_deep_teal_200 = 2131624219;
    public static final int material_deep_teal_500 = 2131624220;
    public static final int material_grey_100 = 2131624221;
    public static final int material_grey_300 = 2131624222;
    public static final int material_grey_50 = 2131624223;
    public static final int material_grey_600 = 2131624224;
    public static final int material_grey_800 = 2131624225;
    public static final int material_grey_850 = 2131624226;
    public static final int material_grey_900 = 2131624227;
    public static final int medal_fav_bg = 2131624228;
    public static final int medal_top_bg = 2131624229;
    public static final int medal_txt_color1 = 2131624230;
    public static final int medal_txt_color2 = 2131624231;
    public static final int medal_txt_color3 = 2131624232;
    public static final int menu_bg_color = 2131624233;
    public static final int menu_bg_paral_color = 2131624234;
    public static final int menu_divider_color = 2131624235;
    public static final int menu_divider_paral_color = 2131624236;
    public static final int nav_header_background = 2131624237;
    public static final int nav_selected = 2131624238;
    public static final int olympic_blue = 2131624239;
    public static final int olympic_green = 2131624240;
    public static final int olympic_orange = 2131624241;
    public static final int orange_spectator_info = 2131624242;
    public static final int orange_spectator_info_status_bar = 2131624243;
    public static final int place_autocomplete_prediction_primary_text = 2131624244;
    public static final int place_autocomplete_prediction_primary_text_highlight = 2131624245;
    public static final int place_autocomplete_prediction_secondary_text = 2131624246;
    public static final int place_autocomplete_search_hint = 2131624247;
    public static final int place_autocomplete_search_text = 2131624248;
    public static final int place_autocomplete_separator = 2131624249;
    /**
     * After place_autocomplete_separator at 2131624249 the run steps by three to 2131624252 here.
     * It then rises by one through sports_toolbar_bg at 2131624300 and the two
     * switch_thumb_disabled_* fields at 2131624301 and 2131624302.
     */
    public static final int primary_dark_material_dark = 2131624252;
    public static final int primary_dark_material_light = 2131624253;
    public static final int primary_material_dark = 2131624254;
    public static final int primary_material_light = 2131624255;
    public static final int primary_text_default_material_dark = 2131624256;
    public static final int primary_text_default_material_light = 2131624257;
    public static final int primary_text_disabled_material_dark = 2131624258;
    public static final int primary_text_disabled_material_light = 2131624259;
    public static final int red = 2131624260;
    public static final int result_overlay_color = 2131624261;
    public static final int result_tab_back_color = 2131624262;
    public static final int result_tab_text_color = 2131624263;
    public static final int ripple_material_dark = 2131624264;
    public static final int ripple_material_light = 2131624265;
    public static final int sc_calender_day = 2131624266;
    public static final int sc_calender_day_bg = 2131624267;
    public static final int sc_calender_line = 2131624268;
    public static final int sc_calender_olympic_day_bg = 2131624269;
    public static final int sc_calender_olympic_day_text = 2131624270;
    public static final int sc_calender_paralympic_day_bg = 2131624271;
    public static final int sc_calender_prev_next_day = 2131624272;
    public static final int sc_calender_prev_next_day_bg = 2131624273;
    public static final int sc_calender_selected_day_bg = 2131624274;
    public static final int sc_calender_selected_day_text = 2131624275;
    public static final int sc_calender_selected_line = 2131624276;
    public static final int sc_calender_today_bg = 2131624277;
    public static final int sc_month_bg = 2131624278;
    public static final int sc_set_date_bg = 2131624279;
    public static final int schedule_background = 2131624280;
    public static final int schedule_calendar_background = 2131624281;
    public static final int schedule_currentDay = 2131624282;
    public static final int schedule_date_item_dim = 2131624283;
    public static final int schedule_date_item_sel = 2131624284;
    public static final int schedule_empty_updated_background = 2131624285;
    public static final int schedule_empty_updated_text = 2131624286;
    public static final int schedule_filter_text_nor = 2131624287;
    public static final int schedule_filter_text_sel = 2131624288;
    public static final int schedule_item_dot_split = 2131624289;
    public static final int schedule_line_split = 2131624290;
    public static final int schedule_list_item_athlete_score = 2131624291;
    public static final int schedule_list_item_noc_name = 2131624292;
    public static final int schedule_schedule_text = 2131624293;
    public static final int schedule_sports_text = 2131624294;
    public static final int schedule_status_text = 2131624295;
    public static final int secondary_text_default_material_dark = 2131624296;
    public static final int secondary_text_default_material_light = 2131624297;
    public static final int secondary_text_disabled_material_dark = 2131624298;
    public static final int secondary_text_disabled_material_light = 2131624299;
    public static final int sports_toolbar_bg = 2131624300;
    public static final int switch_thumb_disabled_material_dark = 2131624301;
    public static final int switch_thumb_disabled_material_light = 2131624302;
    /**
     * The two switch_thumb_material_* fields take upper-run values 2131624338 and 2131624339. The
     * switch_thumb_disabled_* pair above and the switch_thumb_normal_* pair below (2131624303 and
     * 2131624304) stay in the lower run. So fields sharing a name prefix do not necessarily share
     * a run.
     */
    public static final int switch_thumb_material_dark = 2131624338;
    public static final int switch_thumb_material_light = 2131624339;
    public static final int switch_thumb_normal_material_dark = 2131624303;
    public static final int switch_thumb_normal_material_light = 2131624304;
    /**
     * Last lower-run value before the text_color_* block, 2131624305. The lower run resumes after
     * that block at transparency with 2131624311.
     */
    public static final int tabs_scroll_color = 2131624305;
    /**
     * Sixty-one text_color_* fields, all in the upper run, take every value from 2131624340 here
     * to 2131624400 on the last of them, in file order. This block ends the upper run, so its
     * final value is the largest in the class.
     */
    public static final int text_color_def_005399_sel_pre_003a6b = 2131624340;
    public static final int text_color_def_005bbb_sel_pre_foc_29beef = 2131624341;
    public static final int text_color_def_012340_sel_pre_foc_29beef = 2131624342;
    public static final int text_color_def_80ffffff_sel_pre_ffffff_dim_4dffffff = 2131624343;
    public static final int text_color_def_99ffffff_sel_pre_ffffff_dim_66ffffff = 2131624344;
    public static final int text_color_def_9a9a9a_sel_pre_5fbb46_dim_669a9a9a = 2131624345;
    public static final int text_color_def_a21984_sel_pre_cca21984_dim_66a21984 = 2131624346;
    public static final int text_color_def_dim_737373_sel_ffffff = 2131624347;
    public static final int text_color_def_fd971c_sel_pre_foc_29beef = 2131624348;
    public static final int text_color_def_ffffff_sel_pre_b3ffffff_dim_66ffffff = 2131624349;
    public static final int text_color_def_sel_55555555_dim_66555555 = 2131624350;
    public static final int text_color_def_sel_5fbb46_dim_665fbb46 = 2131624351;
    public static final int text_color_def_sel_9a9a9a_dim_669a9a9a = 2131624352;
    public static final int text_color_def_sel_ffffff_dim_66ffffff = 2131624353;
    public static final int text_color_nor_005399_sel_pre_003a6b = 2131624354;
    public static final int text_color_nor_005399_sel_pre_003a6b_dim_66005399 = 2131624355;
    public static final int text_color_nor_005bbb_sel_pre_foc_29beef = 2131624356;
    public static final int text_color_nor_012340_sel_pre_foc_29beef = 2131624357;
    public static final int text_color_nor_1bffffff_sel_pre_327a7a7a_dim_0bffffff = 2131624358;
    public static final int text_color_nor_26ffffff_sel_pre_1a7c7c7c_dim_1affffff = 2131624359;
    public static final int text_color_nor_26ffffff_sel_pre_1affffff_dim_0dffffff = 2131624360;
    public static final int text_color_nor_2a98df_sel_pre_cc2a98df_dim_662a98df = 2131624361;
    public static final int text_color_nor_404040_sel_b3404040_dim_66404040 = 2131624362;
    public static final int text_color_nor_555555_sel_56ag40_dim_66555555 = 2131624363;
    public static final int text_color_nor_555555_sel_f58636 = 2131624364;
    public static final int text_color_nor_555555_sel_pre_b3555555_dim_66555555 = 2131624365;
    public static final int text_color_nor_555555_sel_pre_f58636_dim_66555555 = 2131624366;
    /**
     * Every value in the class is a distinct compile-time constant. Any mix of these fields can
     * therefore appear as case labels in one switch statement; javac rejects a switch only when
     * two labels have equal values, and that cannot happen here.
     */
    public static final int text_color_nor_5fbb46_sel_pre_56a940_dim_665fbb46 = 2131624367;
    public static final int text_color_nor_62bb46_dim_8062bb46 = 2131624368;
    public static final int text_color_nor_737373_pre_sel_b3737373_dim_66737373 = 2131624369;
    public static final int text_color_nor_737373_sel_f57923 = 2131624370;
    public static final int text_color_nor_80004a88_sel_pre_004a88_dim_4d004a88 = 2131624371;
    public static final int text_color_nor_8067257a_sel_pre_67257a_dim_4d67257a = 2131624372;
    public static final int text_color_nor_80ffffff_sel_pre_ffffff_dim_4dffffff = 2131624373;
    public static final int text_color_nor_99004a88_sel_pre_004a88_dim_66004a88 = 2131624374;
    public static final int text_color_nor_995fbb46_sel_pre_5fbb46_dim_665fbb46 = 2131624375;
    public static final int text_color_nor_99ffffff_sel_pre_ffffff_dim_66ffffff = 2131624376;
    public static final int text_color_nor_9a9a9a_pre_b39a9a9a = 2131624377;
    public static final int text_color_nor_9a9a9a_sel_ffffff_dim_809a9a9a = 2131624378;
    public static final int text_color_nor_9a9a9a_sel_pre_004a88_dim_669a9a9a = 2131624379;
    public static final int text_color_nor_9a9a9a_sel_pre_5fbb46 = 2131624380;
    public static final int text_color_nor_9a9a9a_sel_pre_5fbb46_dim_669a9a9a = 2131624381;
    public static final int text_color_nor_9a9a9a_sel_pre_b39a9a9a_dim_669a9a9a = 2131624382;
    /**
     * Like every field in this block, its value is 2131624340 plus its zero-based position in the
     * block. This is the 44th text_color_* field, so its value is 2131624340 + 43 = 2131624383.
     */
    public static final int text_color_nor_d9ffffff_sel_pre_d9ffffff_dim_6600000 = 2131624383;
    public static final int text_color_nor_d9ffffff_sel_pre_d9ffffff_dim_66ffffff = 2131624384;
    public static final int text_color_nor_dim_737373_sel_ffffff = 2131624385;
    public static final int text_color_nor_e7af87_sel_pre_47922 = 2131624386;
    public static final int text_color_nor_f58636_sel_dc7830_dim_66f58636 = 2131624387;
    public static final int text_color_nor_fd971c_sel_pre_foc_29beef = 2131624388;
    public static final int text_color_nor_ffffff_pre_eff170 = 2131624389;
    public static final int text_color_nor_ffffff_sel_pre_3fd678_dim_66ffffff = 2131624390;
    public static final int text_color_nor_ffffff_sel_pre_b3ffffff = 2131624391;
    public static final int text_color_nor_ffffff_sel_pre_b3ffffff_dim_66ffffff = 2131624392;
    public static final int text_color_nor_ffffff_sel_pre_eff170 = 2131624393;
    public static final int text_color_nor_sel_5fbb46_dim_665fbb46 = 2131624394;
    public static final int text_color_nor_sel_737373_dim_66737373 = 2131624395;
    public static final int text_color_nor_sel_9a9a9a_dim_669a9a9a = 2131624396;
    public static final int text_color_nor_sel_ff555555_dim_66555555 = 2131624397;
    public static final int text_color_nor_sel_ffffff_dim_66ffffff = 2131624398;
    public static final int text_color_nor_sel_ffffff_dim_80ffffff = 2131624399;
    public static final int text_color_nor_sel_pre_555555_dim_66555555 = 2131624400;
    /**
     * The lower run resumes at 2131624311, six past tabs_scroll_color's 2131624305. The next
     * field, white, jumps by five to 2131624316, and win_color and yellow follow at 2131624317 and
     * 2131624318.
     */
    public static final int transparency = 2131624311;
    public static final int white = 2131624316;
    public static final int win_color = 2131624317;
    /**
     * Last field in the file but not the largest value. Its 2131624318 is the top of the lower
     * run, one below abc_background_cache_hint_selector_material_dark's 2131624319. The largest
     * value, 2131624400, belongs to text_color_nor_sel_pre_555555_dim_66555555, which appears
     * earlier in the file.
     */
    public static final int yellow = 2131624318;
}

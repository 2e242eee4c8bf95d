/*
 * Declares a fixed table of named int constants in a final class that has no methods and no
 * changing state; code reads a field such as white or color_primary to get its number. Every value
 * shares the high 16 bits 0x7f0e, and the low 16 bits fall in two runs, 0x0000 to 0x017e and
 * 0x017f to 0x01d1. Fields are listed in name order, and within each run the values rise by one in
 * that order, so the two runs interleave down the file. Each field is a static final int set from
 * a literal, so the Java compiler copies its value into every class that reads it. A changed
 * number therefore reaches those classes only when they are recompiled.
 */
package com.dorbenor.internetcheckapp.spectators;

/**
 * Being final, the class cannot be extended. It declares no constructor, so Java gives it an
 * implicit public no-argument one, but an instance would carry nothing because every member is
 * static; fields are read through the class name. Each field is a constant expression, which also
 * lets it serve as a case label in a switch statement or as an annotation element value, uses that
 * a non-final or computed field would not allow.
 */
public final class R$color {
  /**
   * Opens the second run: its low 16 bits are 0x017f, which is 383, one more than yellow's 0x017e
   * at the end of the file, the top of the first run. The two fields below continue this run at
   * 0x0180 and 0x0181, so the first three fields belong to the higher run even though they sort
   * first by name.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f0e017f;
  public static final int abc_background_cache_hint_selector_material_light = 0x7f0e0180;
  public static final int abc_color_highlight_material = 0x7f0e0181;
  /**
   * Holds the smallest value, 0x7f0e0000, and starts the first run. Reading down, the value drops
   * from 0x0181 on the line above to 0x0000 here because this field belongs to the other run, so
   * any check that assumes values increase down the file does not hold from this point.
   */
  public static final int abc_input_method_navigation_guard = 0x7f0e0000;
  /**
   * Returns to the second run at 0x0182, exactly one past the 0x0181 two fields up, so the single
   * first-run field between them does not use up a second-run number. This field and the four
   * after it count 0x0182 to 0x0186.
   */
  public static final int abc_primary_text_disable_only_material_dark = 0x7f0e0182;
  public static final int abc_primary_text_disable_only_material_light = 0x7f0e0183;
  public static final int abc_primary_text_material_dark = 0x7f0e0184;
  public static final int abc_primary_text_material_light = 0x7f0e0185;
  public static final int abc_search_url_text = 0x7f0e0186;
  /**
   * Resumes the first run at 0x0001, right after abc_input_method_navigation_guard's 0x0000. The
   * three abc_search_url_text_ fields step through 0x0001, 0x0002 and 0x0003, while the second run
   * pauses at 0x0186 on the previous line.
   */
  public static final int abc_search_url_text_normal = 0x7f0e0001;
  public static final int abc_search_url_text_pressed = 0x7f0e0002;
  public static final int abc_search_url_text_selected = 0x7f0e0003;
  /**
   * Back in the second run: this field and the next take 0x0187 and 0x0188, following
   * abc_search_url_text's 0x0186 and passing over the three first-run numbers listed between them.
   */
  public static final int abc_secondary_text_material_dark = 0x7f0e0187;
  public static final int abc_secondary_text_material_light = 0x7f0e0188;
  /**
   * From here through bg_basic_white_sel, the first run goes from 0x0004 to 0x0017 with no gap, 20
   * fields for 20 numbers. It picks up after abc_search_url_text_selected's 0x0003.
   */
  public static final int accent_material_dark = 0x7f0e0004;
  public static final int accent_material_light = 0x7f0e0005;
  public static final int action_bar = 0x7f0e0006;
  public static final int action_bar_divider = 0x7f0e0007;
  public static final int athlete_tab_item_text_nor = 0x7f0e0008;
  public static final int athlete_tab_item_text_sel = 0x7f0e0009;
  public static final int background_floating_material_dark = 0x7f0e000a;
  public static final int background_floating_material_light = 0x7f0e000b;
  public static final int background_material_dark = 0x7f0e000c;
  public static final int background_material_light = 0x7f0e000d;
  public static final int bg_basic_favorite_dim = 0x7f0e000e;
  public static final int bg_basic_favorite_nor = 0x7f0e000f;
  public static final int bg_basic_favorite_sel = 0x7f0e0010;
  public static final int bg_basic_gray_dim = 0x7f0e0011;
  public static final int bg_basic_gray_nor = 0x7f0e0012;
  public static final int bg_basic_gray_sel = 0x7f0e0013;
  public static final int bg_basic_split = 0x7f0e0014;
  public static final int bg_basic_white_dim = 0x7f0e0015;
  public static final int bg_basic_white_nor = 0x7f0e0016;
  public static final int bg_basic_white_sel = 0x7f0e0017;
  /**
   * These three bg_list_ fields take 0x0189 to 0x018b, continuing the second run from
   * abc_secondary_text_material_light's 0x0188. No first-run number is spent on them, so
   * bg_basic_white_sel above and black below stay adjacent at 0x0017 and 0x0018.
   */
  public static final int bg_list_favorite = 0x7f0e0189;
  public static final int bg_list_gray = 0x7f0e018a;
  public static final int bg_list_white = 0x7f0e018b;
  /**
   * Picks the first run back up at 0x0018. From here to common_action_bar_splitter at 0x00c5 the
   * run is unbroken: 174 fields for the 174 numbers 0x0018 to 0x00c5.
   */
  public static final int black = 0x7f0e0018;
  public static final int black_transparent = 0x7f0e0019;
  public static final int blue = 0x7f0e001a;
  public static final int bright_foreground_disabled_material_dark = 0x7f0e001b;
  public static final int bright_foreground_disabled_material_light = 0x7f0e001c;
  public static final int bright_foreground_inverse_material_dark = 0x7f0e001d;
  public static final int bright_foreground_inverse_material_light = 0x7f0e001e;
  public static final int bright_foreground_material_dark = 0x7f0e001f;
  public static final int bright_foreground_material_light = 0x7f0e0020;
  public static final int btntext = 0x7f0e0021;
  public static final int button_material_dark = 0x7f0e0022;
  public static final int button_material_light = 0x7f0e0023;
  public static final int calender_week_bg = 0x7f0e0024;
  public static final int calender_week_text = 0x7f0e0025;
  public static final int cardview_dark_background = 0x7f0e0026;
  public static final int cardview_light_background = 0x7f0e0027;
  public static final int cardview_shadow_end_color = 0x7f0e0028;
  public static final int cardview_shadow_start_color = 0x7f0e0029;
  public static final int cheering_add_comments_active = 0x7f0e002a;
  public static final int cheering_add_comments_bg = 0x7f0e002b;
  public static final int cheering_add_comments_inactive = 0x7f0e002c;
  public static final int cheering_comments_bg = 0x7f0e002d;
  public static final int cheering_comments_date = 0x7f0e002e;
  public static final int cheering_comments_my = 0x7f0e002f;
  public static final int cheering_comments_name = 0x7f0e0030;
  public static final int cheering_comments_other = 0x7f0e0031;
  public static final int cheering_title_bg = 0x7f0e0032;
  public static final int cheering_title_comments_text = 0x7f0e0033;
  public static final int cheering_title_divider_bottom = 0x7f0e0034;
  public static final int cheering_title_divider_top = 0x7f0e0035;
  public static final int cheering_title_totalnum_text = 0x7f0e0036;
  /**
   * Starts the block of color_ names, which runs to color_ffffff at 0x00bf: 137 fields for 0x0037
   * to 0x00bf. The characters after color_ are just part of the name. This field is 0x7f0e0037,
   * and nothing in the class links a suffix to a value, so look fields up by name, never by those
   * characters.
   */
  public static final int color_00000000 = 0x7f0e0037;
  public static final int color_00330e3e = 0x7f0e0038;
  public static final int color_00353339 = 0x7f0e0039;
  public static final int color_003a6b = 0x7f0e003a;
  public static final int color_00447d = 0x7f0e003b;
  public static final int color_004881 = 0x7f0e003c;
  public static final int color_004a88 = 0x7f0e003d;
  public static final int color_005399 = 0x7f0e003e;
  public static final int color_0071bc = 0x7f0e003f;
  public static final int color_0090d6 = 0x7f0e0040;
  public static final int color_05000000 = 0x7f0e0041;
  public static final int color_08000000 = 0x7f0e0042;
  public static final int color_09b89d = 0x7f0e0043;
  public static final int color_0D000000 = 0x7f0e0044;
  public static final int color_12000000 = 0x7f0e0045;
  public static final int color_1200a4e1 = 0x7f0e0046;
  public static final int color_14000000 = 0x7f0e0047;
  public static final int color_19fefefe = 0x7f0e0048;
  public static final int color_1A000000 = 0x7f0e0049;
  public static final int color_1A9a9a9a = 0x7f0e004a;
  public static final int color_1affffff = 0x7f0e004b;
  public static final int color_1b3e62 = 0x7f0e004c;
  public static final int color_211d70 = 0x7f0e004d;
  public static final int color_23353339 = 0x7f0e004e;
  public static final int color_24000000 = 0x7f0e004f;
  public static final int color_26000000 = 0x7f0e0050;
  public static final int color_2a98df = 0x7f0e0051;
  public static final int color_33000000 = 0x7f0e0052;
  public static final int color_33ffffff = 0x7f0e0053;
  public static final int color_3b5a9a = 0x7f0e0054;
  public static final int color_3ffefefe = 0x7f0e0055;
  public static final int color_404040 = 0x7f0e0056;
  public static final int color_444444 = 0x7f0e0057;
  public static final int color_45a6d3 = 0x7f0e0058;
  public static final int color_4d034d88 = 0x7f0e0059;
  public static final int color_4dec1d25 = 0x7f0e005a;
  public static final int color_555555 = 0x7f0e005b;
  public static final int color_560b6b = 0x7f0e005c;
  public static final int color_56a940 = 0x7f0e005d;
  public static final int color_57000000 = 0x7f0e005e;
  public static final int color_5bccccdd = 0x7f0e005f;
  public static final int color_5fbb46 = 0x7f0e0060;
  public static final int color_62bb46 = 0x7f0e0061;
  public static final int color_66000000 = 0x7f0e0062;
  public static final int color_66004a88 = 0x7f0e0063;
  public static final int color_6607b99f = 0x7f0e0064;
  public static final int color_66555555 = 0x7f0e0065;
  public static final int color_665fbb46 = 0x7f0e0066;
  public static final int color_669a9a9a = 0x7f0e0067;
  public static final int color_66ffdd03 = 0x7f0e0068;
  public static final int color_66ffffff = 0x7f0e0069;
  public static final int color_67257a = 0x7f0e006a;
  public static final int color_73000000 = 0x7f0e006b;
  public static final int color_73330e3e = 0x7f0e006c;
  public static final int color_737373 = 0x7f0e006d;
  public static final int color_80000000 = 0x7f0e006e;
  public static final int color_809a9a9a = 0x7f0e006f;
  public static final int color_80f5bb26 = 0x7f0e0070;
  public static final int color_80fcfad9 = 0x7f0e0071;
  public static final int color_80ffffff = 0x7f0e0072;
  public static final int color_838383 = 0x7f0e0073;
  public static final int color_858585 = 0x7f0e0074;
  public static final int color_90340b = 0x7f0e0075;
  public static final int color_90361e = 0x7f0e0076;
  public static final int color_959595 = 0x7f0e0077;
  public static final int color_969696 = 0x7f0e0078;
  public static final int color_99004a88 = 0x7f0e0079;
  public static final int color_995fbb46 = 0x7f0e007a;
  public static final int color_99ffffff = 0x7f0e007b;
  public static final int color_9a9a9a = 0x7f0e007c;
  public static final int color_a21984 = 0x7f0e007d;
  public static final int color_a2926f = 0x7f0e007e;
  public static final int color_a31984 = 0x7f0e007f;
  public static final int color_a6000000 = 0x7f0e0080;
  public static final int color_aeaeae = 0x7f0e0081;
  public static final int color_b29a9a9a = 0x7f0e0082;
  public static final int color_b3000000 = 0x7f0e0083;
  public static final int color_b364ff68 = 0x7f0e0084;
  public static final int color_b3f3f3f3 = 0x7f0e0085;
  public static final int color_b3fffc22 = 0x7f0e0086;
  public static final int color_b3ffffff = 0x7f0e0087;
  public static final int color_b8292f = 0x7f0e0088;
  public static final int color_b9b9b9 = 0x7f0e0089;
  public static final int color_bfe4b5 = 0x7f0e008a;
  public static final int color_c2000000 = 0x7f0e008b;
  public static final int color_c8b18b = 0x7f0e008c;
  public static final int color_cc000000 = 0x7f0e008d;
  public static final int color_cc0090d6 = 0x7f0e008e;
  public static final int color_cc330e3e = 0x7f0e008f;
  public static final int color_cc942b = 0x7f0e0090;
  public static final int color_cccccc = 0x7f0e0091;
  public static final int color_ccdbe7 = 0x7f0e0092;
  public static final int color_d8df20 = 0x7f0e0093;
  public static final int color_d9ffffff = 0x7f0e0094;
  public static final int color_db9c00 = 0x7f0e0095;
  public static final int color_dbdb56 = 0x7f0e0096;
  public static final int color_dc6d1c = 0x7f0e0097;
  public static final int color_e0e0e0 = 0x7f0e0098;
  public static final int color_e25967 = 0x7f0e0099;
  public static final int color_e26913 = 0x7f0e009a;
  public static final int color_e57804 = 0x7f0e009b;
  public static final int color_e5e5e5 = 0x7f0e009c;
  public static final int color_e5eb41 = 0x7f0e009d;
  public static final int color_e5edf3 = 0x7f0e009e;
  public static final int color_e9e9e9 = 0x7f0e009f;
  public static final int color_eb004a88 = 0x7f0e00a0;
  public static final int color_ebebeb = 0x7f0e00a1;
  public static final int color_ececec = 0x7f0e00a2;
  public static final int color_ed1c24 = 0x7f0e00a3;
  public static final int color_ed5565 = 0x7f0e00a4;
  public static final int color_eff170 = 0x7f0e00a5;
  public static final int color_f1f1f1 = 0x7f0e00a6;
  public static final int color_f2eabd = 0x7f0e00a7;
  public static final int color_f2f2f2 = 0x7f0e00a8;
  public static final int color_f2fbfb = 0x7f0e00a9;
  public static final int color_f3f3f3 = 0x7f0e00aa;
  public static final int color_f47920 = 0x7f0e00ab;
  public static final int color_f47922 = 0x7f0e00ac;
  public static final int color_f4f4f4 = 0x7f0e00ad;
  public static final int color_f5791f = 0x7f0e00ae;
  public static final int color_f57923 = 0x7f0e00af;
  public static final int color_f58636 = 0x7f0e00b0;
  public static final int color_f5f5f5 = 0x7f0e00b1;
  public static final int color_f5f7fa = 0x7f0e00b2;
  public static final int color_f5fbff = 0x7f0e00b3;
  public static final int color_f9dee1 = 0x7f0e00b4;
  public static final int color_f9f9f9 = 0x7f0e00b5;
  public static final int color_fafafa = 0x7f0e00b6;
  public static final int color_fbfbfb = 0x7f0e00b7;
  public static final int color_fcb033 = 0x7f0e00b8;
  public static final int color_fcfad9 = 0x7f0e00b9;
  public static final int color_fdfdfd = 0x7f0e00ba;
  /**
   * color_ff353339 gets 0x00bb, after color_fdfdfd and before color_ffe400, because names compare
   * character by character. The digit '3' precedes the letter 'e', so 'ff3' sorts before 'ffe'.
   */
  public static final int color_ff353339 = 0x7f0e00bb;
  public static final int color_ffe400 = 0x7f0e00bc;
  public static final int color_fffacc = 0x7f0e00bd;
  public static final int color_fffeeb = 0x7f0e00be;
  public static final int color_ffffff = 0x7f0e00bf;
  /**
   * color_item_list_spectator follows every other color_ field at 0x00c0 because each of those
   * suffixes starts with a digit or a letter no later than 'f', and 'i' comes after them. The
   * count goes on unbroken from color_ffffff's 0x00bf.
   */
  public static final int color_item_list_spectator = 0x7f0e00c0;
  public static final int color_line_divider = 0x7f0e00c1;
  public static final int color_primary = 0x7f0e00c2;
  public static final int color_primary_dark = 0x7f0e00c3;
  public static final int color_text_stroke = 0x7f0e00c4;
  public static final int common_action_bar_splitter = 0x7f0e00c5;
  /**
   * Lands in the second run at 0x018c, while its longer-named siblings just below take 0x00c6 to
   * 0x00c9 from the first run. A shared name prefix therefore says nothing about how close two
   * values are; here 0x018c minus 0x00c6 is 198.
   */
  public static final int common_google_signin_btn_text_dark = 0x7f0e018c;
  public static final int common_google_signin_btn_text_dark_default = 0x7f0e00c6;
  public static final int common_google_signin_btn_text_dark_disabled = 0x7f0e00c7;
  public static final int common_google_signin_btn_text_dark_focused = 0x7f0e00c8;
  public static final int common_google_signin_btn_text_dark_pressed = 0x7f0e00c9;
  public static final int common_google_signin_btn_text_light = 0x7f0e018d;
  public static final int common_google_signin_btn_text_light_default = 0x7f0e00ca;
  public static final int common_google_signin_btn_text_light_disabled = 0x7f0e00cb;
  public static final int common_google_signin_btn_text_light_focused = 0x7f0e00cc;
  public static final int common_google_signin_btn_text_light_pressed = 0x7f0e00cd;
  /**
   * Together with the other three group heads ending in _text_dark or _text_light, this field
   * fills 0x018c, 0x018d, 0x018e and 0x018f in listing order. Each head takes one second-run
   * number, while the four fields ending in _default, _disabled, _focused and _pressed under each
   * head step through the first run.
   */
  public static final int common_plus_signin_btn_text_dark = 0x7f0e018e;
  public static final int common_plus_signin_btn_text_dark_default = 0x7f0e00ce;
  public static final int common_plus_signin_btn_text_dark_disabled = 0x7f0e00cf;
  public static final int common_plus_signin_btn_text_dark_focused = 0x7f0e00d0;
  public static final int common_plus_signin_btn_text_dark_pressed = 0x7f0e00d1;
  public static final int common_plus_signin_btn_text_light = 0x7f0e018f;
  public static final int common_plus_signin_btn_text_light_default = 0x7f0e00d2;
  public static final int common_plus_signin_btn_text_light_disabled = 0x7f0e00d3;
  public static final int common_plus_signin_btn_text_light_focused = 0x7f0e00d4;
  public static final int common_plus_signin_btn_text_light_pressed = 0x7f0e00d5;
  public static final int common_tab_list_dim = 0x7f0e00d6;
  public static final int common_tab_list_nor = 0x7f0e00d7;
  public static final int common_tab_list_sel = 0x7f0e00d8;
  public static final int community_a_i_divider = 0x7f0e00d9;
  public static final int community_comment_bg = 0x7f0e00da;
  public static final int community_comment_bg_pre = 0x7f0e00db;
  public static final int community_comment_bg_type1 = 0x7f0e00dc;
  public static final int community_comment_bg_type2 = 0x7f0e00dd;
  public static final int community_comment_edittext_hint_text = 0x7f0e00de;
  public static final int community_comment_edittext_text = 0x7f0e00df;
  public static final int community_comment_load_bar = 0x7f0e00e0;
  public static final int community_comment_load_selected_bar = 0x7f0e00e1;
  public static final int community_header_text = 0x7f0e00e2;
  public static final int community_write_bg = 0x7f0e00e3;
  public static final int countries_detail_overlay = 0x7f0e00e4;
  public static final int custom_btn_control_pre = 0x7f0e00e5;
  public static final int custom_dialog_btn_bak_nor = 0x7f0e00e6;
  public static final int custom_dialog_btn_bak_pre = 0x7f0e00e7;
  public static final int custom_dialog_btn_text_nor = 0x7f0e00e8;
  public static final int custom_dialog_btn_text_pre = 0x7f0e00e9;
  public static final int custom_dialog_line = 0x7f0e00ea;
  public static final int custom_dialog_msg = 0x7f0e00eb;
  public static final int custom_dialog_title = 0x7f0e00ec;
  /**
   * Second run at 0x0190, the next number after common_plus_signin_btn_text_light's 0x018f. The
   * field below goes back to the first run at 0x00ed, one past custom_dialog_title's 0x00ec.
   */
  public static final int custom_search_edit_text_selector = 0x7f0e0190;
  public static final int design_fab_shadow_end_color = 0x7f0e00ed;
  public static final int design_fab_shadow_mid_color = 0x7f0e00ee;
  public static final int design_fab_shadow_start_color = 0x7f0e00ef;
  public static final int design_fab_stroke_end_inner_color = 0x7f0e00f0;
  public static final int design_fab_stroke_end_outer_color = 0x7f0e00f1;
  public static final int design_fab_stroke_top_inner_color = 0x7f0e00f2;
  public static final int design_fab_stroke_top_outer_color = 0x7f0e00f3;
  public static final int design_snackbar_background_color = 0x7f0e00f4;
  public static final int design_textinput_error_color = 0x7f0e00f5;
  /**
   * Second run at 0x0191. The first run resumes on the next line at 0x00f6 and then runs unbroken
   * for 121 fields, to switch_thumb_disabled_material_light at 0x016e.
   */
  public static final int dialog_btn_text_selector = 0x7f0e0191;
  public static final int dim_foreground_disabled_material_dark = 0x7f0e00f6;
  public static final int dim_foreground_disabled_material_light = 0x7f0e00f7;
  public static final int dim_foreground_material_dark = 0x7f0e00f8;
  public static final int dim_foreground_material_light = 0x7f0e00f9;
  /**
   * The etc_ names, like the color_ ones, contain characters that the values do not follow.
   * etc_004a88 is 0x00fa, simply the next first-run number after dim_foreground_material_light's
   * 0x00f9.
   */
  public static final int etc_004a88 = 0x7f0e00fa;
  public static final int etc_005bbb = 0x7f0e00fb;
  public static final int etc_29beef = 0x7f0e00fc;
  public static final int etc_9a9a9a = 0x7f0e00fd;
  public static final int etc_fd971c = 0x7f0e00fe;
  public static final int foreground_material_dark = 0x7f0e00ff;
  public static final int foreground_material_light = 0x7f0e0100;
  public static final int fragment_events_detail_alarm_tab = 0x7f0e0101;
  public static final int green = 0x7f0e0102;
  public static final int grey = 0x7f0e0103;
  public static final int guide_downloaded = 0x7f0e0104;
  public static final int guide_downloading = 0x7f0e0105;
  public static final int guide_to_download = 0x7f0e0106;
  public static final int highlighted_text_material_dark = 0x7f0e0107;
  public static final int highlighted_text_material_light = 0x7f0e0108;
  public static final int hint_foreground_material_dark = 0x7f0e0109;
  public static final int hint_foreground_material_light = 0x7f0e010a;
  public static final int home_overlay_color = 0x7f0e010b;
  public static final int home_sel_txt_color = 0x7f0e010c;
  public static final int inactive_tab = 0x7f0e010d;
  public static final int is_current_color = 0x7f0e010e;
  public static final int line_split_color_ececec = 0x7f0e010f;
  public static final int list_empty = 0x7f0e0110;
  public static final int list_gray_bg_dim_color = 0x7f0e0111;
  public static final int list_gray_bg_nor_color = 0x7f0e0112;
  public static final int list_gray_bg_sel_color = 0x7f0e0113;
  public static final int list_item_text = 0x7f0e0114;
  public static final int list_item_text_details = 0x7f0e0115;
  public static final int list_white_bg_dim_color = 0x7f0e0116;
  public static final int list_white_bg_sel_color = 0x7f0e0117;
  public static final int material_blue_grey_800 = 0x7f0e0118;
  public static final int material_blue_grey_900 = 0x7f0e0119;
  public static final int material_blue_grey_950 = 0x7f0e011a;
  public static final int material_deep_teal_200 = 0x7f0e011b;
  public static final int material_deep_teal_500 = 0x7f0e011c;
  public static final int material_grey_100 = 0x7f0e011d;
  public static final int material_grey_300 = 0x7f0e011e;
  /**
   * Names sort as text, not as numbers. material_grey_50 comes after material_grey_300 and gets
   * 0x011f, one above that field's 0x011e, because the character '5' follows '3';
   * material_grey_600 then follows at 0x0120.
   */
  public static final int material_grey_50 = 0x7f0e011f;
  public static final int material_grey_600 = 0x7f0e0120;
  public static final int material_grey_800 = 0x7f0e0121;
  public static final int material_grey_850 = 0x7f0e0122;
  public static final int material_grey_900 = 0x7f0e0123;
  public static final int medal_fav_bg = 0x7f0e0124;
  public static final int medal_top_bg = 0x7f0e0125;
  public static final int medal_txt_color1 = 0x7f0e0126;
  public static final int medal_txt_color2 = 0x7f0e0127;
  public static final int medal_txt_color3 = 0x7f0e0128;
  public static final int menu_bg_color = 0x7f0e0129;
  public static final int menu_bg_paral_color = 0x7f0e012a;
  public static final int menu_divider_color = 0x7f0e012b;
  public static final int menu_divider_paral_color = 0x7f0e012c;
  public static final int nav_header_background = 0x7f0e012d;
  public static final int nav_selected = 0x7f0e012e;
  public static final int olympic_blue = 0x7f0e012f;
  public static final int olympic_green = 0x7f0e0130;
  public static final int olympic_orange = 0x7f0e0131;
  public static final int orange_spectator_info = 0x7f0e0132;
  public static final int orange_spectator_info_status_bar = 0x7f0e0133;
  public static final int place_autocomplete_prediction_primary_text = 0x7f0e0134;
  public static final int place_autocomplete_prediction_primary_text_highlight = 0x7f0e0135;
  public static final int place_autocomplete_prediction_secondary_text = 0x7f0e0136;
  public static final int place_autocomplete_search_hint = 0x7f0e0137;
  public static final int place_autocomplete_search_text = 0x7f0e0138;
  public static final int place_autocomplete_separator = 0x7f0e0139;
  public static final int pressed_state_view_bg_color = 0x7f0e013a;
  public static final int pressed_state_view_bg_color_f4 = 0x7f0e013b;
  public static final int primary_dark_material_dark = 0x7f0e013c;
  public static final int primary_dark_material_light = 0x7f0e013d;
  public static final int primary_material_dark = 0x7f0e013e;
  public static final int primary_material_light = 0x7f0e013f;
  public static final int primary_text_default_material_dark = 0x7f0e0140;
  public static final int primary_text_default_material_light = 0x7f0e0141;
  public static final int primary_text_disabled_material_dark = 0x7f0e0142;
  public static final int primary_text_disabled_material_light = 0x7f0e0143;
  public static final int red = 0x7f0e0144;
  public static final int result_overlay_color = 0x7f0e0145;
  public static final int result_tab_back_color = 0x7f0e0146;
  public static final int result_tab_text_color = 0x7f0e0147;
  public static final int ripple_material_dark = 0x7f0e0148;
  public static final int ripple_material_light = 0x7f0e0149;
  /**
   * The sc_calender_ fields take 12 consecutive first-run numbers in name order, 0x014a to 0x0155.
   * sc_calender_today_bg ends at 0x0155 and sc_month_bg continues at 0x0156.
   */
  public static final int sc_calender_day = 0x7f0e014a;
  public static final int sc_calender_day_bg = 0x7f0e014b;
  public static final int sc_calender_line = 0x7f0e014c;
  public static final int sc_calender_olympic_day_bg = 0x7f0e014d;
  public static final int sc_calender_olympic_day_text = 0x7f0e014e;
  public static final int sc_calender_paralympic_day_bg = 0x7f0e014f;
  public static final int sc_calender_prev_next_day = 0x7f0e0150;
  public static final int sc_calender_prev_next_day_bg = 0x7f0e0151;
  public static final int sc_calender_selected_day_bg = 0x7f0e0152;
  public static final int sc_calender_selected_day_text = 0x7f0e0153;
  public static final int sc_calender_selected_line = 0x7f0e0154;
  public static final int sc_calender_today_bg = 0x7f0e0155;
  public static final int sc_month_bg = 0x7f0e0156;
  public static final int sc_set_date_bg = 0x7f0e0157;
  public static final int schedule_background = 0x7f0e0158;
  public static final int schedule_calendar_background = 0x7f0e0159;
  public static final int schedule_currentDay = 0x7f0e015a;
  public static final int schedule_date_item_dim = 0x7f0e015b;
  public static final int schedule_date_item_sel = 0x7f0e015c;
  public static final int schedule_empty_updated_background = 0x7f0e015d;
  public static final int schedule_empty_updated_text = 0x7f0e015e;
  public static final int schedule_filter_text_nor = 0x7f0e015f;
  public static final int schedule_filter_text_sel = 0x7f0e0160;
  public static final int schedule_item_dot_split = 0x7f0e0161;
  public static final int schedule_line_split = 0x7f0e0162;
  public static final int schedule_list_item_athlete_score = 0x7f0e0163;
  public static final int schedule_list_item_noc_name = 0x7f0e0164;
  public static final int schedule_schedule_text = 0x7f0e0165;
  public static final int schedule_sports_text = 0x7f0e0166;
  public static final int schedule_status_text = 0x7f0e0167;
  public static final int secondary_text_default_material_dark = 0x7f0e0168;
  public static final int secondary_text_default_material_light = 0x7f0e0169;
  public static final int secondary_text_disabled_material_dark = 0x7f0e016a;
  public static final int secondary_text_disabled_material_light = 0x7f0e016b;
  public static final int sports_toolbar_bg = 0x7f0e016c;
  public static final int switch_thumb_disabled_material_dark = 0x7f0e016d;
  public static final int switch_thumb_disabled_material_light = 0x7f0e016e;
  /**
   * Two second-run fields, at 0x0192 and 0x0193, sit between switch_thumb_disabled_material_light
   * at 0x016e and switch_thumb_normal_material_dark at 0x016f. The first run passes over them, so
   * those two neighbours differ by exactly one.
   */
  public static final int switch_thumb_material_dark = 0x7f0e0192;
  public static final int switch_thumb_material_light = 0x7f0e0193;
  public static final int switch_thumb_normal_material_dark = 0x7f0e016f;
  public static final int switch_thumb_normal_material_light = 0x7f0e0170;
  public static final int tabs_scroll_color = 0x7f0e0171;
  /**
   * Starts the longest stretch of the second run. Every field from here through
   * text_color_nor_sel_pre_555555_dim_66555555 takes the next number, 0x0194 to 0x01d0, which
   * makes 61 fields with no first-run field between them. As with the color_ block, the characters
   * inside these names are part of the name only, and the code derives nothing from them.
   */
  public static final int text_color_def_005399_sel_pre_003a6b = 0x7f0e0194;
  public static final int text_color_def_005bbb_sel_pre_foc_29beef = 0x7f0e0195;
  public static final int text_color_def_012340_sel_pre_foc_29beef = 0x7f0e0196;
  public static final int text_color_def_80ffffff_sel_pre_ffffff_dim_4dffffff = 0x7f0e0197;
  public static final int text_color_def_99ffffff_sel_pre_ffffff_dim_66ffffff = 0x7f0e0198;
  public static final int text_color_def_9a9a9a_sel_pre_5fbb46_dim_669a9a9a = 0x7f0e0199;
  public static final int text_color_def_a21984_sel_pre_cca21984_dim_66a21984 = 0x7f0e019a;
  public static final int text_color_def_dim_737373_sel_ffffff = 0x7f0e019b;
  public static final int text_color_def_fd971c_sel_pre_foc_29beef = 0x7f0e019c;
  public static final int text_color_def_ffffff_sel_pre_b3ffffff_dim_66ffffff = 0x7f0e019d;
  public static final int text_color_def_sel_55555555_dim_66555555 = 0x7f0e019e;
  public static final int text_color_def_sel_5fbb46_dim_665fbb46 = 0x7f0e019f;
  public static final int text_color_def_sel_9a9a9a_dim_669a9a9a = 0x7f0e01a0;
  public static final int text_color_def_sel_ffffff_dim_66ffffff = 0x7f0e01a1;
  /**
   * The text_color_nor_ group begins at 0x01a2, directly after the 14 text_color_def_ fields at
   * 0x0194 to 0x01a1, and runs for 47 fields to 0x01d0. 'def' sorts before 'nor' because 'd'
   * precedes 'n'.
   */
  public static final int text_color_nor_005399_sel_pre_003a6b = 0x7f0e01a2;
  public static final int text_color_nor_005399_sel_pre_003a6b_dim_66005399 = 0x7f0e01a3;
  public static final int text_color_nor_005bbb_sel_pre_foc_29beef = 0x7f0e01a4;
  public static final int text_color_nor_012340_sel_pre_foc_29beef = 0x7f0e01a5;
  public static final int text_color_nor_1bffffff_sel_pre_327a7a7a_dim_0bffffff = 0x7f0e01a6;
  public static final int text_color_nor_26ffffff_sel_pre_1a7c7c7c_dim_1affffff = 0x7f0e01a7;
  public static final int text_color_nor_26ffffff_sel_pre_1affffff_dim_0dffffff = 0x7f0e01a8;
  public static final int text_color_nor_2a98df_sel_pre_cc2a98df_dim_662a98df = 0x7f0e01a9;
  public static final int text_color_nor_404040_sel_b3404040_dim_66404040 = 0x7f0e01aa;
  public static final int text_color_nor_555555_sel_56ag40_dim_66555555 = 0x7f0e01ab;
  public static final int text_color_nor_555555_sel_f58636 = 0x7f0e01ac;
  public static final int text_color_nor_555555_sel_pre_b3555555_dim_66555555 = 0x7f0e01ad;
  public static final int text_color_nor_555555_sel_pre_f58636_dim_66555555 = 0x7f0e01ae;
  public static final int text_color_nor_5fbb46_sel_pre_56a940_dim_665fbb46 = 0x7f0e01af;
  public static final int text_color_nor_62bb46_dim_8062bb46 = 0x7f0e01b0;
  public static final int text_color_nor_737373_pre_sel_b3737373_dim_66737373 = 0x7f0e01b1;
  public static final int text_color_nor_737373_sel_f57923 = 0x7f0e01b2;
  public static final int text_color_nor_80004a88_sel_pre_004a88_dim_4d004a88 = 0x7f0e01b3;
  public static final int text_color_nor_8067257a_sel_pre_67257a_dim_4d67257a = 0x7f0e01b4;
  public static final int text_color_nor_80ffffff_sel_pre_ffffff_dim_4dffffff = 0x7f0e01b5;
  public static final int text_color_nor_99004a88_sel_pre_004a88_dim_66004a88 = 0x7f0e01b6;
  public static final int text_color_nor_995fbb46_sel_pre_5fbb46_dim_665fbb46 = 0x7f0e01b7;
  public static final int text_color_nor_99ffffff_sel_pre_ffffff_dim_66ffffff = 0x7f0e01b8;
  public static final int text_color_nor_9a9a9a_pre_b39a9a9a = 0x7f0e01b9;
  public static final int text_color_nor_9a9a9a_sel_ffffff_dim_809a9a9a = 0x7f0e01ba;
  public static final int text_color_nor_9a9a9a_sel_pre_004a88_dim_669a9a9a = 0x7f0e01bb;
  public static final int text_color_nor_9a9a9a_sel_pre_5fbb46 = 0x7f0e01bc;
  public static final int text_color_nor_9a9a9a_sel_pre_5fbb46_dim_669a9a9a = 0x7f0e01bd;
  public static final int text_color_nor_9a9a9a_sel_pre_b39a9a9a_dim_669a9a9a = 0x7f0e01be;
  public static final int text_color_nor_d9ffffff_sel_pre_d9ffffff_dim_6600000 = 0x7f0e01bf;
  public static final int text_color_nor_d9ffffff_sel_pre_d9ffffff_dim_66ffffff = 0x7f0e01c0;
  public static final int text_color_nor_dim_737373_sel_ffffff = 0x7f0e01c1;
  public static final int text_color_nor_e7af87_sel_pre_47922 = 0x7f0e01c2;
  public static final int text_color_nor_f58636_sel_dc7830_dim_66f58636 = 0x7f0e01c3;
  public static final int text_color_nor_fd971c_sel_pre_foc_29beef = 0x7f0e01c4;
  public static final int text_color_nor_ffffff_pre_eff170 = 0x7f0e01c5;
  public static final int text_color_nor_ffffff_sel_pre_3fd678_dim_66ffffff = 0x7f0e01c6;
  public static final int text_color_nor_ffffff_sel_pre_b3ffffff = 0x7f0e01c7;
  public static final int text_color_nor_ffffff_sel_pre_b3ffffff_dim_66ffffff = 0x7f0e01c8;
  public static final int text_color_nor_ffffff_sel_pre_eff170 = 0x7f0e01c9;
  public static final int text_color_nor_sel_5fbb46_dim_665fbb46 = 0x7f0e01ca;
  public static final int text_color_nor_sel_737373_dim_66737373 = 0x7f0e01cb;
  public static final int text_color_nor_sel_9a9a9a_dim_669a9a9a = 0x7f0e01cc;
  public static final int text_color_nor_sel_ff555555_dim_66555555 = 0x7f0e01cd;
  public static final int text_color_nor_sel_ffffff_dim_66ffffff = 0x7f0e01ce;
  public static final int text_color_nor_sel_ffffff_dim_80ffffff = 0x7f0e01cf;
  public static final int text_color_nor_sel_pre_555555_dim_66555555 = 0x7f0e01d0;
  /**
   * Returns to the first run at 0x0172, one past tabs_scroll_color's 0x0171, even though 61
   * second-run fields are listed between them. From here to the end the first run continues, apart
   * from one second-run field further down.
   */
  public static final int time_out_button_background = 0x7f0e0172;
  public static final int time_out_grey_color_dim = 0x7f0e0173;
  public static final int time_out_grey_color_nor = 0x7f0e0174;
  public static final int time_out_grey_color_sel = 0x7f0e0175;
  public static final int time_out_grey_color_sel_2 = 0x7f0e0176;
  public static final int transparency = 0x7f0e0177;
  public static final int venue_filter_favorite_background_color = 0x7f0e0178;
  public static final int venue_filter_favorite_pressed_background_color = 0x7f0e0179;
  public static final int venue_filter_item_text_color = 0x7f0e017a;
  public static final int venue_filter_title_color = 0x7f0e017b;
  /**
   * Holds the largest value, 0x7f0e01d1, which is 2,131,624,401 in decimal and so below
   * Integer.MAX_VALUE of 2,147,483,647; every field is therefore a positive int. It closes the
   * second run, and 0x01d1 minus 0x017f plus one gives that run's 83 fields.
   */
  public static final int venues_filter_text_color_selector = 0x7f0e01d1;
  /**
   * white and the next field, win_color, continue the first run at 0x017c and 0x017d after
   * venue_filter_title_color's 0x017b, passing over the second-run field just above.
   */
  public static final int white = 0x7f0e017c;
  public static final int win_color = 0x7f0e017d;
  /**
   * Ends the first run at 0x017e, so all 383 numbers from 0x0000 to 0x017e are taken. The next
   * number, 0x017f, belongs to the first field of the class, where the second run begins.
   */
  public static final int yellow = 0x7f0e017e;
}

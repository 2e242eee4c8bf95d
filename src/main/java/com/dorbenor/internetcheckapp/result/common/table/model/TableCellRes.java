/*
 * Collects the resource IDs and pixel sizes used to draw table cells. Static constants name layout
 * and color resources for titles, data cells and per-value colors. Each instance resolves row
 * heights, paddings and text sizes into pixels from dimension resources once, at construction,
 * choosing a tablet or phone set by BuildConst.IS_TABLET. An instance keeps no reference to the
 * Context it was built from.
 */
package com.dorbenor.internetcheckapp.result.common.table.model;

import android.content.Context;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.result.R;

public class TableCellRes {
    /**
     * Title and data text use the same color resource, so only editing one of these constants
     * makes them differ.
     */
    public static final int TITLE_TEXT_COLOR =
            R.color.color_555555;
    public static final int DATA_TEXT_COLOR =
            R.color.color_555555;
    /**
     * Despite the name, this and DATA_BG_DRAWABLE hold color resource IDs, not drawable ones.
     */
    public static final int TITLE_BG_DRAWABLE =
            R.color.color_05000000;
    public static final int DATA_BG_DRAWABLE  = R.color.white;
    /**
     * Layout resource IDs, one for each kind of cell view, from plain title and data text to
     * photo, country, badge, record and image variants.
     */
    public static final int TITLE_TEXT_LAYOUT = R.layout.table_title_text_view;
    public static final int DATA_TEXT_LAYOUT = R.layout.table_data_text_view;
    public static final int DATA_PHOTO_LAYOUT = R.layout.table_data_photo_view;
    public static final int DATA_TEXT_TWO_VERTICAL_LAYOUT  = R.layout.table_data_text_two_vertical_view;
    public static final int DATA_TEXT_TWO_HORIZONTAL_LAYOUT = R.layout.table_data_text_two_horizontal_view;
    public static final int DATA_COUNTRY_SERVE_LAYOUT =  R.layout.table_data_country_serve_view;

    public static final int DATA_TEAM_COLOR_LAYOUT = R.layout.table_data_team_color_view; /* ex) 팀 배져 컬러 타입*/
    public static final int DATA_COUNTRY_TEXT_VERTICAL_LAYOUT = R.layout.table_data_country_text_vertical_view;
    public static final int DATA_PENALTY_COLOR_LAYOUT = R.layout.table_data_penalty_color_view; /* ex) 경고 배져 컬러 타입 */
    public static final int DATA_RECORD_TEXT_IMAGE_LAYOUT = R.layout.table_data_record_text_image_view; /* ex) TQ, Q, R, ER 이미지 텍스트 */
    public static final int DATA_UP_DOWN_IMAGE_LAYOUT = R.layout.table_data_up_down_view;
    public static final int DATA_HYPHEN_IMAGE_LAYOUT = R.layout.table_data_hyphen_view;
    public static final int DATA_MEDAL_IMAGE_LAYOUT = R.layout.table_data_medal_view;
    public static final int DATA_TEXT_BIB_HORIZONTAL_LAYOUT = R.layout.table_data_text_bib_horizontal_vertical_view;
    public static final int DATA_TEXT_TWO_VERTICAL_ARROW_LAYOUT = R.layout.table_data_text_two_vertical_arrow_view;
    public static final int DATA_TEXT_THREE_VERTICAL_LAYOUT = R.layout.table_data_text_three_vertical_view;
    public static final int DATA_TEXT_VERTICAL_RECORD_LAYOUT = R.layout.table_data_text_vertical_record;
    public static final int DATA_SHOOTING_IMAGE_LAYOUT = R.layout.table_data_shooting_image_view;
    public static final int DATA_EXPAND_IMAGE_LAYOUT = R.layout.table_data_expand_image_view;

    public static final int DATA_ATHLETE_SERVE_LAYOUT = R.layout.table_data_athlete_serve_view;
    public static final int DATA_TEXT_THREE_HORIZONTAL_VERTICAL_LAYOUT = R.layout.table_data_text_three_horizontal_vertical_view;

    /**
     * Color resource IDs picked by type; several alias the same resource: EAGLE and RED both use
     * red, BIRDIE and YELLOW both use yellow, and BOGEY and DOUBLE_BOGEY share color_cccccc, so
     * each of those pairs renders identically.
     */
    public static final int COLOR_TYPE_GREEN = R.color.green;
    public static final int COLOR_TYPE_RED = R.color.red;
    public static final int COLOR_TYPE_YELLOW = R.color.yellow;
    public static final int COLOR_TYPE_WHITE = R.color.white;
    public static final int COLOR_TYPE_05000000 = R.color.color_05000000;
    public static final int COLOR_TYPE_737373 = R.color.color_737373;
    public static final int COLOR_TYPE_9A9A9A = R.color.color_9a9a9a;
    public static final int COLOR_TYPE_WIN = R.color.win_color;
    public static final int COLOR_TYPE_EAGLE = R.color.red;
    public static final int COLOR_TYPE_BIRDIE = R.color.yellow;
    public static final int COLOR_TYPE_PAR = R.color.color_005399;
    public static final int COLOR_TYPE_BOGEY = R.color.color_cccccc;
    public static final int COLOR_TYPE_DOUBLE_BOGEY = R.color.color_cccccc;
    public static final int COLOR_TYPE_CURRENT = R.color.is_current_color;
    
    /**
     * Explicitly 0 and never assigned by the constructor, so it holds the same value on both
     * device kinds and when no Context is given.
     */
    public int mRowHeight0 = 0;
    
    /**
     * Row heights in pixels, each named by the phone dimension it reads; the same numbers end
     * TableRowType's constants, such as A_69 and M_57.
     */
    public int mRowHeight57;
    public int mRowHeight66;
    public int mRowHeight69;
    public int mRowHeight85;
    public int mRowHeight99;
    public int mRowHeight112;
    public int mRowHeight114;
    public int mRowHeight168;
    public int mRowHeight200;
    public int mRowHeight216;
    
    /**
     * Paddings and text sizes follow the same naming: the number is the phone dimension, and
     * tablets read a different resource.
     */
    public int mPadding7;
    public int mPadding27;
    public int mPadding45;
    public int mPadding72;
    
    public int mTextSize33;
    public int mTextSize39;
    public int mTextSize45;

    /**
     * With a null Context nothing is resolved and every size stays 0, so layouts built from this
     * instance get zero heights, paddings and text sizes.
     */
    public TableCellRes(Context context){
        if(context != null){
            // Tablets read different dimension resources under the same field names; for example
            // mRowHeight57 reads _32px on a tablet and _57px on a phone, and mTextSize45 reads
            // _30px against _45px.
            if(BuildConst.IS_TABLET){

                // getDimensionPixelSize converts each dimension to whole pixels for the current
                // display, so the stored values are ready to use as pixel heights, paddings and
                // text sizes.
                mRowHeight57 = context.getResources().getDimensionPixelSize(R.dimen._32px);
                mRowHeight66 = context.getResources().getDimensionPixelSize(R.dimen._36px);
                mRowHeight69 = context.getResources().getDimensionPixelSize(R.dimen._37px);
                mRowHeight85 = context.getResources().getDimensionPixelSize(R.dimen._42px);
                mRowHeight99 = context.getResources().getDimensionPixelSize(R.dimen._52px);
                mRowHeight112 = context.getResources().getDimensionPixelSize(R.dimen._60px);
                mRowHeight114 = context.getResources().getDimensionPixelSize(R.dimen._64px);
                mRowHeight168 = context.getResources().getDimensionPixelSize(R.dimen._80px);
                mRowHeight200 = context.getResources().getDimensionPixelSize(R.dimen._94px);
                mRowHeight216 = context.getResources().getDimensionPixelSize(R.dimen._100px);

                mPadding7 = context.getResources().getDimensionPixelSize(R.dimen._3px);
                mPadding27 = context.getResources().getDimensionPixelSize(R.dimen._14px);
                mPadding45 = context.getResources().getDimensionPixelSize(R.dimen._18px);
                mPadding72 = context.getResources().getDimensionPixelSize(R.dimen._30px);

                mTextSize33 = context.getResources().getDimensionPixelSize(R.dimen._16px);
                mTextSize39 = context.getResources().getDimensionPixelSize(R.dimen._20px);
                mTextSize45 = context.getResources().getDimensionPixelSize(R.dimen._30px);


            } else {
                // In this branch each resource name matches the field's number, so mRowHeight216
                // reads _216px and mPadding7 reads _7px.
                mRowHeight57 = context.getResources().getDimensionPixelSize(R.dimen._57px);
                mRowHeight66 = context.getResources().getDimensionPixelSize(R.dimen._66px);
                mRowHeight69 = context.getResources().getDimensionPixelSize(R.dimen._69px);
                mRowHeight85 = context.getResources().getDimensionPixelSize(R.dimen._85px);
                mRowHeight99 = context.getResources().getDimensionPixelSize(R.dimen._99px);
                mRowHeight112 = context.getResources().getDimensionPixelSize(R.dimen._112px);
                mRowHeight114 = context.getResources().getDimensionPixelSize(R.dimen._114px);
                mRowHeight168 = context.getResources().getDimensionPixelSize(R.dimen._168px);
                mRowHeight200 = context.getResources().getDimensionPixelSize(R.dimen._200px);
                mRowHeight216 = context.getResources().getDimensionPixelSize(R.dimen._216px);

                mPadding7 = context.getResources().getDimensionPixelSize(R.dimen._7px);
                mPadding27 = context.getResources().getDimensionPixelSize(R.dimen._27px);
                mPadding45 = context.getResources().getDimensionPixelSize(R.dimen._45px);
                mPadding72 = context.getResources().getDimensionPixelSize(R.dimen._72px);

                mTextSize33 = context.getResources().getDimensionPixelSize(R.dimen._33px);
                mTextSize39 = context.getResources().getDimensionPixelSize(R.dimen._39px);
                mTextSize45 = context.getResources().getDimensionPixelSize(R.dimen._45px);
            }
        }
    }
}

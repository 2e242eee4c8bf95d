/*
 * Holds the data behind one table's title row and works out the row's height in pixels. The
 * constructor caches dimension resources once. getTitleHeight and getExpandedHeight then add up
 * those cached sizes according to a TableType key and the title, nocCode, type, tableInfo, noData
 * and isExpand fields, which are read at call time. isEmptyTitle decides whether a type has a
 * title area at all and gates both height methods.
 */
package com.dorbenor.internetcheckapp.result.common.table.model;

import com.dorbenor.internetcheckapp.result.R;
import android.content.Context;
import android.text.TextUtils;

import com.lanleno.simba.android.framework.module.network.protocol.element.TableListElement;

public class TableTitleData {
    public String title = null;
    public String type = null;
    public String nocCode = null;
    public String nocNm = null;
    /**
     * isExpand starts true; getExpandedHeight adds extra height only when it is false.
     */
    public boolean isExpand = true;
    public TableListElement.TableInfo tableInfo = null;
    /**
     * noData counts only when it is exactly "Y" (case-sensitive). Any other value, including null,
     * means the B types show a title.
     */
    public String noData = null;
    /**
     * These pixel sizes stay 0 when the constructor gets a null context, which makes every
     * computed height 0.
     */
    public int mHeight45;
    public int mHeight99;
    public int mHeight156;
    public int mHeight168;
    public int mHeight192;
    public int mHeight204;
    public int mHeight216;

    public TableTitleData(Context context) {
        // getDimensionPixelSize returns each dimension as a whole number of pixels for the device
        // density.
        if (context != null) {
            this.mHeight45 = context.getResources().getDimensionPixelSize(R.dimen._45px);
            this.mHeight99 = context.getResources().getDimensionPixelSize(R.dimen._99px);
            this.mHeight156 = context.getResources().getDimensionPixelSize(R.dimen._156px);
            this.mHeight168 = context.getResources().getDimensionPixelSize(R.dimen._168px);
            this.mHeight192 = context.getResources().getDimensionPixelSize(R.dimen._192px);
            this.mHeight204 = context.getResources().getDimensionPixelSize(R.dimen._204px);
            this.mHeight216 = context.getResources().getDimensionPixelSize(R.dimen._216px);
        }
    }

    /** Height of the title area for the given table type; an empty title keeps only the base height. */
    public int getTitleHeight(String tableType) {
        // Every title gets the 45px base; types with an empty title stop here.
        int height = this.mHeight45;
        if (!isEmptyTitle(tableType)) {
            switch (tableType) {
                case TableType.TABLE_DEFAULT_TYPE:
                case TableType.TABLE_DEFAULT_L_TYPE:
                    height += this.mHeight168;
                    // The default types add one 168 row when only title or only nocCode is set.
                    // With both set they add two more rows, for example 45 + 168 + 2*168.
                    if (TextUtils.isEmpty(this.title) && TextUtils.isEmpty(this.nocCode)) {
                        height += this.mHeight45;
                    } else if (!TextUtils.isEmpty(this.title) && !TextUtils.isEmpty(this.nocCode)) {
                        height += this.mHeight168 * 2;
                    }
                    break;
                case TableType.TABLE_S_TYPE_2:
                case TableType.TABLE_S_TYPE_3:
                case TableType.TABLE_S_TYPE_3_L:
                case TableType.TABLE_R_TYPE_15:
                    // These four types add 192 for a non-empty title; getExpandedHeight treats the
                    // same four types specially.
                    height += this.mHeight168;
                    if (!TextUtils.isEmpty(this.title)) {
                        height += this.mHeight192;
                    }
                    break;
                case TableType.TABLE_P_TYPE_2:
                    // A present tableInfo adds a second 168 row.
                    if (this.tableInfo != null) {
                        height += this.mHeight168 * 2;
                    } else {
                        height += this.mHeight168;
                    }
                    break;
                case TableType.TABLE_P_TYPE_5:
                    if (this.tableInfo != null) {
                        // With tableInfo set this gives 45 + 2*168 + 99, and without it 45 + 168 +
                        // 99.
                        height += this.mHeight168 * 2 + this.mHeight99;
                    } else {
                        height += this.mHeight168 + this.mHeight99;
                    }
                    break;
                case TableType.TABLE_R_TYPE_1:
                case TableType.TABLE_R_TYPE_14:
                    height += this.mHeight168 * 3;
                    break;
                case TableType.TABLE_R_TYPE_3:
                    height += this.mHeight204 + this.mHeight45;
                    break;
                case TableType.TABLE_R_TYPE_9:
                    // Here the check is on the type field, not tableType, so r-type9 keeps only
                    // the base height when type is empty.
                    if (!TextUtils.isEmpty(this.type)) {
                        height += this.mHeight168 + this.mHeight99;
                    }
                    break;
                case TableType.TABLE_P_TYPE_7:
                case TableType.TABLE_R_TYPE_11:
                case TableType.TABLE_R_TYPE_23:
                    height += this.mHeight168 + this.mHeight99;
                    break;
                case TableType.TABLE_R_TYPE_13:
                    // The 168 row is added only when tableInfo has both home and away noc codes;
                    // otherwise the type gets only the 216 height.
                    if (this.tableInfo != null) {
                        if (TextUtils.isEmpty(this.tableInfo.home_noc_code) || TextUtils.isEmpty(this.tableInfo.away_noc_code)) {
                            height += this.mHeight216;
                        } else {
                            height += this.mHeight216 + this.mHeight168;
                        }
                    } else {
                        height += this.mHeight216;
                    }
                    break;
                case TableType.TABLE_R_TYPE_17:
                    height += this.mHeight168;
                    if (!TextUtils.isEmpty(this.title)) {
                        height += this.mHeight168;
                    }
                    break;
                case TableType.TABLE_R_TYPE_18:
                    height += this.mHeight168 * 2;
                    if (!TextUtils.isEmpty(this.title)) {
                        height += this.mHeight168;
                    }
                    break;
                case TableType.TABLE_R_TYPE_19:
                case TableType.TABLE_R_TYPE_24:
                    height += this.mHeight168 * 2;
                    if (!TextUtils.isEmpty(this.title)) {
                        height += this.mHeight168;
                    }
                    break;
                case TableType.TABLE_B_TYPE_1:
                case TableType.TABLE_B_TYPE_2:
                    if (TextUtils.isEmpty(this.noData) || !this.noData.equals("Y")) {
                        height += this.mHeight168;
                    }
                    break;
                // Types that isEmptyTitle accepts but that are not listed above, such as s-type5,
                // p-type3 and r-type2, get one 168 row.
                default:
                    height += this.mHeight168;
                    break;
            }
        }
        return height;
    }

    /**
     * Keyed on the type field rather than a parameter. It returns 0 for an empty-title type and
     * otherwise 45, plus 168 when s-type2, s-type3, s-type3_l or r-type15 is collapsed (isExpand
     * false).
     */
    public int getExpandedHeight() {
        int extra = 0;
        if (isEmptyTitle(this.type)) {
            return 0;
        }
        int height = this.mHeight45;
        String currentType = this.type;
        if ((currentType.equals(TableType.TABLE_S_TYPE_2) || currentType.equals(TableType.TABLE_S_TYPE_3) || currentType.equals(TableType.TABLE_S_TYPE_3_L) || currentType.equals(TableType.TABLE_R_TYPE_15)) && !this.isExpand) {
            extra = this.mHeight168;
        }
        return height + extra;
    }

    /**
     * Case-sensitive lookup of whether a type has no title area. The answer is fixed for most
     * types; for the default types it is true only when both title and nocCode are empty, and for
     * the B types when noData is "Y". Null, empty and unlisted keys return true, so a new table
     * type gets no title height until it is added here.
     */
    public boolean isEmptyTitle(String tableType) {
        if (TextUtils.isEmpty(tableType)) {
            return true;
        }
        switch (tableType) {
            case TableType.TABLE_S_TYPE_2:
            case TableType.TABLE_S_TYPE_3:
            case TableType.TABLE_S_TYPE_3_L:
            case TableType.TABLE_S_TYPE_5:
            case TableType.TABLE_S_TYPE_6:
            case TableType.TABLE_P_TYPE_2:
            case TableType.TABLE_P_TYPE_3:
            case TableType.TABLE_P_TYPE_4:
            case TableType.TABLE_P_TYPE_4_L:
            case TableType.TABLE_P_TYPE_5:
            case TableType.TABLE_P_TYPE_7:
            case TableType.TABLE_R_TYPE_1:
            case TableType.TABLE_R_TYPE_2:
            case TableType.TABLE_R_TYPE_3:
            case TableType.TABLE_R_TYPE_4:
            case TableType.TABLE_R_TYPE_5:
            case TableType.TABLE_R_TYPE_6:
            case TableType.TABLE_R_TYPE_8:
            case TableType.TABLE_R_TYPE_9:
            case TableType.TABLE_R_TYPE_10:
            case TableType.TABLE_R_TYPE_11:
            case TableType.TABLE_R_TYPE_12:
            case TableType.TABLE_R_TYPE_13:
            case TableType.TABLE_R_TYPE_14:
            case TableType.TABLE_R_TYPE_15:
            case TableType.TABLE_R_TYPE_17:
            case TableType.TABLE_R_TYPE_18:
            case TableType.TABLE_R_TYPE_19:
            case TableType.TABLE_R_TYPE_22:
            case TableType.TABLE_R_TYPE_23:
            case TableType.TABLE_R_TYPE_24:
                return false;
            case TableType.TABLE_S_TYPE_1:
            case TableType.TABLE_S_TYPE_4:
            case TableType.TABLE_P_TYPE_1:
            case TableType.TABLE_P_TYPE_6:
            case TableType.TABLE_R_TYPE_7:
            case TableType.TABLE_R_TYPE_21:
                return true;
            case TableType.TABLE_DEFAULT_TYPE:
            case TableType.TABLE_DEFAULT_L_TYPE:
                return TextUtils.isEmpty(this.title) && TextUtils.isEmpty(this.nocCode);
            case TableType.TABLE_B_TYPE_1:
            case TableType.TABLE_B_TYPE_2:
                return !TextUtils.isEmpty(this.noData) && this.noData.equals("Y");
            default:
                return true;
        }
    }
}

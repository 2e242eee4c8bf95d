/*
 * Binds one MedalListElement.Medal to a row of the medal table: a rank with an ordinal suffix, the
 * flag and country code, the four medal counts, and a background that alternates with the row
 * index. rankMode starts from the constructor's mode. It is replaced whenever a bind passes a
 * value in args[0], and that value then stays for later binds that pass no args. Mode 0 shows
 * medal.rank, and any other value shows medal.rank_tot, parsed to an int only to choose the
 * suffix.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.medals;

import android.view.View;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.result.R;
import com.lanleno.simba.android.framework.module.network.protocol.element.MedalListElement;
import com.lanleno.simba.android.framework.utilities.SBString;

public class MedalsViewHolder extends BaseItemViewHolder<MedalListElement.Medal> {
    private final RelativeLayout countryLayout;
    private final CustomTextView rankText;
    private final CustomTextView rankSuffix;
    private final FlagImageView flagIcon;
    private final CustomTextView countryCode;
    private final CustomTextView goldText;
    private final CustomTextView silverText;
    private final CustomTextView bronzeText;
    private final CustomTextView totalText;

    /**
     * setBindViewHolder overwrites this whenever args carries a value, so it holds the most recent
     * mode given rather than only the constructor's.
     */
    private int rankMode; // 0 => rank, otherwise rank_tot

    /**
     * Constructor of MedalsViewHolder
     */
    public MedalsViewHolder(View itemView, int mode) {
        super(itemView);

        this.rankMode = mode;

        countryLayout = (RelativeLayout) itemView.findViewById(R.id.country_layout);
        rankText = (CustomTextView) itemView.findViewById(R.id.index);
        rankSuffix = (CustomTextView) itemView.findViewById(R.id.indexth);
        flagIcon = (FlagImageView) itemView.findViewById(R.id.country_icon);
        countryCode = (CustomTextView) itemView.findViewById(R.id.country_code);
        goldText = (CustomTextView) itemView.findViewById(R.id.country_gold);
        silverText = (CustomTextView) itemView.findViewById(R.id.country_silver);
        bronzeText = (CustomTextView) itemView.findViewById(R.id.country_bronze);
        totalText = (CustomTextView) itemView.findViewById(R.id.country_total);
    }

    /**
     * Bind data to MedalsViewHolder
     *
     * @param medal
     * @param index
     * @param args
     */
    @Override
    public void setBindViewHolder(MedalListElement.Medal medal, int index, Object... args) {

        // Checking args length
        if(args != null && args.length > 0) {
            // The cast needs args[0] to be an Integer. Another type throws ClassCastException, and
            // a null element throws NullPointerException when it is unboxed.
            rankMode = (Integer) args[0];
        }

        if(medal != null) {
            // For example, with mode 1 and rank_tot "3" the row shows 3 with suffix RD. The suffix
            // is set only when the rank is non-empty and passes the "num" check; otherwise
            // rankSuffix is left as it was.
            if(rankMode == 0) {
                rankText.setText(String.valueOf(medal.rank));
                if(!SBString.isEmpty(medal.rank) && SBString.checkParameter("num", medal.rank)) {
                    int tempRank = Integer.valueOf(medal.rank);
                    rankSuffix.setText(getOrdinalSuffix(tempRank));
                }
            }
            else {
                rankText.setText(String.valueOf(medal.rank_tot));
                if (!SBString.isEmpty(medal.rank_tot) && SBString.checkParameter("num", medal.rank_tot)) {
                    int tempRank = Integer.valueOf(medal.rank_tot);
                    rankSuffix.setText(getOrdinalSuffix(tempRank));
                }
            }

            // Alternate row background by position
            if(index % 2 == 0) {
                countryLayout.setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
            }
            else {
                countryLayout.setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
            }

            // noc_code feeds both the flag and the code label, and the counts are shown as strings
            // exactly as received.
            flagIcon.setFlagImage(medal.noc_code);
            countryCode.setText(medal.noc_code);
            goldText.setText(medal.me_gold);
            silverText.setText(medal.me_silver);
            bronzeText.setText(medal.me_bronze);
            totalText.setText(medal.me_tot);
        }
    }

    /**
     * This method returns ordinal suffix from number.
     *
     * Ex: 1 => ST, 2 => ND, 3 => RD, 4 => TH
     *
     * @param n
     * @return String
     */
    private String getOrdinalSuffix(int n) {
        String result;
        // When the last two digits are 11 to 19, the result is TH before the last digit is looked
        // at. So 112 gives TH, 122 gives ND and 213 gives TH.
        if (n % 100 > 10 && n % 100 < 20) {
            result = "TH";
        }
        else {
            switch (n % 10) {
                case 1: result = "ST"; break;
                case 2: result = "ND"; break;
                case 3: result = "RD"; break;
                default: result = "TH"; break;
            }
        }
        return result;
    }
}

/*
 * Binds one MedalListElement.Medal to a row of a medal table: a rank with an ordinal suffix, the
 * flag and country code from noc_code, and the gold, silver, bronze and total counts. The
 * constructor fixes which rank is shown. Mode 0 shows medal.rank, and any other value shows
 * medal.rank_tot. The chosen rank string is shown as text, and it is parsed to an int only so that
 * getOrdinalSuffix can pick the suffix.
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

public class FavoriteViewHolder extends BaseItemViewHolder<MedalListElement.Medal>{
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
     * Only setBindViewHolder reads this, and nothing in this class changes it after the
     * constructor, so a holder keeps the same rank column for every bind.
     */
    private int rankMode; // 0 => rank, otherwise rank_tot

    /**
     * The views are looked up once here and reused on every bind, so itemView has to contain each
     * of these ids for the setText calls below to work.
     */
    public FavoriteViewHolder(View itemView, int mode) {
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

    @Override
    public void setBindViewHolder(MedalListElement.Medal medal, int position, Object... args) {
        // A null medal returns without touching any view, so the row keeps whatever the previous
        // bind put in it.
        if(medal != null) {
            if(rankMode == 0) {
                rankText.setText(String.valueOf(medal.rank));
                // The suffix is computed only when the rank is non-empty and passes the "num"
                // check, so Integer.valueOf runs only on such values; otherwise rankSuffix is not
                // touched.
                if(!SBString.isEmpty(medal.rank) && SBString.checkParameter("num", medal.rank)) {
                    int tempRank = Integer.valueOf(medal.rank);
                    rankSuffix.setText(getOrdinalSuffix(tempRank));
                }
            }
            else {
                // These are the same steps as the rank branch, applied to rank_tot. For "12" the
                // row shows 12 with suffix TH.
                rankText.setText(String.valueOf(medal.rank_tot));
                if (!SBString.isEmpty(medal.rank_tot) && SBString.checkParameter("num", medal.rank_tot)) {
                    int tempRank = Integer.valueOf(medal.rank_tot);
                    rankSuffix.setText(getOrdinalSuffix(tempRank));
                }
            }

            flagIcon.setFlagImage(medal.noc_code);
            countryCode.setText(medal.noc_code);
            // The four counts are passed straight to setText with no parsing, so they appear
            // exactly as the element holds them.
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
        // Each path assigns result exactly once. Apart from the 11 to 19 case, only the last digit
        // counts: 101 gives 1 and so ST, 104 gives TH and 1000 gives 0 and so TH.
        String result;
        // Numbers whose last two digits are 11 to 19 all take TH, so 11, 12 and 13 (and 111, 112
        // and 113) do not follow their last digit. 21 gives ST, 22
        // gives ND and 23 gives RD.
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

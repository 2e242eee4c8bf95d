/*
 * Binds one medal-table row: the rank with an English ordinal suffix, the flag, the country code,
 * an optional full country name and the four medal counts. The constructor looks up each child
 * view once, so each bind only sets text and drawables. rankMode decides which rank is shown. The
 * constructor sets it, and each bind can replace it through its first extra argument.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.medals;

import android.view.View;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.lanleno.simba.android.framework.module.network.protocol.element.MedalListElement.Medal;
import com.lanleno.simba.android.framework.utilities.SBString;

public class MedalsViewHolder extends BaseItemViewHolder<Medal> {
	private final RelativeLayout countryLayout;
	private final CustomTextView rankView;
	private final CustomTextView rankSuffixView;

	private final FlagImageView flagView;
	private final CustomTextView countryCodeView;
	private final CustomTextView countryNameView;

	private final CustomTextView goldView;
	private final CustomTextView silverView;
	private final CustomTextView bronzeView;
	private final CustomTextView totalView;
    /**
     * Picks medal rank or total rank. It keeps the last value passed, so a recycled holder keeps
     * its previous mode unless a bind supplies a new one.
     */
    private int rankMode;

	public MedalsViewHolder(View itemView, int mode) {
		super(itemView);
        rankMode = mode;
		countryLayout = (RelativeLayout) itemView.findViewById(R.id.country_layout);

		rankView = (CustomTextView) itemView.findViewById(R.id.index);
		rankSuffixView = (CustomTextView) itemView.findViewById(R.id.indexth);
		
		flagView = (FlagImageView) itemView.findViewById(R.id.country_icon);
		countryCodeView = (CustomTextView) itemView.findViewById(R.id.country_code);
		countryNameView = (CustomTextView) itemView.findViewById(R.id.country_name);

		goldView = (CustomTextView) itemView.findViewById(R.id.country_gold);
		silverView = (CustomTextView) itemView.findViewById(R.id.country_silver);
		bronzeView = (CustomTextView) itemView.findViewById(R.id.country_bronze);
		totalView = (CustomTextView) itemView.findViewById(R.id.country_total);
	}

	@Override
	public void setBindViewHolder(Medal medal, int position, Object... obj) {
	    // The mode is taken before the null check, so a bind with no medal still changes which
	    // rank later binds show. The first extra must be an Integer or the cast fails.
	    if(obj != null && obj.length > 0){
            rankMode = (Integer)obj[0];
        }

		// With no medal nothing is touched, so the row keeps whatever an earlier bind showed.
		if (medal == null){
            return;
        }

		// Mode 0 shows the medal rank, any other mode the total rank
		rankSuffixView.setText("");
		// The suffix is cleared first for recycled rows: when the new rank is empty or not
		// numeric, no branch sets it, and an old suffix would otherwise remain.
		if(rankMode == 0) {
            // The rank text is always set. The suffix is set only when the rank is non-empty and
            // numeric; otherwise the suffix view stays blank.
            rankView.setText(String.valueOf(medal.rank));
            if (!SBString.isEmpty(medal.rank)) {
                if (SBString.checkParameter("num", medal.rank)) {
                    int rank = Integer.valueOf(medal.rank);
                    rankSuffixView.setText(getOrdinalSuffix(rank));
                }
            }
        }else{
            rankView.setText(String.valueOf(medal.rank_tot));
            if(!SBString.isEmpty(medal.rank_tot)){
                if (SBString.checkParameter("num", medal.rank_tot)) {
                    int rank = Integer.valueOf(medal.rank_tot);
                    rankSuffixView.setText(getOrdinalSuffix(rank));
                }
            }
        }


        // Even and odd positions get different background drawables so rows alternate. The adapter
        // passes data indexes, so the first medal row is index 0 and counts as even.
        if((position % 2) == 0) {
            countryLayout.setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
        }else{
            countryLayout.setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
        }

		flagView.setFlagImage(medal.noc_code);
		countryCodeView.setText(medal.noc_code);
		// findViewById returns null when the inflated layout lacks this id. Only this view is
		// guarded, so every other id must exist in each layout this holder is used with.
		if (countryNameView != null) {
			countryNameView.setText(CountriesUtil.getCountryFullName(medal.noc_code));
		}

		goldView.setText(medal.me_gold);
		silverView.setText(medal.me_silver);
		bronzeView.setText(medal.me_bronze);
		totalView.setText(medal.me_tot);
	}

    /**
     * English ordinal suffix for a rank. Numbers ending in 11 to 19 always give TH. Otherwise the
     * last digit decides: 1 gives ST, 22 gives ND, 23 gives RD, and 10 or 0 give TH.
     */
    private String getOrdinalSuffix(int rank){
        String suffix = "";

        // rank % 100 keeps the last two digits. 112 gives 12 and lands in this TH range, while 121
        // gives 21 and goes on to the switch, which gives ST.
        if(rank % 100 > 10 && 20 > rank % 100 ){
            suffix = "TH";
        }else {

            int temp = rank%10;
            switch (temp) {
                case 1:
                    suffix = "ST";
                    break;
                case 2:
                    suffix = "ND";
                    break;
                case 3:
                    suffix = "RD";
                    break;
                default:
                    suffix = "TH";
                    break;
            }
        }

        return suffix;
    }

}

/*
 * Binds one Medal to a row of the medal table: the rank with an ordinal suffix, the flag, the
 * country code and full name, and the gold, silver, bronze and total counts. The rankMode given to
 * the constructor picks which rank to show, and the first bind payload can replace it.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.medals;

import android.view.View;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.lanleno.simba.android.framework.module.network.protocol.element.MedalListElement;
import com.lanleno.simba.android.framework.utilities.SBString;

public class FavoriteViewHolder extends BaseItemViewHolder<MedalListElement.Medal> {
	private final RelativeLayout countryLayout;
	private final CustomTextView indexText;
	private final CustomTextView indexthText;
	private final FlagImageView flagIcon;
	private final CustomTextView countryCodeText;
	private final CustomTextView countryNameText;
	private final CustomTextView goldText;
	private final CustomTextView silverText;
	private final CustomTextView bronzeText;
	private final CustomTextView totalText;
	/**
	 * 0 shows data.rank; any other value shows data.rank_tot. Once a payload changes it, the new
	 * mode stays for later binds that carry no payload.
	 */
	private int rankMode;

	public FavoriteViewHolder(View itemView, int rankMode) {
		super(itemView);
		this.rankMode = rankMode;
		countryLayout = (RelativeLayout) itemView.findViewById(R.id.country_layout);
		indexText = (CustomTextView) itemView.findViewById(R.id.index);
		indexthText = (CustomTextView) itemView.findViewById(R.id.indexth);
		flagIcon = (FlagImageView) itemView.findViewById(R.id.country_icon);
		countryCodeText = (CustomTextView) itemView.findViewById(R.id.country_code);
		countryNameText = (CustomTextView) itemView.findViewById(R.id.country_name);
		goldText = (CustomTextView) itemView.findViewById(R.id.country_gold);
		silverText = (CustomTextView) itemView.findViewById(R.id.country_silver);
		bronzeText = (CustomTextView) itemView.findViewById(R.id.country_bronze);
		totalText = (CustomTextView) itemView.findViewById(R.id.country_total);
	}

	@Override
	public void setBindViewHolder(MedalListElement.Medal data, int position, Object... payload) {

		// payload[0] is unboxed to int, so it must be an Integer or the cast throws.
		if (payload != null && payload.length > 0) {
			rankMode = (int) payload[0];
		}

		// A null Medal leaves every view showing whatever it held before.
		if (data != null) {
			if (rankMode == 0) {
				indexText.setText(String.valueOf(data.rank));
				// Integer.valueOf runs only after the emptiness and "num" checks pass. Any other
				// rank text clears the suffix, so a reused row shows no leftover suffix from an
				// earlier bind.
				if (!SBString.isEmpty(data.rank) && SBString.checkParameter("num", data.rank)) {
					int rank = Integer.valueOf(data.rank);
					indexthText.setText(getOrdinalSuffix(rank));
				} else {
					indexthText.setText("");
				}
			} else {
				// Same steps as above, applied to the total-medal rank.
				indexText.setText(String.valueOf(data.rank_tot));
				if (!SBString.isEmpty(data.rank_tot) && SBString.checkParameter("num", data.rank_tot)) {
					int rank_total = Integer.valueOf(data.rank_tot);
					indexthText.setText(getOrdinalSuffix(rank_total));
				} else {
					indexthText.setText("");
				}
			}


			flagIcon.setFlagImage(data.noc_code);
			countryCodeText.setText(data.noc_code);

			// Only the name view is null-checked; findViewById returns null when the inflated
			// layout has no country_name view.
			if (countryNameText != null) {
				countryNameText.setText(CountriesUtil.getCountryFullName(data.noc_code));
			}
			goldText.setText(data.me_gold);
			silverText.setText(data.me_silver);
			bronzeText.setText(data.me_bronze);
			totalText.setText(data.me_tot);
		}
	}

	/**
	 * Examples: 1 gives ST, 22 gives ND, 12 gives TH, 113 gives TH. Numbers whose last two digits
	 * are 11 to 19 are forced to TH.
	 */
	private String getOrdinalSuffix(int value) {
		String suffix;

		// Worked values: 111 % 100 is 11, which gives TH. 101 % 100 is 1 and 101 % 10 is 1, which
		// gives ST. 0 falls to the default and gives TH.
		if( (10<value % 100) && (20>value % 100)) {
			suffix = "TH";
		} else {
			switch (value % 10) {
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

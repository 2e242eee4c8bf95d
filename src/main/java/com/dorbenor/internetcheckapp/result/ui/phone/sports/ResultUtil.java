/*
 * Builds a vertical legend panel for game-result IRM codes. The panel has a single-line "legend"
 * title followed by one "code = text" row for each non-null GameIrmData. Padding, margins, text
 * size and row height come from separate tablet and phone dimension resources chosen by
 * BuildConst.IS_TABLET.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.sports;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.model.GameIrmData;

import java.util.ArrayList;

public class ResultUtil {

	/**
	 * 경기결과 IRM 코드 Type 별도로 레이아웃 구성
	 * GameIrmData에서 핋요한 코드만 가져와서 테이블 형태로 구성
	 */
	public static LinearLayout getIrmDataLayout(Context context, ArrayList<GameIrmData> gdsList) {
		// Returns null rather than an empty panel when the context is null or the list is null or
		// empty, so callers must handle null.
		if (context == null || gdsList == null || gdsList.size() <= 0) {
			return null;
		}

		LinearLayout layout = new LinearLayout(context);

		/**
		 * table Layout & 구성 설정
		 */
		int padding;
		if (BuildConst.IS_TABLET) {
			padding = context.getResources().getDimensionPixelSize(R.dimen._38px);
		} else {
			padding = context.getResources().getDimensionPixelSize(R.dimen._48px);
		}

		int tableTopMargin;
		if (BuildConst.IS_TABLET) {
			tableTopMargin = context.getResources().getDimensionPixelSize(R.dimen._20px);
		} else {
			tableTopMargin = context.getResources().getDimensionPixelSize(R.dimen._45px);
		}

		// The bottom padding is 0, so the space after the last row depends on the caller's layout.
		layout.setPadding(padding /* left */, tableTopMargin /* top */, padding /* right */, 0 /* bottom */);

		layout.setBackgroundColor(context.getResources().getColor(R.color.white));
		layout.setOrientation(LinearLayout.VERTICAL);


		/**
		 * legend Title 설정
		 */
		CustomTextView tempText = new CustomTextView(context);
		tempText.setText(context.getResources().getString(R.string.legend));
		tempText.setTextColor(context.getResources().getColor(R.color.color_9a9a9a));
		tempText.setSingleLine();

		/**
		 * IRM 표시를 위한 Text View Size Setting
		 */
		int tableTextSize = -1;
		if (BuildConst.IS_TABLET) {
			tableTextSize = context.getResources().getDimensionPixelSize(R.dimen._16px);
		} else {
			tableTextSize = context.getResources().getDimensionPixelSize(R.dimen._33px);
		}

		// Size is given in pixels, because getDimensionPixelSize has already converted the
		// dimension resource.
		tempText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tableTextSize);
		tempText.setIncludeFontPadding(false);

		int tableHeight;
		if (BuildConst.IS_TABLET) {
			tableHeight = context.getResources().getDimensionPixelSize(R.dimen._20px);
		} else {
			tableHeight = context.getResources().getDimensionPixelSize(R.dimen._40px);
		}
		// The title gets a fixed height, while the rows below use the same value only as a minimum
		// height, so a long row can wrap and grow.
		tempText.setHeight(tableHeight);

		LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		int bottomMargin;
		if (BuildConst.IS_TABLET) {
			bottomMargin = context.getResources().getDimensionPixelSize(R.dimen._10px);
		} else {
			bottomMargin = context.getResources().getDimensionPixelSize(R.dimen._20px);
		}
		textLayoutParams.setMargins(0 /* left */, 0 /* top */, 0 /* right */, bottomMargin /* bottom */);
		tempText.setLayoutParams(textLayoutParams);

		layout.addView(tempText);

		/**
		 * Game Detail 정보 표시
		 */
		for (GameIrmData gds : gdsList) {
			// Null entries are skipped without leaving a gap.
			if (gds != null) {
				tempText = new CustomTextView(context);
				tempText.setIncludeFontPadding(false);
				tempText.setMinHeight(tableHeight);
				tempText.setTextColor(context.getResources().getColor(R.color.color_9a9a9a));
				tempText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tableTextSize);
				// An entry with irm_code "A" and irm_text "B" shows "A = B"; a null field is
				// printed as "null" by string concatenation.
				tempText.setText(gds.irm_code + " = " + gds.irm_text);

				layout.addView(tempText);
			}

		}
		return layout;
	}

}

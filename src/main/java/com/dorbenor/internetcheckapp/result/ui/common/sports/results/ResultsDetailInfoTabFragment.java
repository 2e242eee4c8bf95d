/*
 * Info tab of the results detail screen: it takes the event info from a server protocol body and
 * hands it, with the discipline and document codes, to a lazily built ResultsDetailInfoAdapter. It
 * also sizes a footer from a computed content height. Data can arrive before or after the view
 * exists, so updateAdapterData runs from both setDetailData and onBaseViewCreated. It does nothing
 * until the fragment is added and getAdapter has built the adapter. mEventInfoElement,
 * mDisciplineCode and mDocumentCode are inherited fields.
 */
package com.dorbenor.internetcheckapp.result.ui.common.sports.results;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.adapter.ResultsDetailInfoAdapter;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.ServerProtocolBase;

public class  ResultsDetailInfoTabFragment extends ResultsDetailTabFragment {
	private ResultsDetailInfoAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cleared after super.onCreate returns, so this tab runs with mIsTabletPadding false.
		mIsTabletPadding = false;
	}

	@NonNull
	@Override
	public BaseHeaderRecyclerAdapter getAdapter(Context context, View collapsingToolbarLayout) {
		if (adapter == null) {
			// The last argument is true on phones and false on tablets; later calls return this
			// same instance until onDestroy nulls it.
			adapter = new ResultsDetailInfoAdapter(getActivity(), collapsingToolbarLayout, !(BuildConst.IS_TABLET));
		}
		return adapter;
	}

	@Override
	public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onBaseViewCreated(view, savedInstanceState);
		// Pushes data again once the view exists. updateAdapterData does nothing until the
		// fragment is added and the adapter exists.
		updateAdapterData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adapter != null) {
			adapter.clearData();
			adapter = null;
		}
		mEventInfoElement = null;
	}

	@Override
	public void setDetailData(ProtocolBase protocolBase) {
		// Input that is null or not a ServerProtocolBase is ignored, keeping the previous event
		// info and adapter contents.
		if (protocolBase != null && protocolBase instanceof ServerProtocolBase) {
			if (((ServerProtocolBase) protocolBase).body != null) {
				mEventInfoElement = ((ServerProtocolBase) protocolBase).body.eventInfo;
			} else {
				mEventInfoElement = null;
			}
			updateAdapterData();
		}
	}

	// Content height used to size the footer view
	private int computeContentHeight() {
		// Sizes are read in pixels for the current screen; the worked numbers below assume the
		// sizes given in the trailing comments.
		int HEADER_WITH_MARGIN = RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._216px); //216px
		int HEADER_WITH_MARGIN_SINGLE = RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._168px); //168px
		int SUB_CONTENT_HEIGHT = RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._114px); //114px
		int TABLE_LINE = RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._2px); //2px

		int MARGIN = RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._45px); //45px x 2 = 90
		int HEADER_WITH = RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._40px); //40px x 4 = 160
		int HEADER_WITH_LAST = RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._6px); //6px

		int height;

		if (mEventInfoElement != null && mEventInfoElement.weather != null) {
			// With weather (the adapter lists weather rows only for an event that has it) there are
			// four header rows instead of three: 90 + 160 + 6 + 864 + 8 = 1128.
			height = (MARGIN * 2) + (HEADER_WITH * 4) + HEADER_WITH_LAST
					+ (HEADER_WITH_MARGIN * 4) + (TABLE_LINE * 4);
			// mDisciplineCode must be non-null here, since a switch on a null String throws
			// NullPointerException; codes not listed keep the four-row height. With the sizes
			// above, "BV" gives 1128 + 648 + 6 = 1782.
			switch (mDisciplineCode) {
				case "AR":
				case "CB":
				case "CM":
				case "CR":
				case "CS":
				case "DV":
				case "EQ":
				case "FB":
				case "GO":
				case "HO":
				case "MP":
				case "OW":
				case "RO":
				case "RU":
				case "SA":
				case "TE":
				case "TR":
				case "WT":
				case "FT":
					height = height + (HEADER_WITH_MARGIN * 2)+ (TABLE_LINE * 2);
					break;
				case "BV":
					height = height + (HEADER_WITH_MARGIN * 3) + (TABLE_LINE * 3);
					break;
				case "CF":
					height = height + (HEADER_WITH_MARGIN * 3) + (TABLE_LINE * 3);
					break;
				case "AT":
					height = height + HEADER_WITH_MARGIN + TABLE_LINE;
					break;
			}
		} else {
			// Without weather only three margin rows are counted: 90 + 160 + 6 + 648 + 8 = 912.
			height = (MARGIN * 2) + (HEADER_WITH * 4) + HEADER_WITH_LAST
					+ (HEADER_WITH_MARGIN * 3) + (TABLE_LINE * 4);
		}

		// The adapter lists records only from a non-empty list.
		if (mEventInfoElement != null && mEventInfoElement.records != null && mEventInfoElement.records.size() > 0) {
			// Records add 504 + 228 + 10 = 742, so an event without weather but with records
			// measures 912 + 742 = 1654.
			height = height + (HEADER_WITH_MARGIN_SINGLE * 3) + (SUB_CONTENT_HEIGHT * 2) + (TABLE_LINE * 5);
		}
		return height;
	}

	// Pushes the current event info to the adapter and resizes the footer
	private void updateAdapterData() {
		// isAdded keeps data from being pushed before attachment or after removal, and the null
		// adapter left by onDestroy also stops late calls.
		if (isAdded() && adapter != null) {
			adapter.setDisciplineCode(mDisciplineCode);
			adapter.setDocumentCode(mDocumentCode);

			if (mEventInfoElement != null) {
				adapter.setData(mEventInfoElement);
				calculateFooterViewForResult(computeContentHeight());
			} else {
				adapter.setData(null);
				calculateFooterViewForResult(computeContentHeight());
			}
		}
	}
}

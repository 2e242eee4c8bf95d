/*
 * Shows ranking brackets for one document code. onCreate reads the title and document code from
 * the host activity's intent and derives the discipline code; onCreateView wires up the list and
 * its side panels; onBaseViewCreated then sends a single GET request. The request carries the
 * competition and document codes, plus a bracket and item code pair that is taken from a fixed
 * per-discipline table. Only a response whose uuid matches the uuid rebuilt from the discipline
 * code fills the list. Both success and failure hide the progress indicator.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.sports.rankbrackets;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.ServerProtocolBase;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class RankBracketDetailFragment extends BaseFragment implements  OnDataListener {
	private String documentCode;
	private String disciplineCode;
	private String rankTitle;
	private RecyclerView recyclerView;
	private boolean isOlympic;
	private CustomTextView emptyText;
	private LinearLayout copyrightLayout;
	private LinearLayout irmLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getActivity().getIntent();
		// Without an intent every code stays null, so getRequestUuid returns null and the bracket
		// and item codes are left out.
		if (intent != null) {
			rankTitle = (String) intent.getSerializableExtra("string_data");
			documentCode = (String) intent.getSerializableExtra("document_code");
			disciplineCode = SportsUtil.getDisciplineCode(documentCode);
			// isOlympic only matters for JU, where it picks RPC instead of RPCG as the item code.
			isOlympic = PreferenceHelper.getInstance().getCurCompCode().equals("OG2016");
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.sports_event_detail_rank_and_brackets_detail, container, false);

		recyclerView = (RecyclerView) contentView.findViewById(R.id.sports_rank_bracket_detail_recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

		emptyText = (CustomTextView) contentView.findViewById(R.id.sports_rank_bracket_detail_empty_text);

		copyrightLayout = (LinearLayout) contentView.findViewById(R.id.sports_rank_bracket_detail_copyright_layout);
		irmLayout = (LinearLayout) contentView.findViewById(R.id.sports_rank_bracket_detail_irm_layout);
		setupToolbar();
		return contentView;
	}

	@Override
	public void onBaseViewCreated(View view, Bundle savedInstanceState) {
		requestClassification();
	}

	private void setupToolbar() {
		Toolbar toolbar = getToolbar();
		if (toolbar != null) {
			toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, rankTitle));
			toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.sports_toolbar_bg));
			// 255 is the top of the drawable alpha range, so the background is fully opaque.
			toolbar.getBackground().setAlpha(255);
		}
	}

	private void requestClassification() {
		showProgress();
		GetRequestData requestData = new GetRequestData();
		requestData.uuid = getRequestUuid();
		// The reserve tag comes back as requestData.reserve and is passed on to the adapter
		// together with the brackets.
		requestData.reserve = "REQUEST_RESERVE_CLASSIFICATION";
		requestData.param = buildRequestParam();
		requestData.activity = mActivity;
		requestData.isMultiListener = true;
		requestData.onDataListener = this;
		RequestHelper.getInstance().requestGetData(requestData);
	}

	/**
	 * Example: for discipline WP, competition C and document D this yields
	 * competition_code=C&document_code=D&bracket_code=5_8&item_code=SFL, with values appended as
	 * they are.
	 */
	private String buildRequestParam() {
		StringBuffer param = new StringBuffer();
		param.append("competition_code=");
		param.append(PreferenceHelper.getInstance().getCurCompCode());
		param.append("&");

		param.append("document_code=");
		param.append(documentCode);

		String[] codes = getBracketAndItemCodes();
		// Both codes must be present. A null array, an unlisted discipline (both slots null) or an
		// RU title that matches neither classification string (bracket null) sends only the first
		// two parameters.
		if (codes != null && codes.length == 2 && codes[0] != null && codes[1] != null) {
			param.append("&");
			param.append("bracket_code=");
			param.append(codes[0]);
			param.append("&");
			param.append("item_code=");
			param.append(codes[1]);
		}
		return param.toString();
	}

	/**
	 * Returns null when the title or discipline is empty; otherwise returns a two-slot array of
	 * bracket code then item code, where slots left null mean no match.
	 */
	private String[] getBracketAndItemCodes() {
		String[] codes = null;
		if (TextUtils.isEmpty(rankTitle) || TextUtils.isEmpty(disciplineCode)) {
			codes = null;
		} else {
			codes = new String[2];
			switch (disciplineCode) {
				case "WR" :
				case "TK" :
					codes[0] = "FNL";
					codes[1] = "RPC";
					break;
				case "WP" :
					codes[0] = "5_8";
					codes[1] = "SFL";
					break;
				case "FE" :
					codes[0] = "FNL";
					codes[1] = "CLA";
					break;
				case "JU" :
					if (isOlympic) {
						codes[0] = "FNL";
						codes[1] = "RPC";
					} else {
						codes[0] = "FNL";
						codes[1] = "RPCG";
					}
					break;
				case "RU" :
					// For RU the item code is always SFL, but the bracket code is set only when
					// the title equals one of the two classification strings in the current
					// resources.
					codes[1] = "SFL";
					if (mActivity.getResources().getString(R.string.rank_brackets_classification_5_8).equals(rankTitle)) {
						codes[0] = "5_8";
					} else if (mActivity.getResources().getString(R.string.rank_brackets_classification_9_12).equals(rankTitle)) {
						codes[0] = "9_12";
					}
					break;
			}
		}
		return codes;
	}

	private String getRequestUuid() {
		// Example: discipline WP gives /game/WP_rankBracket. The same value is rebuilt in
		// onDataCompleted to match responses.
		return disciplineCode == null ? null : String.format("/game/%1$s_rankBracket", disciplineCode);
	}

	private void populateBrackets(ServerProtocolBase protocolBase, String reserve) {
		// A response without a body or without brackets leaves any current adapter in place;
		// otherwise a new adapter replaces it each time.
		if ((protocolBase.body != null) && protocolBase.body.brackets != null) {
			RankBracketsItemAdapter adapter = new RankBracketsItemAdapter(getActivity(), null,	documentCode);
			adapter.setFragmentActivity(getActivity());
			adapter.setFragment(this);
			adapter.setBracketsData(protocolBase.body.brackets, reserve);
			recyclerView.setAdapter(adapter);
		}
	}

	public void showEmptyView(boolean bShow, LinearLayout layout) {
		if (emptyText != null && mActivity != null) {
			emptyText.setVisibility(bShow ? View.VISIBLE : View.GONE);
		}
		if (copyrightLayout != null) {
			copyrightLayout.setVisibility(bShow ? View.VISIBLE : View.GONE);
		}
		if (irmLayout != null) {
			if (bShow && layout != null) {
				irmLayout.removeAllViews();
				irmLayout.addView(layout);
			}

			irmLayout.setVisibility(bShow ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onDataCompleted(RequestDataBase requestData, ProtocolBase protocolBase) {

		if (requestData != null) {
			SBDebugLog.d(TAG, "onDataCompleted: " + requestData.uuid);
			if (protocolBase != null && protocolBase instanceof ServerProtocolBase) {
				String compareUuid = getRequestUuid();

				// Responses with any other uuid are ignored, though progress is still hidden
				// below.
				if (requestData.uuid.equals(compareUuid)) {
					populateBrackets((ServerProtocolBase) protocolBase, requestData.reserve);
				}

			}
		}
		hideProgress();
	}

	@Override
	public void onDataFailed(RequestDataBase requestData, ProtocolBase protocolBase) {

		// Failure only logs and hides progress; the list and the empty views stay as they were.
		if (requestData != null) {
			SBDebugLog.d(TAG, "onDataFailed: " +requestData.uuid);
		}
		hideProgress();
	}
}

/*
 * Displays an athlete's CMS profile in a RecyclerView list. On tablets it uses a dialog-style
 * layout, with a title and fading edges shown only when the parent is a DialogFragment. On phones
 * it uses a plain list layout without a title. The athlete name arrives through the arguments in
 * onCreate or later through setTitle. The fragment sends no request of its own, and it implements
 * OnDataListener so a request can deliver the profile to onDataCompleted. That stores the profile
 * and refreshes the adapter, which other classes can read through the static getAthleteDetail.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.athletes;

import com.dorbenor.internetcheckapp.result.R;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.AthleteDetailInfoElement;

import unnamed.AthleteInfoPopupAdapter;

public class AthleteInfoPopupFragment extends BaseFragment implements OnDataListener {

	private RecyclerView recyclerView;
	private AthleteInfoPopupAdapter adapter;
	private AthleteDetailInfoElement athleteDetail;
	private String athleteName;
	private CustomTextView titleView;

	public static AthleteDetailInfoElement getAthleteDetail(AthleteInfoPopupFragment fragment) {
		return fragment.athleteDetail;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle data = getArguments();
		if (data != null) {
			// The name may be null if the argument is absent, and onCreateView then skips setting
			// the title.
			athleteName = data.getString("athlete_name");
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout v;
		// The tablet branch inflates the dialog list layout, and the phone branch inflates the
		// schedule category layout.
		if (BuildConst.IS_TABLET) {
			setVisibleCollapsingHeader(true);
			v = (LinearLayout) inflater.inflate(R.layout.tablet_detail_list_dialog_layout, container, false);
			recyclerView = (RecyclerView) v.findViewById(R.id.list);
			titleView = (CustomTextView) v.findViewById(R.id.title);

			if (getParentFragment() instanceof DialogFragment) {
				// When hosted inside a dialog, the list fades at its top and bottom by the _62px
				// dimension and the uppercase title is shown.
				recyclerView.setFadingEdgeLength(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._62px));
				recyclerView.setVerticalFadingEdgeEnabled(true);
				titleView.setVisibility(View.VISIBLE);
				if (athleteName != null)
					titleView.setText(athleteName.toUpperCase());
			} else {
				recyclerView.setVerticalFadingEdgeEnabled(false);
				titleView.setVisibility(View.GONE);
			}
		} else {
			// The phone layout has no title view, so titleView stays null there and setTitle only
			// stores the name.
			v = (LinearLayout) inflater.inflate(R.layout.schedule_category, container, false);

			recyclerView = (RecyclerView) v.findViewById(R.id.schedule_category_list);
		}
		// mActivity comes from BaseFragment, and both layouts share the linear layout manager.
		recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
		return v;
	}

	@Override
	public void onBaseViewCreated(View view, Bundle savedInstanceState) {
		super.onBaseViewCreated(view, savedInstanceState);
		// The adapter is created only after the view exists, with no header.
		recyclerView.setAdapter(getAdapter(mActivity, null));
	}

	@NonNull
	protected BaseHeaderRecyclerAdapter getAdapter(Context context, View header) {
		adapter = new AthleteInfoPopupAdapter(this, context, header);
		return adapter;
	}

	@Override
	public void onDataCompleted(RequestDataBase data, ProtocolBase protocol) {
		if (protocol == null)
			return;
		// Only the CMS athlete detail response is handled. Other uuids are ignored.
		if (CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.AthletesDetailInfo.ordinal()).equals(data.uuid)) { // 선수 상세 정보
			setAthleteInfoCMS(protocol);
		}
	}

	/**
	 * Failures are ignored, leaving whatever the list already shows.
	 */
	@Override
	public void onDataFailed(RequestDataBase data, ProtocolBase protocol) {

	}

	public void setTitle(String name) {
		athleteName = name;
		if (titleView != null) {
			// Once a title view exists, name must be non-null, since toUpperCase is called on it.
			titleView.setText((athleteName.toUpperCase()));
		}
	}

	public void setAthleteInfoCMS(ProtocolBase protocol) {
		if (protocol != null) {
			athleteDetail = (AthleteDetailInfoElement) protocol;
			// Before onBaseViewCreated the adapter is null, and the profile is stored without a
			// refresh.
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}
}

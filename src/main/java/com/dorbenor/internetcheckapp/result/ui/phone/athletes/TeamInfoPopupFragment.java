/*
 * Shows a team's detail information in a vertical RecyclerView and fills it when a CMS response
 * arrives. The team name comes from the "athlete_name" argument in onCreate, or later through
 * setTitle, and is shown upper-cased in a title view that exists only in the tablet layout.
 * onCreateView inflates one of two layouts and sets the layout manager, onBaseViewCreated then
 * attaches a TeamInfoPopupAdapter, and onDataCompleted stores a matching response in teamInfo and
 * refreshes that adapter. teamInfo is exposed through the static getTeamInfo.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.athletes;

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
import com.dorbenor.internetcheckapp.result.R;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.TeamDetailInfoElement;

import unnamed.TeamInfoPopupAdapter;

public class TeamInfoPopupFragment extends BaseFragment implements OnDataListener {

    /**
     * Last accepted team detail response; it stays null until setTeamInfoCMS receives a non-null
     * value.
     */
    private TeamDetailInfoElement teamInfo;
    private RecyclerView recyclerView;
    private TeamInfoPopupAdapter adapter;
    private CustomTextView title;
    private String teamName;


    /**
     * Static accessor for the private teamInfo; it returns null before any response has been
     * stored.
     */
    public static TeamDetailInfoElement getTeamInfo(TeamInfoPopupFragment fragment){
        return fragment.teamInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments teamName stays null, so no title text is set until setTitle is called.
        if(bundle != null){
            teamName = bundle.getString("athlete_name");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        // Tablets use the dialog list layout with a title view; the title and the fading edge are
        // turned on only when this fragment is nested in a DialogFragment, otherwise both are
        // turned off.
        if(BuildConst.IS_TABLET){
            setVisibleCollapsingHeader(true);
            rootView = (LinearLayout)inflater.inflate(R.layout.tablet_detail_list_dialog_layout, container, false);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
            title = (CustomTextView) rootView.findViewById(R.id.title);
            if(getParentFragment() instanceof DialogFragment){
                // The fade length comes from the _62px dimension, so rows fade out near the list's
                // top and bottom edges inside the dialog.
                recyclerView.setFadingEdgeLength(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._62px));
                recyclerView.setVerticalFadingEdgeEnabled(true);
                title.setVisibility(View.VISIBLE);
                if(teamName != null){
                    title.setText(teamName.toUpperCase());
                }
            }else{
                recyclerView.setVerticalFadingEdgeEnabled(false);
                title.setVisibility(View.GONE);
            }
        } else{
            // The phone layout binds only the list, so title stays null here and setTitle then
            // just stores the name.
            rootView = (LinearLayout)inflater.inflate(R.layout.schedule_category, container, false);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.schedule_category_list);
        }
        // The layout manager is set for both layouts here, before onBaseViewCreated attaches the
        // adapter.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        return rootView;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);
        // getAdapter also keeps the new adapter in the field that setTeamInfoCMS later notifies;
        // the root view argument is null.
        recyclerView.setAdapter(getAdapter(mActivity, null));
    }

    @NonNull
    protected BaseHeaderRecyclerAdapter getAdapter(Context context, View rootView) {
        adapter = new TeamInfoPopupAdapter(this ,context, rootView);
        return adapter;
    }

    public void setTitle(String teamName){
        this.teamName = teamName;
        // title is null on phones and before onCreateView, so then only the name is kept; on
        // tablets onCreateView applies it when the parent is a DialogFragment.
        if(title != null){
            title.setText(teamName.toUpperCase());
        }
    }

    @Override
    public void onDataCompleted(RequestDataBase requestData, ProtocolBase protocolBase) {
        if(protocolBase != null){
            // Only responses whose request uuid equals the TeamsDetailInfo entry of CMSApi are
            // handled; null results and other requests are ignored, as are failures in
            // onDataFailed.
            if(CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.TeamsDetailInfo.ordinal()).equals(requestData.uuid)){
                setTeamInfoCMS(protocolBase);
            }
        }
    }

    @Override
    public void onDataFailed(RequestDataBase requestData, ProtocolBase protocolBase) {

    }

    public void setTeamInfoCMS(ProtocolBase teamInfoCMS){
        if(teamInfoCMS != null){
            // The cast requires a TeamDetailInfoElement; if the adapter does not exist yet, only
            // the field is updated and nothing is redrawn.
            teamInfo = (TeamDetailInfoElement) teamInfoCMS;
            if(adapter != null){
                adapter.notifyDataSetChanged();
            }
        }
    }
}

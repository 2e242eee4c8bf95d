/*
 * Shows the brief schedule of one discipline as a refreshable list loaded from the torch server.
 * onCreate reads the competition, discipline code and discipline name from the fragment arguments.
 * Those values must be set before onCreateView titles the toolbar and before onBaseViewCreated
 * attaches the adapter and sends the first forced request. The request's uuid is built from the
 * competition and the discipline code, and the data callbacks accept only responses whose uuid
 * matches that code, passing the schedule items to the adapter. Pull-to-refresh reaches
 * onRefreshStart and repeats the request, while activity results with request code 900 are
 * deferred to a runnable that is given this fragment.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.spectators;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts.TorchServerAPI;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.integration.slidingmenu.AbstractActivity;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.adapters.TorchDisciplineBriefListAdapter;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchDisciplineElement;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.TorchBriefDetailResultRunnable;

/**
 * Both the two-argument and three-argument data callbacks apply the same uuid filter and list
 * update, so a matching response refreshes the rows whichever form is called.
 */
public class TorchBriefDetailFragment extends BaseFragment implements  RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener,OnDataListener{
    /**
     * Used only as the reserve value of each outgoing request.
     */
    private final String tag = "TorchBriefDetailFragment";
    private String disciplineName;
    private String disciplineCode;
    /**
     * requestBriefList takes the first two characters of this value, so it must be non-null and at
     * least two characters long before the first request.
     */
    private String competition;
    private String nocCode = null;
    private RefreshRecyclerView sportsList;
    private TorchDisciplineBriefListAdapter adapter;
    /**
     * After a matching response this field is replaced by the response's own item list rather than
     * filled, so the adapter and this field then hold the same list object.
     */
    private ArrayList<TorchDisciplineElement.BriefScheduleElement> scheduleItems;
    private TorchDisciplineElement disciplineElement;

    private ArrayList<Calendar> calendars = new ArrayList<Calendar>();
    private int pageIndex = 0;

    public TorchBriefDetailFragment() {

    }

    // Accessor used by the result runnable class.
    public static Activity getHostActivity(TorchBriefDetailFragment fragment) {
        return fragment.mActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null && bundle.getString("EXTRA_COMPETITION") != null) {
            competition = bundle.getString("EXTRA_COMPETITION");
        }

        if (bundle != null && bundle.getString("discipline_code") != null) {
            disciplineCode = bundle.getString("discipline_code");
        }

        if (bundle != null && bundle.getString("discipline_name") != null) {
            disciplineName = bundle.getString("discipline_name");
        }
    }

    @Override
    public void onAttach(Activity   activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The toolbar is set up before inflation; its title is disciplineName, which onCreate has
        // already read from the arguments.
        initToolbar();
        View view = inflater.inflate(R.layout.tc_sports_list, container, false);

        sportsList = (RefreshRecyclerView) view.findViewById(R.id.sports_list);

        sportsList.setLayoutManager(new LinearLayoutManager(mActivity));

        // Registering this fragment routes the list's pull-to-refresh to onRefreshStart.
        sportsList.setSimpleOnRefreshLoadMoreNetworkListener(this);

        // The noc code is read from the host activity's intent, not from the fragment arguments.
        if (getActivity().getIntent() != null) {
            nocCode = getActivity().getIntent().getStringExtra("noc_code");
        }

        return view;

    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {

        scheduleItems = new ArrayList<TorchDisciplineElement.BriefScheduleElement>();

        adapter = new TorchDisciplineBriefListAdapter(mActivity);

        sportsList.setAdapter(adapter);

        requestInitialBriefList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.destroyImageView();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The existing adapter is attached again rather than rebuilt, so rows already loaded
        // survive the configuration change.
        if (sportsList != null && adapter != null) {
            sportsList.setAdapter(adapter);

        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Handle the result after a 100 ms delay.
        if (requestCode == 900 && resultCode == Activity.RESULT_OK) {
            // The runnable is posted on the fragment's view, so the result is handled only when an
            // activity is attached and the view exists at the moment the result arrives.
            if (mActivity != null && getView() != null) {
                getView().postDelayed(new TorchBriefDetailResultRunnable(this, data), 100L);
            }
        }
    }

    private void initToolbar() {
        Toolbar toolbar = getToolbar();

        if (toolbar != null) {
            toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_67257a));
            toolbar.setTitle(disciplineName);

        }

        Activity activity = mActivity;
        // Toolbar transparency setup is applied only for an AbstractActivity host that provides a
        // toolbar.
        if (activity != null && activity instanceof AbstractActivity && toolbar != null) {
            initToolbarAlpha();
        }
    }

    private void requestInitialBriefList() {
        requestBriefList(true);
    }
    /**
     * Example: competition OG2016 and discipline code X give the uuid prefix + "OG/X" + postfix.
     * The listener comes from the list's getOnDataListener(bForce) and is null if the list is not
     * yet created. The progress shown here is hidden again by this fragment's data callbacks.
     */
    protected void requestBriefList(boolean bForce) {
        showProgress();

        GetRequestData req = new GetRequestData();
        req.uuid = TorchServerAPI.DISCIPLINE.getPrefix() +
                competition.substring(0, 2) +
                "/" +
                disciplineCode +
                TorchServerAPI.DISCIPLINE.getPostfix();
        req.reserve = this.tag;
        req.onDataListener = getDataListener(bForce);
        req.activity = getActivity();
        RequestHelper.getInstance().requestGetTorchData(req);
    }

    private OnDataListener getDataListener(boolean bForce) {
        return sportsList != null ? sportsList.getOnDataListener(bForce) : null;
    }

    @Override
    public void onDataCompleted(RequestDataBase requestData, ProtocolBase protocolData) {
        hideProgress();

        // The uuid must start with the discipline prefix and end with this fragment's code plus
        // the postfix, so responses for other endpoints or other disciplines are ignored; the
        // progress is hidden either way.
        if (requestData != null &&
                requestData.uuid != null &&
                requestData.uuid.startsWith(TorchServerAPI.DISCIPLINE.getPrefix()) &&
                requestData.uuid.endsWith(disciplineCode + TorchServerAPI.DISCIPLINE.getPostfix()) &&
                protocolData != null) {
            disciplineElement = (TorchDisciplineElement) protocolData;
            // Clearing before the reassignment means a response without body items hands the
            // adapter an empty list instead of the previous rows; the list cleared is the one the
            // adapter was last given.
            scheduleItems.clear();
            if (disciplineElement != null && disciplineElement.body != null && disciplineElement.body.items != null) {
                scheduleItems = disciplineElement.body.items;
            }
            if (adapter != null) {
                adapter.setData(scheduleItems);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDataFailed(RequestDataBase requestData, ProtocolBase protocolData) {
        // A failure only hides the progress; rows already displayed stay as they were.
        hideProgress();
    }

    @Override
    public void onRefreshStart() {
        // Pull-to-refresh sends the same forced request as the initial load.
        requestBriefList(true);
    }

    @Override
    public void onLoadMoreStart() {

    }

    /**
     * Same handling as the two-argument callback. isRefresh is not distinguished, and the method
     * always returns false.
     */
    @Override
    public boolean onDataCompleted(RequestDataBase requestData, ProtocolBase protocolData, boolean isRefresh) {
        hideProgress();

        if (requestData != null &&
                requestData.uuid != null &&
                requestData.uuid.startsWith(TorchServerAPI.DISCIPLINE.getPrefix()) &&
                requestData.uuid.endsWith(disciplineCode + TorchServerAPI.DISCIPLINE.getPostfix()) &&
                protocolData != null) {
            disciplineElement = (TorchDisciplineElement) protocolData;
            scheduleItems.clear();
            if (disciplineElement != null && disciplineElement.body != null && disciplineElement.body.items != null) {
                scheduleItems = disciplineElement.body.items;
            }
            if (adapter != null) {
                adapter.setData(scheduleItems);
                adapter.notifyDataSetChanged();
            }

        }
        return false;
    }

    @Override
    public boolean onDataFailed(RequestDataBase requestData, ProtocolBase protocolData, boolean isRefresh) {
        hideProgress();
        return false;
    }
}

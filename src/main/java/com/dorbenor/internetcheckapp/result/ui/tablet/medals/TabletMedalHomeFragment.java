/*
 * Builds a two-pane tablet medals screen: a MedalsFragment in tablet_container1 and a
 * TabletMedalAthletesFragment in tablet_container2. The child fragments are created once in
 * onBaseViewCreated and placed through setFragment1 and setFragment2. Each onResume sends three
 * GET requests with this fragment as the shared listener, and the replies are routed to the
 * matching child by their uuid. On a configuration change the pane layout is inflated again, the
 * same child instances are placed in the new containers, and a MedalHomeRefreshRunnable is posted
 * after 500 ms. onDestroy pops the child back stack and releases both children.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.medals;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.CDNApi;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.medals.MedalsFragment;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import unnamed.MedalHomeRefreshRunnable;

/**
 * tablet version for medal fragment
 */
public class TabletMedalHomeFragment extends BaseFragment implements OnDataListener {
    /**
     * Used only as the log tag in the two data callbacks.
     */
    private final String tag = TabletMedalHomeFragment.class.getSimpleName();
    /**
     * Kept on the fragment instance rather than the view, so the same child can be placed again
     * after the view is rebuilt; set to null in onDestroy.
     */
    private MedalsFragment medalsFragment;
    private TabletMedalAthletesFragment athletesFragment;


    /**
     * Reads the private field of the given instance, so it returns null before onBaseViewCreated
     * has run and after onDestroy.
     */
    public static TabletMedalAthletesFragment getAthletesFragment(TabletMedalHomeFragment myfragment) {
        return myfragment.athletesFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is not attached to the container here; the pane layout is then inflated into
        // the root with attach set to true, so both panel containers exist before any child
        // transaction runs.
        View baseview = inflater.inflate(R.layout.tablet_medals, container, false);
        inflater.inflate(R.layout.tablet_layout1, (ViewGroup) baseview, true);
        return baseview;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The root inflated in onCreateView; it is null when no view exists, and then nothing is
        // rebuilt.
        ViewGroup basell = (ViewGroup) getView();
        if (basell != null) {
            FrameLayout ll1 = (FrameLayout) basell.findViewById(R.id.tablet_container1);
            FrameLayout ll2 = (FrameLayout) basell.findViewById(R.id.tablet_container2);

            if(ll1 != null)
                ll1.removeAllViews();

            if(ll2 != null)
                ll2.removeAllViews();

            if(basell != null)
                basell.removeAllViews();

            // Inflating again after clearing the root lets the pane layout resource for the new
            // configuration be chosen.
            LayoutInflater.from(getActivity()).inflate(R.layout.tablet_layout1, basell, true);

            // The containers were just replaced, so the existing child instances are placed again;
            // setFragment1 and setFragment2 remove each child first.
            setFragment1(medalsFragment);
            setFragment2(athletesFragment);

            final Handler handler = new Handler();
            handler.postDelayed(new MedalHomeRefreshRunnable(this), 500);
        }

    }


    @Override
    public void initToolbarAlpha() {
        initBaseToolbar();
        // 255 is the maximum alpha, which makes the toolbar fully opaque.
        setToolbarAlpha(255);

        Toolbar toolbar = getToolbar();
        if(toolbar != null) {
            toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, RioBaseApplication.getContext().getResources().getString(R.string.menu_medals)));
            setToolbarDefaultBackgroundColor(toolbar);
        }
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);
        setupToolbar();

        // A child is created only when none exists, so a rebuilt view reuses the same instance and
        // whatever it already holds.
        if (medalsFragment == null) {
            medalsFragment = new MedalsFragment();
            medalsFragment.setRecyclerViewDestroyFlag(false);
            Bundle mBundle = new Bundle();
            // The MedalsFragment reads this "HIDE" value from its arguments as the SUB_TABLET
            // mode.
            mBundle.putInt("HIDE", MedalsFragment.SUB_TABLET);
            medalsFragment.setArguments(mBundle);
        }
        // This runs after the view exists, because the replace needs tablet_container1 to be in
        // the hierarchy.
        setFragment1(medalsFragment);

        if (athletesFragment == null) {
            athletesFragment = new TabletMedalAthletesFragment();
        }
        setFragment2(athletesFragment);
    }

    @Override
    public void onStart() {
        super.onStart();

        /* [GTM:screen] medals 화면 전환 */
        GoogleTagManager.pushOpenScreenEvent(mActivity, GoogleTagConst.PageName.MEDALS.getPageName());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Requests run on every resume, so returning to the screen always reloads all three data
        // sets.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Child back stack entries are popped before the child references are cleared.
        popChildBackStack();

        medalsFragment = null;

        if (athletesFragment != null) {
            // clearData runs before the reference is dropped, while the instance is still
            // reachable.
            athletesFragment.clearData();
            athletesFragment = null;
        }
    }

    /**
     * The three requests are independent, and their replies can reach onDataCompleted or
     * onDataFailed in any order.
     */
    public void initData() {
        // request MedalsList
        requestMedalsList();

        // request AthleteMedals
        requestAthleteMedals();

        // request RecentWin
        requestRecentWin();
    }

    private void popChildBackStack () {
        // The count is read once before the loop, and each pass pops one entry at once, so exactly
        // that many entries are popped.
        for(int i = 0, count = getChildFragmentManager().getBackStackEntryCount(); i < count; i++) {
            getChildFragmentManager().popBackStackImmediate();
        }
    }

    private void setupToolbar () {
        if(getActivity() != null) {
            Toolbar toolbar = getToolbar();
            if(toolbar != null) {
                toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, RioBaseApplication.getContext().getResources().getString(R.string.menu_medals)));
                setToolbarDefaultBackgroundColor(toolbar);
                // initToolbarAlpha sets the title and background again and also makes the toolbar
                // opaque.
                initToolbarAlpha();
            }
        }
    }

    private void requestMedalsList() {
        StringBuffer buff = new StringBuffer();
        // With a competition code of "ABC", the parameter string is "competition_code=ABC".
        buff.append("competition_code=" + PreferenceHelper.getInstance().getCurCompCode());
        GetRequestData data = new GetRequestData();
        // The uuid comes from CDNApi.getCDNUuid, and the reply dispatch compares against the same
        // call, so both places must use the same path.
        data.uuid = CDNApi.getCDNUuid("/medals/medalsList");
        data.param = buff.toString();
        data.onDataListener = this;
        data.isHideTryAgain = true;
        data.activity = getActivity();

        RequestHelper.getInstance().requestGetData(data);
    }

    private void requestAthleteMedals() {
        String athletes = PreferenceHelper.getInstance().getWizardAthletes();

        // A null or empty athlete list sends no request and clears the favorites pane with null.
        if (TextUtils.isEmpty(athletes)) {
            if (athletesFragment != null ) {
                athletesFragment.setFavoriteData(null);
            }
        } else {
            StringBuffer buff = new StringBuffer();
            // With code "ABC", this gives "competition_code=ABC&athlete_code=" followed by the
            // stored athlete string as it is.
            buff.append("competition_code=" + PreferenceHelper.getInstance().getCurCompCode()).append("&")
                    .append("athlete_code=" + athletes);

            GetRequestData data = new GetRequestData();
            data.uuid = "/medals/athleteMedals";
            data.param = buff.toString();
            // The reserve field carries this class's simple name; the medals list request leaves
            // it unset.
            data.reserve = getClass().getSimpleName();
            data.onDataListener = this;
            data.isHideTryAgain = true;
            data.activity = getActivity();

            RequestHelper.getInstance().requestGetData(data);
        }
    }

    private void requestRecentWin() {
        StringBuffer buff = new StringBuffer();
        buff.append("competition_code=" + PreferenceHelper.getInstance().getCurCompCode());

        GetRequestData data = new GetRequestData();
        // Unlike the medals list, this uuid is the plain path and is not passed through CDNApi.
        data.uuid = "/medals/recentWin";
        data.reserve = getClass().getSimpleName();
        data.param = buff.toString();
        data.onDataListener = this;
        data.isHideTryAgain = true;
        data.activity = getActivity();
        RequestHelper.getInstance().requestGetData(data);
    }

    @Override
    public void onDataCompleted(RequestDataBase requestDataBase, ProtocolBase protocolBase) {
        if (requestDataBase != null) {
            SBDebugLog.d(tag, "onDataCompleted(" + requestDataBase.uuid + ")");
        }

        // Because one listener serves all three requests, the uuid decides the target. A null
        // request is only skipped, and a null payload is not forwarded.
        if (requestDataBase != null && (CDNApi.getCDNUuid("/medals/medalsList").equals(requestDataBase.uuid))) {
            if (protocolBase != null && medalsFragment != null) {
                // The extra false argument is passed through to the MedalsFragment callback.
                medalsFragment.onDataCompleted(requestDataBase, protocolBase, false);
            }
        } else if (requestDataBase != null && "/medals/athleteMedals".equals(requestDataBase.uuid)) {
            if (protocolBase != null && athletesFragment != null) {
                athletesFragment.onDataCompleted(requestDataBase, protocolBase);
            }
        } else if (requestDataBase != null && "/medals/recentWin".equals(requestDataBase.uuid)) {
            if (protocolBase != null && athletesFragment != null) {
                athletesFragment.onDataCompleted(requestDataBase, protocolBase);
            }
        }
    }

    @Override
    public void onDataFailed(RequestDataBase requestDataBase, ProtocolBase protocolBase) {
        if (requestDataBase != null) {
            SBDebugLog.d(tag, "onDataFailed(" + requestDataBase.uuid + ")");
        }

        // Failures are routed by the same uuid comparison, and protocolBase is forwarded even when
        // it is null.
        if (CDNApi.getCDNUuid("/medals/medalsList").equals(requestDataBase.uuid)) {
            if (medalsFragment != null) {
                medalsFragment.onDataFailed(requestDataBase, protocolBase, false);
            }
        } else if ("/medals/athleteMedals".equals(requestDataBase.uuid)) {
            if (athletesFragment != null) {
                athletesFragment.onDataFailed(requestDataBase, protocolBase);
            }

        } else if ("/medals/recentWin".equals(requestDataBase.uuid)) {
            if (athletesFragment != null) {
                athletesFragment.onDataFailed(requestDataBase, protocolBase);
            }
        }
    }

    /**
     * Each shorter overload passes null for the arguments bundle and the tag.
     */
    public void setFragment1(BaseFragment handler) {
        setFragment1(handler, null, null);
    }

    public void setFragment1(BaseFragment handler, Bundle mBundle) {
        setFragment1(handler, mBundle, null);
    }

    public void setFragment1(BaseFragment handler, String tag) {
        setFragment1(handler, null, tag);
    }

    public void setFragment1(BaseFragment handler, Bundle mBundle, String tag) {
        // Existing arguments are kept when no bundle is given.
        if (mBundle != null) {
            handler.setArguments(mBundle);
        }

        // The remove is executed at once so the fragment is detached from any earlier container
        // before the replace below places it. Both commits allow state loss, so they still run
        // after the state has been saved.
        getChildFragmentManager().beginTransaction().remove(handler).commitAllowingStateLoss();
        getChildFragmentManager().executePendingTransactions();

        FragmentTransaction childFragmentTransaction = getChildFragmentManager().beginTransaction();
        // A null or empty tag both lead to the untagged replace.
        if (tag == null || tag.isEmpty()) {
            getFragmentChangeAnimation(childFragmentTransaction).replace(R.id.tablet_container1, handler).commitAllowingStateLoss();
        } else {
            getFragmentChangeAnimation(childFragmentTransaction).replace(R.id.tablet_container1, handler, tag).commitAllowingStateLoss();
        }

    }

    public void setFragment2(BaseFragment handler) {
        setFragment2(handler, null, null);
    }

    public void setFragment2(BaseFragment handler, Bundle mBundle) {
        setFragment2(handler, mBundle, null);
    }

    public void setFragment2(BaseFragment handler, String tag) {
        setFragment2(handler, null, tag);
    }

    /**
     * Works the same way as the full setFragment1, but targets tablet_container2.
     */
    public void setFragment2(BaseFragment handler, Bundle mBundle, String tag) {
        if (mBundle != null) {
            handler.setArguments(mBundle);
        }

        getChildFragmentManager().beginTransaction().remove(handler).commitAllowingStateLoss();
        getChildFragmentManager().executePendingTransactions();

        FragmentTransaction childFragmentTransaction = getChildFragmentManager().beginTransaction();
        if (tag == null || tag.isEmpty()) {
            getFragmentChangeAnimation(childFragmentTransaction).replace(R.id.tablet_container2, handler).commitAllowingStateLoss();
        } else {
            getFragmentChangeAnimation(childFragmentTransaction).replace(R.id.tablet_container2, handler, tag).commitAllowingStateLoss();
        }
    }


}

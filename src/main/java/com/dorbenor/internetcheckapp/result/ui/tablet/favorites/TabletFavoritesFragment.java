/*
 * Drives the tablet favourites screen, which puts an alert fragment in one container and, only in
 * landscape, a sub-favourites fragment in a second container. The screen registers itself as the
 * data listener of both children and routes each finished or failed request to one of them, using
 * the request's uuid. On a configuration change the fragment rebuilds its own view in place and
 * rebuilds both children. It then runs FavoritesPushListRunnable after a 500 ms delay. The
 * toolbar's right icon is wired up only in portrait.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.favorites;

import com.dorbenor.internetcheckapp.result.R;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.result.ui.phone.favorites.AlertFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.favorites.SubFavoritesFragment;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import unnamed.FavoritesClickListener;
import unnamed.FavoritesPushListRunnable;

public class TabletFavoritesFragment extends BaseFragment implements OnDataListener {

    public static final String TAG = TabletFavoritesFragment.class.getSimpleName();

    private AlertFragment alertFragment;
    private SubFavoritesFragment subFavoritesFragment;
    private ProtocolBase pushData, bookmarkData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SBDebugLog.d(TAG, "onCreateView");
        View baseView = inflater.inflate(R.layout.tablet_fragment_favorite, container, false);
        // The toolbar is set up here, before onCreateView returns, and setupToolbar quietly does
        // nothing when mActivity or the toolbar is missing.
        setupToolbar();
        return baseView;
    }

    @Override
    public void onBaseViewCreated(View baseView, @Nullable Bundle savedInstanceState) {
        // New child instances are made on every call, including the call from
        // onConfigurationChanged. Each replace swaps out the previous child, and the fields then
        // point to the newest ones.
        alertFragment = new AlertFragment();
        alertFragment.setDataListener(this);
        setFragment1(alertFragment);

        // In portrait the second container is left empty, so subFavoritesFragment can stay null
        // and push-list responses then reach no child.
        if (SBDeviceInfo.isDisplayLandscape()) {
            subFavoritesFragment = new SubFavoritesFragment();
            subFavoritesFragment.setDataListener(this);
            setFragment2(subFavoritesFragment);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen-open event is sent on every onStart, not once per creation.
        GoogleTagManager.pushOpenScreenEvent(mActivity, GoogleTagConst.PageName.FAVOURITES.getPageName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setFragment1(BaseFragment fragment) {
        setFragment1(fragment, null, null);
    }

    public void setFragment1(BaseFragment fragment, Bundle arguments) {
        setFragment1(fragment, arguments, null);
    }

    public void setFragment1(BaseFragment fragment, String tag) {
        setFragment1(fragment, null, tag);
    }

    /**
     * Arguments are set only when non-null, so arguments already on the fragment are kept. An
     * empty tag is treated the same as null, meaning the fragment is added without a tag.
     */
    public void setFragment1(BaseFragment fragment, Bundle arguments, String tag) {
        if (arguments != null) {
            fragment.setArguments(arguments);
        }

        if (tag != null && !tag.isEmpty()) {
            // commitAllowingStateLoss lets the replace go through even after the state has been
            // saved, at the cost of the change possibly being missing when the state is restored.
            getFragmentChangeAnimation(getChildFragmentManager().beginTransaction())
                    .replace(R.id.favorite_container_alert, fragment, tag)
                    .commitAllowingStateLoss();
        } else {
            getFragmentChangeAnimation(getChildFragmentManager().beginTransaction())
                    .replace(R.id.favorite_container_alert, fragment)
                    .commitAllowingStateLoss();
        }
    }

    public void setFragment2(BaseFragment fragment) {
        setFragment2(fragment, null, null);
    }

    public void setFragment2(BaseFragment fragment, Bundle arguments) {
        setFragment2(fragment, arguments, null);
    }

    public void setFragment2(BaseFragment fragment, String tag) {
        setFragment2(fragment, null, tag);
    }

    /**
     * This is the same logic as setFragment1, but it targets the sub-favourites container, which
     * exists to hold a child only in landscape.
     */
    public void setFragment2(BaseFragment fragment, Bundle arguments, String tag) {
        if (arguments != null) {
            fragment.setArguments(arguments);
        }

        if (tag != null && !tag.isEmpty()) {
            getFragmentChangeAnimation(getChildFragmentManager().beginTransaction())
                    .replace(R.id.favorite_container_sub_favorite, fragment, tag)
                    .commitAllowingStateLoss();
        } else {
            getFragmentChangeAnimation(getChildFragmentManager().beginTransaction())
                    .replace(R.id.favorite_container_sub_favorite, fragment)
                    .commitAllowingStateLoss();
        }
    }

    private void setupToolbar() {
        if (mActivity == null) {
            return;
        }

        Toolbar toolbar = getToolbar();
        if (toolbar == null) {
            return;
        }

        initBaseToolbar();

        toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, RioBaseApplication.getContext().getResources().getString(R.string.menu_favourites)));
        setToolbarDefaultBackgroundColor(toolbar);

        // Right Icon for Alert
        toolbar.setRightIcon(R.drawable.rio_tab_ac_alert_selector);
        // In portrait the alert icon is shown and given a click listener. In landscape it is
        // hidden, and this method attaches no listener.
        if (!SBDeviceInfo.isDisplayLandscape()) {
            View rightIcon = toolbar.getRightIcon();
            if (rightIcon != null) {
                rightIcon.setVisibility(View.VISIBLE);
            }

            toolbar.setRightOnClickListener(new FavoritesClickListener(this));
        } else {
            View rightIcon = toolbar.getRightIcon();
            if (rightIcon != null) {
                rightIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * These static accessors return the given instance's private fields. The fields are null until
     * onBaseViewCreated has run, and subFavoritesFragment stays null if the screen has only been
     * shown in portrait.
     */
    public static AlertFragment getAlertFragment(TabletFavoritesFragment fragment) {
        return fragment.alertFragment;
    }

    public static SubFavoritesFragment getSubFavoritesFragment(TabletFavoritesFragment fragment) {
        return fragment.subFavoritesFragment;
    }

    public static ProtocolBase getPushData(TabletFavoritesFragment fragment) {
        return fragment.pushData;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The view is rebuilt in a fixed order. First the old views are dropped, then onCreateView
        // inflates the new layout and sets up the toolbar again, then the layout is attached, and
        // last onBaseViewCreated fills the containers using the new orientation.
        ViewGroup root = (ViewGroup) getView();
        root.removeAllViewsInLayout();
        View rootView = onCreateView(getActivity().getLayoutInflater(), root, null);
        root.addView(rootView);
        onBaseViewCreated(rootView, null);
        // The 500 ms delay lets the child fragments that were just committed settle before
        // FavoritesPushListRunnable runs.
        root.postDelayed(new FavoritesPushListRunnable(this), 500);
    }

    /**
     * The two uuid checks are independent, and a request matching neither is ignored. A null
     * requestData is skipped, but a null uuid would throw.
     */
    @Override
    public void onDataCompleted(RequestDataBase requestData, ProtocolBase protocolData) {
        if (requestData != null) {
            if (requestData.uuid.equals("/favorites/pushList")) {
                // The push data is stored even when no sub-favourites child exists, so getPushData
                // can still return it.
                pushData = protocolData;

                if (subFavoritesFragment != null) {
                    subFavoritesFragment.onDataCompleted(requestData, protocolData);
                }
            }
            if (requestData.uuid.equals("/favorites/bookmarkList")) {
                bookmarkData = protocolData;

                if (alertFragment != null) {
                    alertFragment.onDataCompleted(requestData, protocolData);
                }
            }
        }
    }

    @Override
    public void onDataFailed(RequestDataBase requestData, ProtocolBase protocolData) {
        if (requestData != null) {
            // A failure whose local message is "needNetworkConnect" is dropped here and reaches
            // neither child.
            if ("needNetworkConnect".equals(requestData.errLocalMsg)) {
                return;
            }

            if (requestData.uuid.equals("/favorites/pushList")) {
                if (subFavoritesFragment != null) {
                    subFavoritesFragment.onDataFailed(requestData, protocolData);
                }
            }
            if (requestData.uuid.equals("/favorites/bookmarkList")) {
                if (alertFragment != null) {
                    alertFragment.onDataFailed(requestData, protocolData);
                }
            }
        }
    }
}

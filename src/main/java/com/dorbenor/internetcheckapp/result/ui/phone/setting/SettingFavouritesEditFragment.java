/*
 * Hosts a favourites wizard chosen by the EXTRA_VIEW_TYPE argument: 6 for country, 7 for sports, 8
 * for athletes. onCreate must read the type before onCreateView, which uses it to title the
 * toolbar and to put the wizard into fragment_container. The stored preference for that type is
 * snapshotted before the wizard runs. On the back key, or the toolbar's left button, saveAndExit
 * compares the snapshot with the current preference and sends a favourites request if they differ.
 * It then returns the changed flag to the caller as the activity result.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardAthletesFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardCountryFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardSportsFragment;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;

import unnamed.FavouritesEditClickListener;

public class SettingFavouritesEditFragment extends BaseFragment implements SubActivity.OnKeyBackPressedListener {

    /**
     * With no arguments it stays 0, and any value other than 6, 7 or 8 gives no title, no wizard
     * and a null service type.
     */
    private int viewType;
    /**
     * The preference value the wizard started from; isSelectionChanged compares against it.
     */
    private String initialSelection;

    // Accessor used by the toolbar click listener
    public static void saveAndExit(SettingFavouritesEditFragment fragment, boolean needBack) {
        fragment.saveAndExit(needBack);
    }

    /**
     * Runs before onCreateView, so viewType is ready when setupToolbar and showWizardFragment read
     * it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            viewType = args.getInt("EXTRA_VIEW_TYPE");
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setting_favourite_main, container, false);

        setupToolbar();
        showWizardFragment();

        return view;
    }

    /**
     * Acts only when the host is a SubActivity with a toolbar. The left button's listener gets
     * this fragment and calls back through the static saveAndExit.
     */
    private void setupToolbar() {
        if (mActivity != null && mActivity instanceof SubActivity && getToolbar() != null) {

            Toolbar toolbar = getToolbar();

            if (viewType == 6) {
                toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, getString(R.string.myolympic_favorite_country)));
            } else if (viewType == 7) {
                toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, getString(R.string.myolympic_favorite_sports)));
            } else  if (viewType == 8) {
                toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, getString(R.string.myolympic_favorite_athletes)));
            }

            toolbar.getBackground().setAlpha(0xFF);
            setToolbarDefaultBackgroundColor(toolbar);

            toolbar.setLeftOnClickListener(new FavouritesEditClickListener(this));
        }
    }

    /**
     * Gives the request type for FavouriteUtil, or null when viewType is none of 6, 7 or 8.
     */
    private String getFavServiceType() {
        String favServiceType = null;
        switch (viewType) {
            case 6:
                favServiceType = SettingsConstants.REQUEST_TYPE_COUNTRY;
                break;

            case 7:
                favServiceType = SettingsConstants.REQUEST_TYPE_SPORTS;
                break;

            case 8:
                favServiceType = SettingsConstants.REQUEST_TYPE_ATHLETES;
                break;
        }

        return favServiceType;
    }

    /**
     * Checks whether the favourite selection changed since the wizard was shown.
     */
    private boolean isSelectionChanged() {
        String curPreferenceValue = getWizardPreference();
        if (initialSelection != null && curPreferenceValue != null && curPreferenceValue.equals(initialSelection)) {
            return false;
        }
        return true;
    }

    /**
     * Chooses the wizard fragment from viewType and swaps it into fragment_container with the
     * shared change animation. Nothing is shown, and no snapshot is taken, for an unknown type.
     */
    private void showWizardFragment() {
        BaseFragment fragment = null;
        switch (viewType) {
            case 6:
                fragment = new WizardCountryFragment();
                break;

            case 7:
                fragment = new WizardSportsFragment();
                break;

            case 8:
                fragment = new WizardAthletesFragment();
                break;
        }

        if (fragment != null) {
            // The snapshot is taken before the wizard replaces the container, so edits made in the
            // wizard are compared against it. It is kept on the activity's intent, because
            // SubActivity makes this fragment anew when the screen turns.
            if (mActivity != null && !mActivity.getIntent().hasExtra("initial_selection")) {
                mActivity.getIntent().putExtra("initial_selection", getWizardPreference());
            }
            // Without an activity the current preference is read directly, so no snapshot survives
            // re-creation.
            initialSelection = mActivity != null ? mActivity.getIntent().getStringExtra("initial_selection") : getWizardPreference();
            BaseFragment.getFragmentChangeAnimation(getFragmentManager().beginTransaction())
                    .replace(R.id.fragment_container, fragment, fragment.TAG)
                    .commit();
        }
    }

	/**
	 * Reads the stored wizard value for the current type from PreferenceHelper, or null for an
	 * unknown type.
	 */
	private String getWizardPreference() {
		String curPreference = null;
        switch (viewType) {
            case 6:
                curPreference = PreferenceHelper.getInstance().getWizardCountry();
                break;

            case 7:
                curPreference = PreferenceHelper.getInstance().getWizardSports();
                break;

            case 8:
                curPreference = PreferenceHelper.getInstance().getWizardAthletes();
                break;
        }
		return curPreference;
	}

    /**
     * Registers with a SubActivity host as its back-key listener, so the back key runs onBack.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null && activity instanceof SubActivity) {
            ((SubActivity) activity).setOnKeyBackPressedListener(this);
        }
    }

    /**
     * Passes true so that a SubActivity host goes back through onBackPressed instead of finish.
     */
    @Override
    public void onBack() {
    	saveAndExit(true);
    }

	/**
	 * Does nothing when there is no activity, not even the favourites request. The result is
	 * always RESULT_OK, with is_changed_favourite carrying the comparison.
	 */
	private void saveAndExit(boolean needBack) {
		boolean isFavChanged = isSelectionChanged();

        if (mActivity != null) {
            if (isFavChanged) {
                FavouriteUtil.requestFavourite(mActivity, getFavServiceType());
            }

            Intent data = new Intent();
            data.putExtra("is_changed_favourite", isFavChanged);

            mActivity.setResult(Activity.RESULT_OK, data);

            // The back-key listener is cleared first, so this fragment is no longer registered
            // when onBackPressed runs.
            if (needBack && mActivity instanceof SubActivity) {
                SubActivity activity = ((SubActivity) mActivity);
                activity.setOnKeyBackPressedListener(null);
                activity.onBackPressed();
            } else {
                mActivity.finish();
            }
        }
	}
}

/*
 * Shows a selectable list of countries, loaded from the local database, and reports the user's
 * pick back to whoever opened it. Arguments read in onCreate set the current category and the
 * single-select or checkbox mode. onCreateView picks a tablet or phone layout. onBaseViewCreated
 * binds an empty list to the adapter and starts the database load. Taps arrive through
 * onClickCategory, which either closes without a result or hands the choice to
 * CountriesCategoryClickTask after the checkbox animation's length. Static accessors let the
 * listener and task classes outside this class read and change the fragment's private state.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.athletes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters.CountriesCategoryListAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.listeners.ICountryCategoryListener;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.CountriesCategoryDisciplineInfo;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;

import java.util.ArrayList;

import unnamed.CountriesCategoryBackListener;
import unnamed.CountriesCategoryClickListener;
import unnamed.CountriesListLoadListener;
import unnamed.CountriesCategoryClickTask;

public class CountriesCategoryFragment extends BaseFragment implements ICountryCategoryListener {

    /**
     * Result intent kept for the whole life of the fragment and exposed through getResultIntent,
     * so extras can be added before it is returned.
     */
    private Intent resultIntent = new Intent();

    private ArrayList<CountriesCategoryDisciplineInfo> categories;
    private CountriesCategoryListAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Current selection, compared with a tapped item's NOC code in onClickCategory; onCreate
     * guarantees it is never null.
     */
    private String category;
    /**
     * Category as first passed in arguments; unlike category, it stays null when the argument is
     * missing.
     */
    private String initialCategory;

    private boolean isAll = true;
    private boolean isCheckbox = false;

    /**
     * Drawable resource IDs for row backgrounds, handed out through the static getters below.
     */
    private int whiteBackground = R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4;
    private int darkBackground = R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4;
    private int favouriteBackground = R.drawable.bg_color_nor_fffeeb_sel_pre_fcfad9_dim_80fcfad9;
    private ICountryCategoryListener categoryListener;

    @Override
    public void onCreate(Bundle savedInstaceState) {
        super.onCreate(savedInstaceState);

        // Both flags keep their defaults (all true, checkbox false) when there are no arguments or
        // a key is absent.
        Bundle bundle = getArguments();

        if (bundle != null) {
            category = bundle.getString("countries_category");
            initialCategory = bundle.getString("countries_category");
            isAll = bundle.getBoolean("is_all", true);
            isCheckbox = bundle.getBoolean("is_checkbox", false);
        }

        // Null or empty is normalised to "" so that category.equals(...) in onClickCategory can be
        // called without a null check.
        if (TextUtils.isEmpty(category)) {
            category = "";
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root;

        if (BuildConst.IS_TABLET) {
            setVisibleCollapsingHeader(true);
            root = (LinearLayout) inflater.inflate(R.layout.tablet_detail_list_dialog_layout, container, false);

            recyclerView = (RecyclerView) root.findViewById(R.id.list);
            CustomTextView title = (CustomTextView) root.findViewById(R.id.title);

            // On tablet the list is either shown inside a dialog, which gets a titled header and a
            // faded top and bottom edge, or embedded without a title.
            if (getParentFragment() instanceof DialogFragment) {
                recyclerView.setFadingEdgeLength(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._62px));
                recyclerView.setVerticalFadingEdgeEnabled(true);
                title.setVisibility(View.VISIBLE);
                title.setText(R.string.custom_popup_countries_title);
            } else {
                recyclerView.setVerticalFadingEdgeEnabled(false);
                title.setVisibility(View.GONE);
            }
        } else {
            root = (LinearLayout) inflater.inflate(R.layout.schedule_category, container, false);
            recyclerView = (RecyclerView) root.findViewById(R.id.schedule_category_list);
        }


        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        return root;

    }


    @Override
    public void onBaseViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onBaseViewCreated(rootView, savedInstanceState);

        // The list starts empty; loadCountries runs only after the adapter is attached, so results
        // from CountriesListLoadListener have a view to go into.
        categories = new ArrayList<>();
        adapter = new CountriesCategoryListAdapter(mActivity, categories, isCheckbox);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        // Phone only: the toolbar and back-key handling belong to the hosting SubActivity, and the
        // back listener is installed only when the activity really is one.
        if (!BuildConst.IS_TABLET) {
            setupToolbar();

            if (mActivity != null && mActivity instanceof SubActivity) {
                ((SubActivity) mActivity).setOnKeyBackPressedListener(new CountriesCategoryBackListener(this));
            }
        }

        loadCountries();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Turns the shared toolbar into a popup header: white background, upper-cased title, a close
     * button on the right, and no left icon or action (listener null, icon 0).
     */
    private void setupToolbar() {
        Toolbar toolbar = getToolbar();
        toolbar.setType(Toolbar.Type.POPUP);
        toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.white));
        toolbar.setTitle(getString(R.string.custom_popup_countries_title).toUpperCase());
        toolbar.getTitle().setTextColor(RioBaseApplication.getContext().getResources().getColor(R.color.action_bar));

        toolbar.setRightIcon(R.drawable.rio_btn_close_blue_sel);
        toolbar.setRightOnClickListener(new CountriesCategoryClickListener(this));

        toolbar.setLeftOnClickListener(null);
        toolbar.setLeftIcon(0);
        toolbar.getDivider().setVisibility(View.VISIBLE);
    }


    // Loads the country list from the local database.
    private void loadCountries() {
        DBRequestData requestData = new DBRequestData();
        // The command is chosen by the ordinal of SELECT_ALL_FROM_COMPCODE, so reordering that
        // enum changes which query runs.
        requestData.cmdId = CmdConst.NOC_DATA.SELECT_ALL_FROM_COMPCODE.ordinal();
        NOCCmd cmd = new NOCCmd();
        cmd.requestCmd(requestData, new CountriesListLoadListener(this));
    }

    @Override
    public void onClickCategory(final CountriesCategoryDisciplineInfo info) {

        // A null item, or re-tapping the current category in single-select mode, closes without a
        // selection. In checkbox mode a re-tap still goes on to the delayed task.
        if (info == null || (category.equals(info.getNocCode()) && !isCheckbox)) {
            // On tablet only a parent DialogFragment is dismissed; in any other host nothing
            // happens. On phone the activity finishes with RESULT_CANCELED.
            if (BuildConst.IS_TABLET) {
                if (getParentFragment() instanceof DialogFragment)
                    ((DialogFragment) getParentFragment()).dismissAllowingStateLoss();
            } else {
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
            }
        } else {
            // Wait until the checkbox animation has finished before handling the selection.
            AnimationDrawable checkboxOn = (AnimationDrawable) RioBaseApplication.getContext().getResources().getDrawable(R.drawable.checkbox_on);
            // Total length of the animation is the sum of its frame durations; for example 4
            // frames of 50 ms give a 200 ms delay before the task runs.
            int totalDuration = 0;
            for (int i = 0; i < checkboxOn.getNumberOfFrames(); i++) {
                totalDuration += checkboxOn.getDuration(i);
            }

            // If the view is already gone, nothing is posted and the tap is dropped.
            if (getView() != null)
                getView().postDelayed(new CountriesCategoryClickTask(this, info), totalDuration);

        }

    }

    /**
     * Stored for code outside this class, which reads it through getCategoryClickListener.
     */
    public void setCategoryClickListener(ICountryCategoryListener listener) {
        categoryListener = listener;
    }


/**
 * Row kinds for the country list, nested here as a public enum.
 */
public enum CountriesCategoryItemType {
    Favourite, Default, FavouriteDefault,
}

    public static String getInitialCategory(CountriesCategoryFragment owner) {
        return owner.initialCategory;
    }

    public static String getCategory(CountriesCategoryFragment owner) {
        return owner.category;
    }

    public static Intent getResultIntent(CountriesCategoryFragment owner) {
        return owner.resultIntent;
    }

    public static int getFavouriteBackground(CountriesCategoryFragment owner) {
        return owner.favouriteBackground;
    }

    public static ArrayList<CountriesCategoryDisciplineInfo> getCategories(CountriesCategoryFragment owner) {
        return owner.categories;
    }

    public static int getWhiteBackground(CountriesCategoryFragment owner) {
        return owner.whiteBackground;
    }

    public static int getDarkBackground(CountriesCategoryFragment owner) {
        return owner.darkBackground;
    }

    /**
     * Changes the selection that onClickCategory compares against, so the next tap on this code
     * counts as a re-tap.
     */
    public static void setCategory(CountriesCategoryFragment owner, String value) {
        owner.category = value;
    }

    public static ICountryCategoryListener getCategoryClickListener(CountriesCategoryFragment owner) {
        return owner.categoryListener;
    }

    public static CountriesCategoryListAdapter getCategoryAdapter(CountriesCategoryFragment owner) {
        return owner.adapter;
    }

    public static boolean isAllFlag(CountriesCategoryFragment owner) {
        return owner.isAll;
    }
}

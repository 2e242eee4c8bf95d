/*
 * Shows every continent as a selectable list and records which one the user picks. On phones
 * (BuildConst.IS_TABLET false) the first choice comes from the host activity's intent extra
 * "Continents" and the toolbar gets a close icon. After a click, a ContinentsUpdateRunnable is
 * posted with a delay, and sendResultAndFinish returns the choice under the same key. On tablets
 * the click goes instead to a listener registered through setContinentListener. The selection and
 * header view live in fields so they can be set before the adapter exists; the setters push them
 * into the adapter once onCreateView has built it.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.countries;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.CustomCheckButton;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.adapters.ContinentsRecyclerAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.listeners.ContinentClickListener;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;

import java.util.ArrayList;

import unnamed.ContinentsCancelClickListener;
import unnamed.ContinentsUpdateRunnable;

public class ContinentsFragment extends BaseFragment implements ContinentClickListener {

    /**
     * Filled in onCreate with every Continent value in declaration order; onCreateView hands this
     * list to the adapter, so onCreate must have run first.
     */
    private ArrayList<CountriesUtil.Continent> continents;
    /**
     * Stays ALL unless the intent extra or setSelectAreaType gives another value; this is what is
     * written back as the activity result.
     */
    private CountriesUtil.Continent selectedContinent = CountriesUtil.Continent.ALL;

    /**
     * Read only on tablets; when it is null, clicks are not forwarded.
     */
    private ContinentClickListener continentListener;

    private ContinentsRecyclerAdapter adapter;
    private RecyclerView recyclerView;


    /**
     * Kept here so a header set before onCreateView still reaches the adapter when it is created.
     */
    private View topHeaderView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fillContinents();
        // On tablets the intent is not read, so the selection can only come from
        // setSelectAreaType.
        if (!BuildConst.IS_TABLET) {
            Intent intent = mActivity.getIntent();
            if (intent != null) {
                // This local shadows the list field. The cast expects the extra to be a Continent,
                // the same type sendResultAndFinish stores under this key.
                CountriesUtil.Continent continents = (CountriesUtil.Continent) intent.getSerializableExtra("Continents");
                if (continents != null) {
                    selectedContinent = continents;
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (!BuildConst.IS_TABLET) {
            setupToolbar();
        }

        View rootView = inflater.inflate(R.layout.olympic_country_continents, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.continents_listview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(false);

        adapter = new ContinentsRecyclerAdapter(continents);
        // Selection, click listener and header are given to the adapter before setAdapter, so the
        // first layout already reflects them.
        adapter.setSelectContinent(selectedContinent);
        adapter.setListener(this);
        adapter.setTopView(topHeaderView);
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    private void setupToolbar() {
        if (mActivity != null) {
            final Toolbar toolbar = getToolbar();
            if (toolbar != null) {
                toolbar.setLeftIcon(0);
                toolbar.setLeftOnClickListener(null);
                toolbar.getDivider().setVisibility(View.VISIBLE);
                toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.white));
                toolbar.setTitleColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_004a88));
                toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, getString(R.string.countries_continent_title)));
                toolbar.setRightIcon(R.drawable.rio_btn_close_blue_slector);
                toolbar.setRightOnClickListener(new ContinentsCancelClickListener(this));
            }
        }
    }

    /**
     * Stores the choice under the "Continents" key read in onCreate, so the launching activity
     * receives it together with RESULT_OK; mActivity must be non-null here.
     */
    private void sendResultAndFinish() {
        final Intent intent = new Intent();
        intent.putExtra("Continents", selectedContinent);
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }

    private void fillContinents() {
        continents = new ArrayList<>();
        for (CountriesUtil.Continent c : CountriesUtil.Continent.values()) {
            continents.add(c);
        }
    }

    /**
     * If the adapter already exists it gets the header and every row is redrawn; otherwise
     * onCreateView picks the stored value up later.
     */
    public void setTopHeaderView(View topView) {
        this.topHeaderView = topView;
        if (null != adapter) {
            adapter.setTopView(topHeaderView);
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Clears the adapter's header before the field, so a later onCreateView builds an adapter with
     * no header.
     */
    public void removeTopHeaderView() {
        if (null != adapter) {
            adapter.setTopView(null);
            adapter.notifyDataSetChanged();
        }
        this.topHeaderView = null;
    }
    /**
     * Works before or after onCreateView: the field always updates, and the adapter is refreshed
     * only when it exists.
     */
    public void setSelectAreaType(CountriesUtil.Continent continent) {
        this.selectedContinent = continent;
        if (null != adapter) {
            adapter.setSelectContinent(selectedContinent);
            adapter.notifyDataSetChanged();
        }
    }

    public void setContinentListener(ContinentClickListener continentListener) {
        this.continentListener = continentListener;
    }

    /**
     * Does nothing until onCreateView has made the adapter. Only the row views currently attached
     * to the RecyclerView are visited, and a row's tag is read as its Continent. Rows without a
     * tag are skipped.
     */
    @Override
    public void onClickContinent(CountriesUtil.Continent continent) {
        if (null != adapter) {
            View checklistitemview = null;
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                checklistitemview = recyclerView.getChildAt(i);
                Object object = checklistitemview.getTag();
                if (object != null) {
                    CountriesUtil.Continent c = (CountriesUtil.Continent) object;
                    // Matching is by continent code, not by enum identity. For example, a click on
                    // X with attached rows ALL, X and Y unchecks ALL and Y if they are selected,
                    // and leaves X alone.
                    if (!continent.getContinentCode().equals(c.getContinentCode())) {
                        CustomCheckButton checked = (CustomCheckButton) checklistitemview.findViewById(R.id.continents_check);
                        if (checked != null) {
                            if (checked.isSelected()) {
                                checked.setSelectedAnimation(false);
                            }
                        }
                    }
                }
            }

            selectedContinent = continent;
            if (BuildConst.IS_TABLET) {
                if (continentListener != null) {
                    continentListener.onClickContinent(continent);
                }
            } else {
                // Return the selection after a short delay
                final Handler handler = new Handler();
                // The delay is 300 ms; the result is not returned inside the click itself.
                handler.postDelayed(new ContinentsUpdateRunnable(this), 300);
            }
        }
    }

    /**
     * Static bridge that lets code outside the class call the private sendResultAndFinish on a
     * given fragment.
     */
    public static void sendResultAndFinishOf(ContinentsFragment owner) {
        owner.sendResultAndFinish();
    }
}

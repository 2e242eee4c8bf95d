/*
 * Hosts the tablet schedule screen: a date strip plus two child fragments created in onCreateView,
 * a sport-category list and a schedule list. Date taps go straight to the schedule fragment.
 * Category picks update the portrait sports label and are forwarded to it. The All/Favourite tabs
 * switch together in the portrait and landscape tab bars. The schedule fragment reports dates back
 * through onDateRefresh and onDateClear, which post runnables on the date strip. Orientation alone
 * decides whether the portrait tab bar or the side category column is shown, both at creation and
 * on each configuration change.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.schedule;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.ExtraConsts;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.DateScrollView;
import com.dorbenor.internetcheckapp.integration.customview.DateScrollView.DateClickListener;
import com.dorbenor.internetcheckapp.integration.customview.DateScrollView.Type;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.SportsCategoryFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.listeners.ICategoryListener;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.listeners.IDateRefreshListener;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailInfoAthleteListFragment;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.ScheduleAvailableDateRunnable;
import unnamed.ScheduleClearDateRunnable;
import unnamed.ScheduleMoveDateRunnable;

/**
 * This class is the click listener for its own tab buttons, the date strip's date listener, the
 * category fragment's category listener and the schedule fragment's date-refresh listener, so
 * every callback between these parts passes through it.
 */
public class TabletMainScheduleFragment extends BaseFragment implements View.OnClickListener,DateClickListener,
        ICategoryListener,IDateRefreshListener{

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public TabletMainScheduleFragment() {
    }
    /**
     * Portrait tab bar; it is hidden in landscape, where the category column and divider are shown
     * instead.
     */
    private LinearLayout portTab;
    private LinearLayout portFavouriteButton;
    private LinearLayout portAllButton;
    private LinearLayout portSportsContainer;
    private CustomTextView portSportsText;
    private ImageView portSportsIcon;
    /**
     * Landscape tab buttons; selectFavouriteTab and selectAllTab keep them in the same selected
     * state as their portrait counterparts.
     */
    private LinearLayout landTab;
    private LinearLayout landFavouriteButton;
    private LinearLayout landAllButton;
    /**
     * Category list embedded in the landscape column; in portrait, categories are picked from a
     * separate instance shown in a dialog.
     */
    private SportsCategoryFragment sportsCategoryFragment;
    private LinearLayout categoryContainer;
    private View categoryDivider;
    /**
     * Chosen discipline code; empty means all sports, which is what the all item maps to in
     * onClickCategory. It is passed as the "sports_category" argument to each new category
     * fragment.
     */
    private String selectedDisciplineCode = "";
    private ScheduleFragment scheduleFragment;
    private DateScrollView dateScrollView;

    /**
     * Returns the schedule child created in onCreateView; null before that runs.
     */
    public ScheduleFragment getScheduleFragment(){
        return scheduleFragment;
    }

    public DateScrollView getDateScrollView() {
        return dateScrollView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The branch reads the device's current display orientation through SBDeviceInfo, not
        // newConfig.
        if(SBDeviceInfo.isDisplayLandscape()) {
            showLandscapeLayout();
        }else{
            showPortraitLayout();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tablet_schedule_main_fragment, container, false);

        dateScrollView = view.findViewById(R.id.date_scroll_view);
        dateScrollView.setLayoutStyleType(Type.Large);
        // The background colour depends on the stored competition code: color_004a88 for "OG2016",
        // olympic_orange for any other code, including null.
        if ("OG2016".equals(PreferenceHelper.getInstance().getCurCompCode())) {
            dateScrollView.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_004a88));
        } else {
            dateScrollView.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.olympic_orange));
        }
        dateScrollView.setDateClickListener(this);
        // The date strip is limited to the range between the two TimeUtility bounds.
        dateScrollView.setDateRange(TimeUtility.OLYMPIC_START_DAY, TimeUtility.OLYMPIC_END_DAY);
        portTab = view.findViewById(R.id.schedule_port_tab);
        portFavouriteButton = view.findViewById(R.id.schedule_port_btn_favourite);
        portAllButton = view.findViewById(R.id.schedule_port_btn_all);
        portSportsContainer= view.findViewById(R.id.schedule_port_btn_sports_container);
        portSportsText= view.findViewById(R.id.schedule_port_btn_sports_text);
        portSportsIcon= view.findViewById(R.id.schedule_port_btn_sports_icon);
        portSportsContainer.setOnClickListener(this);
        portFavouriteButton.setOnClickListener(this);
        portAllButton.setOnClickListener(this);
        categoryContainer = view.findViewById(R.id.category_container);


        landTab = view.findViewById(R.id.schedule_land_tab);
        landFavouriteButton = view.findViewById(R.id.schedule_land_btn_favourite);
        landAllButton = view.findViewById(R.id.schedule_land_btn_all);
        categoryDivider = view.findViewById(R.id.category_divider);
        landFavouriteButton.setOnClickListener(this);
        landAllButton.setOnClickListener(this);

        // The embedded category fragment starts with the current selection, which is empty unless
        // a category was picked earlier in this fragment instance.
        sportsCategoryFragment = new SportsCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sports_category", selectedDisciplineCode);
        sportsCategoryFragment.setCategoryClickListener(this);
        sportsCategoryFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the replace go through even after the host's state has been
        // saved, at the cost of the change possibly not being restored.
        getFragmentChangeAnimation(getChildFragmentManager().beginTransaction()).replace(R.id.category_fragment_container, sportsCategoryFragment).commitAllowingStateLoss();


        // The schedule fragment is marked as the main schedule screen and reports its date changes
        // back to this class through setDateRefreshListener.
        scheduleFragment = new ScheduleFragment();
        bundle = new Bundle();
        bundle.putInt("scheduleScreenType", ExtraConsts.SCHEDULE_SCREEN_MAIN);
        scheduleFragment.setVisibleCollapsingHeader(true);
        scheduleFragment.setArguments(bundle);
        scheduleFragment.setDateRefreshListener(this);
        getFragmentChangeAnimation(getChildFragmentManager().beginTransaction()).replace(R.id.schedule_container, scheduleFragment).commitAllowingStateLoss();

        // selectAllTab dereferences all four tab buttons and the category fragment, so it must run
        // after they are assigned; the screen therefore always opens on All.
        selectAllTab();
        if (SBDeviceInfo.isDisplayLandscape()) {
            showLandscapeLayout();
        } else {
            showPortraitLayout();
        }
        return view;
    }

    @Override
    public void onBaseViewCreated(@Nullable final View view, @Nullable Bundle savedInstanceState) {
        if (dateScrollView != null) {
            // ScheduleMoveDateRunnable runs on the date strip's queue 200 ms later rather than
            // immediately; it is not scheduled when the strip is null.
            dateScrollView.postDelayed(new ScheduleMoveDateRunnable(this), 200);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen-open event is pushed on every start, so coming back to this screen reports it
        // again.
        GoogleTagManager.pushOpenScreenEvent(mActivity, GoogleTagConst.PageName.SCHEDULE_RESULTS.getPageName());
    }

    @Override
    public boolean onDateClick(Calendar calendar) {
        // Returns false when there is no schedule fragment; otherwise the schedule fragment's
        // answer is returned.
        return scheduleFragment!=null?scheduleFragment.onDateClick(calendar):false;
    }

    @Override
    public void onClickCategory(SportsCategoryFragment.ScheduleCategoryDisciplineInfo disciplineInfo) {
        // A null info is ignored entirely.
        if(disciplineInfo!=null){
            // The all item is recognised by comparing its code with the ALL_ITEM_RESOURCE_ID
            // string; without an activity that string is empty, so only an empty code would match.
            String allItem = mActivity==null?"":mActivity.getResources().getString(SportsCategoryFragment.ALL_ITEM_RESOURCE_ID);
            // For example, picking the all item sets the code to "" and the label to
            // schedule_all_sports; picking any other item stores its code and sets the label from
            // SportsUtil.getDisciplineName of that code.
            if(allItem.equals(disciplineInfo.getDisciplineCode())) {
                selectedDisciplineCode="";
                portSportsText.setText(R.string.schedule_all_sports);
            }else{
                selectedDisciplineCode=disciplineInfo.getDisciplineCode();
                portSportsText.setText(SportsUtil.getDisciplineName(selectedDisciplineCode));
            }

            // In portrait the embedded column is gone, so the pick came from the dialog's own
            // category fragment and the embedded one is synced here; in landscape the embedded
            // fragment made the pick itself.
            if(!SBDeviceInfo.isDisplayLandscape()) {
                sportsCategoryFragment.setDisciplineCode(selectedDisciplineCode);
            }

            if(scheduleFragment!=null){
                // The original info object is forwarded, not the normalised code, so the schedule
                // fragment still sees the all item as such.
                scheduleFragment.onClickCategory(disciplineInfo);
            }

        }
    }

    @Override
    public void onClick(View v) {

        // Every tap is dropped when ViewUtils.isCanClick() returns false.
        if(ViewUtils.isCanClick()) {
            int id = v.getId();
            if (id == R.id.schedule_port_btn_sports_container) {
                // The portrait sports button opens a new category fragment in a dialog, seeded
                // with the current selection and wired to this class, so picks return through
                // onClickCategory.
                SportsCategoryFragment fragment = new SportsCategoryFragment();
                Bundle bundle = new Bundle();
                bundle.putString("sports_category", selectedDisciplineCode);
                fragment.setCategoryClickListener(this);
                fragment.setArguments(bundle);
                CustomDialogFragment dialog = new CustomDialogFragment();
                dialog.setContentsFragment(fragment);
                dialog.setConfigChangedDismissFlag(true);
                // Width is the _520px dimension in both orientations; only the top and bottom
                // padding differs, _40px horizontally and _140px vertically.
                dialog.setHorizontalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._520px));
                dialog.setVerticalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._520px));
                dialog.setHorizontalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._40px));
                dialog.setVerticalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._140px));
                dialog.show(getFragmentManager(), TabletSportsDetailInfoAthleteListFragment.class.getSimpleName());
            } else if (id == R.id.schedule_port_btn_favourite || id == R.id.schedule_land_btn_favourite) {

                // Tapping the already selected tab does nothing, so the schedule fragment is not
                // asked to switch to the filter it already shows.
                if (!v.isSelected()) {
                    selectFavouriteTab();
                    if(scheduleFragment!=null){
                        scheduleFragment.onFavoriteSportsClick();
                    }
                }
            } else if (id == R.id.schedule_port_btn_all || id == R.id.schedule_land_btn_all) {

                if (!v.isSelected()) {
                    selectAllTab();
                    if(scheduleFragment!=null){
                        scheduleFragment.onAllSportsClick();
                    }
                }
            }
        }
    }

    /**
     * Marks Favourite in both tab bars, makes the portrait sports button INVISIBLE (it keeps its
     * layout space) and disables the embedded category list.
     */
    private void selectFavouriteTab() {

        portAllButton.setSelected(false);
        landAllButton.setSelected(false);
        portFavouriteButton.setSelected(true);
        landFavouriteButton.setSelected(true);

        portSportsContainer.setVisibility(View.INVISIBLE);

        if(sportsCategoryFragment!=null){
            sportsCategoryFragment.setEnable(false);
        }

    }

    /**
     * Mirror of selectFavouriteTab: both All buttons are selected, the sports button is visible
     * again and the embedded category list is re-enabled.
     */
    private void selectAllTab() {

        portAllButton.setSelected(true);
        landAllButton.setSelected(true);
        portFavouriteButton.setSelected(false);
        landFavouriteButton.setSelected(false);

        portSportsContainer.setVisibility(View.VISIBLE);

        if(sportsCategoryFragment!=null){
            sportsCategoryFragment.setEnable(true);
        }

    }

    /**
     * Landscape removes the portrait tab bar from layout with GONE and shows the category column
     * and divider; showPortraitLayout does the reverse.
     */
    private void showLandscapeLayout() {

        portTab.setVisibility(View.GONE);
        categoryContainer.setVisibility(View.VISIBLE);
        categoryDivider.setVisibility(View.VISIBLE);
    }

    private void showPortraitLayout() {
        portTab.setVisibility(View.VISIBLE);
        categoryContainer.setVisibility(View.GONE);
        categoryDivider.setVisibility(View.GONE);
    }
    /**
     * Receives a date list, an all-schedule flag and a current date from the schedule fragment,
     * and posts the update to the date strip's queue rather than applying it inside the callback.
     */
    @Override
    public void onDateRefresh(ArrayList<Calendar> dates, boolean isAllSchedule, Calendar current) {

        dateScrollView.post(new ScheduleAvailableDateRunnable(this, dates, isAllSchedule, current));
    }

    @Override
    public void onDateClear() {
        // As in onDateRefresh, the clear is posted on the date strip instead of being run inline.
        dateScrollView.post(new ScheduleClearDateRunnable(this));
    }
}

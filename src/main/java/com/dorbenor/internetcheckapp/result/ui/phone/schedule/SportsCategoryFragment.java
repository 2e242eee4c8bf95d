/*
 * Shows a selectable list of sport disciplines, as a phone screen or as a tablet layout that can
 * sit inside a parent DialogFragment. onCreate reads the arguments, onCreateView picks the layout,
 * and onBaseViewCreated creates the adapter over infoList before loadCategories fills that list.
 * In non-team mode the rows come from a database request handled by SportsCategoryDbListener. In
 * team mode they are built here from TeamUtil: favourites first, then an optional All row, then
 * every team discipline. Row clicks come back through onClickCategory, and the static accessors at
 * the end expose private state to the helper classes in package unnamed.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.schedule;

import com.lanleno.simba.android.framework.module.database.data.CmdConst;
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
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar.Type;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.integration.utils.TeamUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.SportsCategoryListAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.listeners.ICategoryListener;
import com.lanleno.simba.android.framework.module.database.command.DisciplineCmd;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.ArrayList;

import unnamed.SportsCategoryBackListener;
import unnamed.SportsCategoryDoneClickListener;
import unnamed.SportsCategoryDbListener;
import unnamed.SportsCategorySelectRunnable;

/**
 * Implements ICategoryListener so that the adapter, given this fragment through setListener,
 * reports row clicks to onClickCategory.
 */
public class SportsCategoryFragment extends BaseFragment implements ICategoryListener {
    /**
     * The text of this string resource serves as both codes of the All row, and isCurrentCategory
     * compares rows against it.
     */
    public static final int ALL_ITEM_RESOURCE_ID = R.string.common_all;
    /**
     * Drawable resource IDs stored in rows through setBackgroundType. White goes on even team rows
     * and on a checked All row, dark on odd team rows, and favourite on every favourite row.
     */
    public static int EXTRA_BACKGROUND_TYPE_WHITE = R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4;
    public static int EXTRA_BACKGROUND_TYPE_DARK = R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4;
    public static int EXTRA_BACKGROUND_TYPE_FAVOURITE = R.drawable.bg_color_nor_fffeeb_sel_pre_fcfad9_dim_80fcfad9;
    /**
     * The same list instance is handed to the adapter, so rows appended here appear after
     * notifyDataSetChanged. It is null until onBaseViewCreated.
     */
    private ArrayList<SportsCategoryFragment.ScheduleCategoryDisciplineInfo> infoList;
    private SportsCategoryListAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * The selected discipline code, where "" selects the All row. onCreate turns null or empty
     * into "", so later equals calls can be made on it directly.
     */
    private String categoryCode;
    /**
     * Keeps the argument exactly as passed (possibly null) while categoryCode changes with
     * selection; helpers read it through getInitialCategoryCode.
     */
    private String initialCategoryCode;
    private Intent resultIntent = new Intent();
    private ICategoryListener categoryListener;
    private boolean showAll = true;
    private boolean teamMode = false;
    private boolean showCheckbox = false;
    /**
     * Kept here so a setEnable call made before the adapter exists is still applied when the
     * adapter is created.
     */
    private boolean enabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SBDebugLog.d(TAG, "onCreate::: START!!!!!");
        Bundle bundle = getArguments();
        // Without arguments the field defaults stay: All row shown, team mode off, checkboxes off,
        // and a null code that the next step turns into "".
        if (bundle != null) {
            categoryCode = bundle.getString("sports_category");
            initialCategoryCode = bundle.getString("sports_category");

            showAll = bundle.getBoolean("is_all", true);
            teamMode = bundle.getBoolean("is_team", false);
            showCheckbox = bundle.getBoolean("is_checkbox", false);
        }

        if (TextUtils.isEmpty(categoryCode)) {
            categoryCode = "";
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SBDebugLog.d(TAG, "onCreateView:::");

        View view;
        // On tablet the title and fading edge appear only when the parent is a DialogFragment;
        // otherwise the title is hidden.
        if (BuildConst.IS_TABLET) {

            setVisibleCollapsingHeader(true);
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.tablet_detail_list_dialog_layout, container, false);
            recyclerView = (RecyclerView) layout.findViewById(R.id.list);
            CustomTextView title = (CustomTextView) layout.findViewById(R.id.title);
            if (getParentFragment() instanceof DialogFragment) {
                int topPadding = RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._62px);
                recyclerView.setFadingEdgeLength(topPadding);
                recyclerView.setVerticalFadingEdgeEnabled(true);

                title.setVisibility(View.VISIBLE);
                title.setText(R.string.custom_popup_sports_title);
            } else {
                recyclerView.setVerticalFadingEdgeEnabled(false);
                title.setVisibility(View.GONE);
            }
            view = layout;
        } else {
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.schedule_category, container, false);
            recyclerView = (RecyclerView) layout.findViewById(R.id.schedule_category_list);
            view = layout;
        }

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(manager);
        // With no item animator, the notifyDataSetChanged calls used for check changes redraw rows
        // without change animations.
        recyclerView.setItemAnimator(null);

        return view;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);
        SBDebugLog.d(TAG, "onBaseViewCreated:::");

        // A fresh list and adapter are made each time the view is created, so rows from an earlier
        // view are not carried over before loadCategories refills the list.
        infoList = new ArrayList<>();
        adapter = new SportsCategoryListAdapter(mActivity, infoList, showCheckbox);
        adapter.setEnable(enabled);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        // Only the phone layout gets the toolbar and the back-key hook, and the hook only when the
        // host activity is a SubActivity.
        if (!BuildConst.IS_TABLET) {
            setupToolbar();
            if (mActivity != null) {
                if (mActivity instanceof SubActivity) {
                    ((SubActivity) mActivity).setOnKeyBackPressedListener(new SportsCategoryBackListener(this));
                }
            }
        }

        // This fills the list. It must run after the adapter exists, because the team branch
        // appends to infoList and notifies the adapter.
        loadCategories();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        SBDebugLog.d(TAG, "onAttach::: setForcePassDelayTime");
    }

    @Override
    public void onStart() {
        super.onStart();
        SBDebugLog.d(TAG, "onStart::: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        SBDebugLog.d(TAG, "onResume::: ");
    }

    private void setupToolbar() {
        Toolbar toolbar = getToolbar();
        // As a popup, the right icon closes through SportsCategoryDoneClickListener, and the left
        // icon and its click handler are both cleared.
        toolbar.setType(Toolbar.Type.POPUP);
        toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.white));
        toolbar.setTitle(getString(R.string.menu_sports).toUpperCase());
        toolbar.getTitle().setTextColor(RioBaseApplication.getContext().getResources().getColor(R.color.action_bar));
        toolbar.setRightIcon(R.drawable.rio_btn_close_blue_slector);
        toolbar.setRightOnClickListener(new SportsCategoryDoneClickListener(this));
        toolbar.setLeftOnClickListener(null);
        toolbar.setLeftIcon(0);
        toolbar.getDivider().setVisibility(View.VISIBLE);
    }

    private void loadCategories() {
        // Non-team mode sends a select-all discipline request and leaves filling the rows to
        // SportsCategoryDbListener.
        if (!teamMode) {
            DBRequestData databaseRequestData = new DBRequestData();
            databaseRequestData.cmdId = CmdConst.DISCIPLINE_DATA.SELECT_ALL.ordinal();
            DisciplineCmd disciplineCmd = new DisciplineCmd();
            disciplineCmd.requestCmd(databaseRequestData, new SportsCategoryDbListener(this));
        } else {
            ArrayList<SportsCategoryFragment.ScheduleCategoryDisciplineInfo> teamList = new ArrayList<>();
            ArrayList<SportsCategoryFragment.ScheduleCategoryDisciplineInfo> favouriteTeamList = new ArrayList<>();

            // A null or empty discipline list adds no rows and skips the adapter notify.
            ArrayList<String> disciplineList = TeamUtil.getTeamDisciplineAll();

            if(disciplineList != null) {
                if (disciplineList.size() > 0) {
                    for (int i = 0; i < disciplineList.size(); i++) {
                        String disciplineCode = disciplineList.get(i);
                        String competitionCode = PreferenceHelper.getInstance().getCurCompCode();

                        // A favourite discipline gets two rows, a Favourite-type row for the top
                        // section and a Default row for the main list, and both are checked when
                        // it matches the selection.
                        if (SportsUtil.isFavouriteSports(disciplineCode)) {
                            SportsCategoryFragment.ScheduleCategoryDisciplineInfo item = new SportsCategoryFragment.ScheduleCategoryDisciplineInfo(disciplineCode, competitionCode, SportsCategoryFragment.ScheduleCategoryItemType.Favourite.ordinal());
                            SportsCategoryFragment.ScheduleCategoryDisciplineInfo teamItem = new SportsCategoryFragment.ScheduleCategoryDisciplineInfo(disciplineCode, competitionCode, SportsCategoryFragment.ScheduleCategoryItemType.Default.ordinal());

                            if (categoryCode.equals(disciplineCode)) {
                                item.setIsChecked(true);
                                teamItem.setIsChecked(true);
                            }

                            favouriteTeamList.add(item);
                            teamList.add(teamItem);
                        } else {
                            SportsCategoryFragment.ScheduleCategoryDisciplineInfo item = new SportsCategoryFragment.ScheduleCategoryDisciplineInfo(disciplineCode, competitionCode, SportsCategoryFragment.ScheduleCategoryItemType.Default.ordinal());

                            if (categoryCode.equals(disciplineCode)) {
                                item.setIsChecked(true);
                            }
                            teamList.add(item);
                        }
                    }

                    // Every favourite row after the first is underlined and only the last gets
                    // bottom padding (_30px on tablet, _87px on phone). Example: with three
                    // favourites, rows 1 and 2 are underlined and row 2 is padded.
                    for (int i = 0; i < favouriteTeamList.size(); i++) {
                        if (i != 0) {
                            favouriteTeamList.get(i).setIsUnderLine(true);
                        }

                        if (i == favouriteTeamList.size() - 1) {
                            if(BuildConst.IS_TABLET) {
                                favouriteTeamList.get(i).setLastPaddingBottom(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._30px));
                            } else {
                                favouriteTeamList.get(i).setLastPaddingBottom(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._87px));
                            }
                        }
                        favouriteTeamList.get(i).setBackgroundType(EXTRA_BACKGROUND_TYPE_FAVOURITE);
                        infoList.add(favouriteTeamList.get(i));
                    }

                    // The All row sits between the favourites and the team rows. Its code is the
                    // localized common_all text, or "" when there is no activity.
                    if (showAll) {
                        String disciplineCode = "";
                        if (mActivity != null) {
                            disciplineCode = mActivity.getResources().getString(SportsCategoryFragment.ALL_ITEM_RESOURCE_ID);
                        }

                        String competitionCode = disciplineCode;
                        SportsCategoryFragment.ScheduleCategoryDisciplineInfo allItem = new SportsCategoryFragment.ScheduleCategoryDisciplineInfo(disciplineCode, competitionCode, SportsCategoryFragment.ScheduleCategoryItemType.Default.ordinal());
                        infoList.add(allItem);

                        // Only a checked All row gets the white background; otherwise its
                        // background type stays at the default 0.
                        if (categoryCode.equals("")) {
                            allItem.setIsChecked(true);
                            allItem.setBackgroundType(EXTRA_BACKGROUND_TYPE_WHITE);
                        }
                    }

                    // Alternation follows the index within teamList, not infoList, so the first
                    // team row is always white whatever comes before it: 0 white, 1 dark, 2 white.
                    for (int i = 0; i < teamList.size(); i++) {
                        if ((i % 2) != 0) {
                            teamList.get(i).setBackgroundType(EXTRA_BACKGROUND_TYPE_DARK);
                        } else {
                            teamList.get(i).setBackgroundType(EXTRA_BACKGROUND_TYPE_WHITE);
                        }
                        infoList.add(teamList.get(i));
                    }

                    // The adapter exists here because onBaseViewCreated creates it before calling
                    // this method; the guard only covers other call paths.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * A row matches when its code equals the selection. The All row also matches a "" selection
     * when showAll is on and an activity is present. Example: selection "" and a row whose code
     * equals the common_all text returns true.
     */
    private boolean isCurrentCategory(SportsCategoryFragment.ScheduleCategoryDisciplineInfo info) {
        if (categoryCode.equals(info.getDisciplineCode())) {
            return true;
        }
        return showAll && categoryCode.equals("") && mActivity != null
                && mActivity.getResources().getString(ALL_ITEM_RESOURCE_ID).equals(info.getDisciplineCode());
    }

    /**
     * Stored only; the helper classes read it back through getCategoryListener.
     */
    public void setCategoryClickListener(ICategoryListener listener) {
        this.categoryListener = listener;
    }

    /**
     * Null is read as "". Only rows whose code equals the new code (or, for "", the All row) are checked, and all others are
     * cleared. Before the view exists only the code is stored, and the list built later uses it.
     */
    public void setDisciplineCode(String code) {
        if (code == null) {
            code = "";
        }

        this.categoryCode = code;
        if (infoList != null) {
            for (SportsCategoryFragment.ScheduleCategoryDisciplineInfo info : infoList) {
                if (isCurrentCategory(info)) {
                    info.setIsChecked(true);
                } else {
                    info.setIsChecked(false);
                }
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * When the adapter does not exist yet, the stored flag is applied at its creation in
     * onBaseViewCreated.
     */
    public void setEnable(boolean isEnable) {
        this.enabled = isEnable;

        if (adapter != null) {
            adapter.setEnable(enabled);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClickCategory(SportsCategoryFragment.ScheduleCategoryDisciplineInfo info) {
        // Selection goes ahead for a row that is not the current one, or for any row in checkbox
        // mode. Tapping the current row without checkboxes falls to the close branch instead.
        if (info != null && (!isCurrentCategory(info) || showCheckbox)) {

            // The delay is the sum of all frame durations of the checkbox_on animation, so the
            // selection runnable runs once the check animation has played. Example: three frames
            // of 50 ms give a 150 ms delay.
            AnimationDrawable anim = (AnimationDrawable) RioBaseApplication.getContext().getResources().getDrawable(R.drawable.checkbox_on);
            int duration = 0;
            for (int i = 0; i < anim.getNumberOfFrames(); i++) {
                duration += anim.getDuration(i);
            }

            // Without a view the click is dropped and nothing is selected.
            if(getView() != null) {
                getView().postDelayed(new SportsCategorySelectRunnable(this, info), duration);
            }
        } else {
            // The close branch ends the screen without picking anything: on tablet it dismisses a
            // DialogFragment parent, and on phone it finishes the activity with RESULT_CANCELED.
            if (BuildConst.IS_TABLET) {
                if (getParentFragment() != null) {
                    if (getParentFragment() instanceof DialogFragment) {
                        ((DialogFragment) getParentFragment()).dismissAllowingStateLoss();
                    }
                }
            } else {
                if (mActivity != null) {
                    mActivity.setResult(Activity.RESULT_CANCELED);
                    mActivity.finish();
                }
            }
        }
    }

/**
 * State of one list row as the adapter shows it. itemViewType holds a ScheduleCategoryItemType
 * ordinal and backgroundType holds a drawable resource ID, which stays 0 until set.
 */
public static class ScheduleCategoryDisciplineInfo {
    private int itemViewType;
    boolean checked;
        private String disciplineCode;
        private String competitionCode;
        private int backgroundType;
        private boolean underLine = false;
        /**
         * Only the last favourite row built in team mode gets a nonzero value here.
         */
        private int lastPaddingBottom = 0;

    public ScheduleCategoryDisciplineInfo(String disCode, String compCode, int viewType) {
            disciplineCode = disCode;
            competitionCode = compCode;
            itemViewType = viewType;
        }

    public String getDisciplineCode() {
            return disciplineCode;
        }

    public void setDisciplineCode(String code) {
            this.disciplineCode = code;
        }

    public String getCompetitionCode() {
            return competitionCode;
        }

    public void setCompetitionCode(String code) {
            this.competitionCode = code;
        }

    public int getItemViewType() {
            return itemViewType;
        }

    public void setItemViewType(int type) {
            this.itemViewType = type;
        }

    public boolean isChecked() {
            return checked;
        }

    public void setIsChecked(boolean checked) {
            this.checked = checked;
        }

    public int getBackgroundType() {
            return backgroundType;
        }

    public void setBackgroundType(int backgroundType) {
            this.backgroundType = backgroundType;
        }

    public boolean isUnderLine() {
            return underLine;
        }

    public void setIsUnderLine(boolean underLine) {
            this.underLine = underLine;
        }

    public int getLastPaddingBottom() {
            return lastPaddingBottom;
        }

    public void setLastPaddingBottom(int bottom) {
            this.lastPaddingBottom = bottom;
        }
    }

/**
 * Rows store these values by ordinal in itemViewType, so reordering them changes the numbers that
 * rows hold.
 */
public enum ScheduleCategoryItemType {
    Favourite, FavouriteDefault, Default,
}

    // Accessors used by the helpers in package unnamed
    public static SportsCategoryListAdapter getAdapter(SportsCategoryFragment owner) {
        return owner.adapter;
    }
    public static String getCategoryCode(SportsCategoryFragment owner) {
        return owner.categoryCode;
    }
    /**
     * Writes the field directly, so unlike setDisciplineCode it neither turns null into "" nor
     * updates the rows' checked state.
     */
    public static void setCategoryCode(SportsCategoryFragment owner, String value) {
        owner.categoryCode = value;
    }
    public static ICategoryListener getCategoryListener(SportsCategoryFragment owner) {
        return owner.categoryListener;
    }
    /**
     * Returns the same raw list instance the adapter shows, and null before onBaseViewCreated has
     * run.
     */
    public static ArrayList getInfoList(SportsCategoryFragment owner) {
        return owner.infoList;
    }
    public static String getInitialCategoryCode(SportsCategoryFragment owner) {
        return owner.initialCategoryCode;
    }
    public static Intent getResultIntent(SportsCategoryFragment owner) {
        return owner.resultIntent;
    }
    public static boolean isShowAll(SportsCategoryFragment owner) {
        return owner.showAll;
    }
}

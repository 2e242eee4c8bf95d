/*
 * Shows a list of sports disciplines in a RecyclerView and reports the row the user taps. On
 * tablets the list sits in a dialog-style layout, and on phones it fills the screen with its own
 * toolbar. Arguments read in onCreate set the starting selection and decide three things: whether
 * an "All" row appears, whether only team disciplines are listed, and whether checkboxes are
 * drawn. onBaseViewCreated builds the adapter over the shared disciplineInfos list and then calls
 * loadDisciplines to fill it. Taps come back through onClickCategory, which either posts a delayed
 * runnable or closes the hosting dialog or activity.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.schedule;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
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
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.integration.utils.TeamUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.ScheduleCategoryListAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.listeners.ICategoryListener;
import com.lanleno.simba.android.framework.module.database.command.DisciplineCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.ArrayList;

import unnamed.BackKeyListener;
import unnamed.CloseClickListener;
import unnamed.DisciplineResponseCallback;
import unnamed.DelayedCategoryClickRunnable;

public class ScheduleCategoryFragment extends BaseFragment implements ICategoryListener {

    public static final String EXTRA_SPORTS_CATEGORY = "EXTRA_SPORTS_CATEGORY";
    /**
     * Used as both the discipline code and the competition code of the synthetic All row.
     */
    public static final String ALL_ITEM_STR = "All";

    /**
     * These drawable resource ids are stored in each row's backgroundType. White goes on even
     * non-favourite rows and on a selected All row, dark on odd non-favourite rows, and the third
     * on favourite rows.
     */
    public static int EXTRA_BACKGROUND_TYPE_WHITE = R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4;
    public static int EXTRA_BACKGROUND_TYPE_DARK = R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4;
    public static int EXTRA_BACKGROUND_TYPE_FAVOURITE =
            R.drawable.bg_color_nor_fffeeb_sel_pre_fcfad9_dim_80fcfad9;

    private RecyclerView recyclerView;
    /**
     * The adapter is built over this exact list instance, so loadDisciplines and setDisciplineCode
     * change it in place and then notify the adapter.
     */
    private ArrayList<ScheduleCategoryDisciplineInfo> disciplineInfos;
    private ScheduleCategoryListAdapter adapter;

    /**
     * An empty string means no specific discipline is chosen; in the team list this is what checks
     * the All row.
     */
    private String selectedDisciplineCode;
    private String initialCategory;
    private ICategoryListener categoryListener;

    private Intent resultIntent = new Intent();

    private boolean showAll = true;
    private boolean isTeam = false;
    private boolean showCheckbox = false;

    /**
     * Kept here so that a setEnable call made before the adapter exists still takes effect when
     * onBaseViewCreated creates it.
     */
    private boolean enabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SBDebugLog.d(TAG, "onCreate::: START!!!!!");
        Bundle args = getArguments();
        if (args != null) {
            // selectedDisciplineCode and initialCategory both start from the same
            // "sports_category" argument.
            this.selectedDisciplineCode =
                    args.getString("sports_category");
            this.initialCategory =
                    args.getString("sports_category");
            // Without arguments the defaults apply: the All row is shown, the list is not
            // team-only, and there are no checkboxes.
            this.showAll = args.getBoolean("is_all", true);
            this.isTeam = args.getBoolean("is_team", false);
            this.showCheckbox = args.getBoolean("is_checkbox", false);
        }

        // Both null and empty become "", so later equals calls on this field never see null.
        if (TextUtils.isEmpty(selectedDisciplineCode)) {
            selectedDisciplineCode = "";
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arg2) {
        SBDebugLog.d(TAG, "onCreateView:::");
        LinearLayout view;
        // On tablets the fading edge and the title are turned on only when the parent fragment is
        // a DialogFragment.
        if (BuildConst.IS_TABLET) {
            setVisibleCollapsingHeader(true);
            view = (LinearLayout) inflater.inflate(R.layout.tablet_detail_list_dialog_layout,
                    container, false);
            recyclerView = (RecyclerView) view.findViewById(R.id.list);
            CustomTextView title = (CustomTextView) view.findViewById(R.id.title);

            if (getParentFragment() instanceof DialogFragment) {
                recyclerView.setFadingEdgeLength(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._62px));
                recyclerView.setVerticalFadingEdgeEnabled(true);
                title.setVisibility(View.VISIBLE);
                title.setText(R.string.custom_popup_sports_title);

            } else {
                recyclerView.setVerticalFadingEdgeEnabled(false);
                title.setVisibility(View.GONE);
            }

        } else {
            view = (LinearLayout) inflater.inflate(R.layout.schedule_category, container, false);
            this.recyclerView = (RecyclerView) view.findViewById(R.id.schedule_category_list);
        }

        // The layout manager is set in both branches; the adapter is attached later, in
        // onBaseViewCreated.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        return view;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);
        SBDebugLog.d(TAG, "onBaseViewCreated:::");
        this.disciplineInfos = new ArrayList<ScheduleCategoryDisciplineInfo>();
        // The adapter is given the checkbox flag from the arguments, plus this fragment as its
        // click listener, which routes taps to onClickCategory.
        this.adapter = new ScheduleCategoryListAdapter(mActivity, this.disciplineInfos, showCheckbox);
        this.adapter.setEnable(this.enabled);
        this.adapter.setListener(this);
        recyclerView.setAdapter(this.adapter);
        // Only phone builds set up the toolbar and hand a BackKeyListener to a SubActivity host.
        if (!BuildConst.IS_TABLET) {
            setupToolbar();
            if (mActivity != null && mActivity instanceof SubActivity) {
                ((SubActivity) mActivity).setOnKeyBackPressedListener(new BackKeyListener(this));
            }
        }
        // This runs after the adapter is attached, so the team branch's notifyDataSetChanged
        // reaches the adapter that is already showing the list.
        loadDisciplines();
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

    /**
     * Sets up a popup-type toolbar: white background, the uppercased sports title, and a close
     * icon on the right wired to CloseClickListener. The left click listener and icon are cleared.
     */
    private void setupToolbar() {
        Toolbar toolbar = getToolbar();
        toolbar.setType(Toolbar.Type.POPUP);
        toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.white));
        toolbar.setTitle(getString(R.string.menu_sports).toUpperCase());
        toolbar.getTitle().setTextColor(RioBaseApplication.getContext().getResources().getColor(R.color.action_bar));
        toolbar.setRightIcon(R.drawable.rio_btn_close_blue_slector);
        toolbar.setRightOnClickListener(new CloseClickListener(this));
        toolbar.setLeftOnClickListener(null);
        toolbar.setLeftIcon(0);
        toolbar.getDivider().setVisibility(View.VISIBLE);
    }

    /**
     * Team mode builds the rows here in order: favourites, then the optional All row, then
     * non-favourites. Any other mode sends a database request instead.
     */
    private void loadDisciplines() {
        if (this.isTeam) {
            ArrayList<ScheduleCategoryDisciplineInfo> infoNoFavorite = new ArrayList<ScheduleCategoryDisciplineInfo>();
            ArrayList<ScheduleCategoryDisciplineInfo> infoFavorite = new ArrayList<ScheduleCategoryDisciplineInfo>();
            ArrayList<String> liveSchedelues = TeamUtil.getTeamDisciplineAll();
            // With no team disciplines the method returns before touching disciplineInfos, so the
            // list stays empty.
            if (null == liveSchedelues || liveSchedelues.size() <= 0) {
                return;
            }
            ScheduleCategoryDisciplineInfo temp;
            for (int i = 0; i < liveSchedelues.size(); i++) {
                String disciplineCode = liveSchedelues.get(i);
                // The competition code is read from preferences on each pass, and every row gets
                // the current value.
                String competitionCode = PreferenceHelper.getInstance().getCurCompCode();

                // Rows are split by favourite status. A row is checked when its code exactly
                // equals selectedDisciplineCode.
                if (SportsUtil.isFavouriteSports(disciplineCode)) {
                    temp = new ScheduleCategoryDisciplineInfo(disciplineCode, competitionCode,
                            ScheduleCategoryItemType.Favourite.ordinal());
                    infoFavorite.add(temp);
                    if (selectedDisciplineCode.equals(disciplineCode)) {
                        infoFavorite.get(infoFavorite.size() - 1).setIsChecked(true);
                    }
                } else {
                    temp = new ScheduleCategoryDisciplineInfo(disciplineCode, competitionCode,
                            ScheduleCategoryItemType.Default.ordinal());
                    infoNoFavorite.add(temp);
                    if (selectedDisciplineCode.equals(disciplineCode)) {
                        infoNoFavorite.get(infoNoFavorite.size() - 1).setIsChecked(true);
                    }
                }

            }

            // Every favourite except the first is underlined, and only the last gets bottom
            // padding from the 30px dimension on tablets or the 87px dimension on phones. For
            // example, with three favourites, indices 1 and 2 are underlined and index 2 is
            // padded.
            int i = 0;
            for (i = 0; i < infoFavorite.size(); i++) {
                if (i != 0) {
                    infoFavorite.get(i).setIsUnderLine(true);
                }
                if (i == infoFavorite.size() - 1) {
                    if (BuildConst.IS_TABLET) {
                        infoFavorite.get(i).setLastPaddingBottom(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._30px));
                    } else {
                        infoFavorite.get(i).setLastPaddingBottom(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._87px));
                    }

                }
                infoFavorite.get(i).setBackgroundType(EXTRA_BACKGROUND_TYPE_FAVOURITE);
                disciplineInfos.add(infoFavorite.get(i));
            }

            // The All row goes after the favourites. It gets a checkmark and a background only
            // when the selection is ""; otherwise backgroundType keeps its initial value of 0.
            if (showAll) {
                ScheduleCategoryDisciplineInfo temp2 = new ScheduleCategoryDisciplineInfo(
                        ALL_ITEM_STR, ALL_ITEM_STR,
                        ScheduleCategoryItemType.Default.ordinal());
                this.disciplineInfos.add(temp2);
                if (selectedDisciplineCode.equals("")) {
                    temp2.setIsChecked(true);
                    temp2.setBackgroundType(EXTRA_BACKGROUND_TYPE_WHITE);
                }
            }

            // Colours alternate by index within the non-favourite list alone, whatever the number
            // of favourite or All rows before it. Index 0 is white, 1 is dark, 2 is white, and so
            // on.
            for (i = 0; i < infoNoFavorite.size(); i++) {
                if (i % 2 == 0) {
                    infoNoFavorite.get(i).setBackgroundType(EXTRA_BACKGROUND_TYPE_WHITE);
                } else {
                    infoNoFavorite.get(i).setBackgroundType(EXTRA_BACKGROUND_TYPE_DARK);
                }
                disciplineInfos.add(infoNoFavorite.get(i));
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            return;
        }
        // Outside team mode this method adds nothing to disciplineInfos. It sends a SELECT_ALL
        // discipline request whose callback is given this fragment.
        DBRequestData requestData = new DBRequestData();
        requestData.cmdId = CmdConst.DISCIPLINE_DATA.SELECT_ALL.ordinal();
        DisciplineCmd cmd = new DisciplineCmd();
        cmd.requestCmd(requestData, new DisciplineResponseCallback(this));

    }

    public void setCategoryClickListener(ICategoryListener categoryListener) {
        this.categoryListener = categoryListener;
    }

    /**
     * Null becomes "". Then the checked flag of every row is recomputed by an exact code match,
     * and the adapter is refreshed if there is one.
     */
    public void setDisciplineCode(String disciplineCode) {
        this.selectedDisciplineCode = disciplineCode == null ? "" : disciplineCode;

        if (disciplineInfos != null) {
            for (ScheduleCategoryDisciplineInfo info : disciplineInfos) {
                if (this.selectedDisciplineCode.equals(info.getDisciplineCode())) {
                    info.checked = true;
                } else {
                    info.checked = false;
                }
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The flag is stored even when there is no adapter yet; onBaseViewCreated applies it later.
     */
    public void setEnable(boolean isEnabled) {
        this.enabled = isEnabled;
        if (adapter != null) {
            adapter.setEnable(enabled);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClickCategory(ScheduleCategoryDisciplineInfo info) {
        // The click goes ahead when the tapped discipline differs from the current selection, or
        // whenever checkboxes are shown. Tapping the already-selected row without checkboxes just
        // closes the screen.
        if (info != null && (!selectedDisciplineCode.equals(info.getDisciplineCode()) || showCheckbox)) {
            // The delay is the sum of the frame durations of the checkbox_on animation. For
            // example, frames of 50, 50 and 100 ms give a 200 ms delay before
            // DelayedCategoryClickRunnable runs.
            Drawable unCheckdrawable = RioBaseApplication.getContext().getResources().
                    getDrawable(R.drawable.checkbox_on);
            int duration = 0;
            for (int i = 0; i < ((AnimationDrawable) unCheckdrawable).getNumberOfFrames(); i++) {
                duration += ((AnimationDrawable) unCheckdrawable).getDuration(i);
            }
            // Without a view nothing can be posted, so the host is closed instead: tablets dismiss
            // the parent DialogFragment, and phones finish the activity with RESULT_CANCELED.
            if (getView() != null) {
                getView().postDelayed(new DelayedCategoryClickRunnable(this, info), duration);
            } else {
                if (BuildConst.IS_TABLET) {
                    if (getParentFragment() != null && getParentFragment() instanceof DialogFragment) {
                        ((DialogFragment) getParentFragment()).dismissAllowingStateLoss();
                    }
                } else {
                    if (mActivity != null) {
                        mActivity.setResult(Activity.RESULT_CANCELED);
                        mActivity.finish();
                    }
                }
            }
        } else {
            // Same closing path as above: a dismissed dialog on tablets, and on phones a finished
            // activity with RESULT_CANCELED.
            if (BuildConst.IS_TABLET) {
                if (getParentFragment() != null && getParentFragment() instanceof DialogFragment) {
                    ((DialogFragment) getParentFragment()).dismissAllowingStateLoss();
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
     * A mutable model for each row that the adapter reads. It holds the codes, the view type
     * ordinal, and display state such as checked, background resource, underline and bottom
     * padding.
     */
    public static class ScheduleCategoryDisciplineInfo {

        private String disciplineCode;
        private String competitionCode;
        /**
         * Holds the ordinal of a ScheduleCategoryItemType constant.
         */
        private int itemViewType;
        /**
         * Package-private so setDisciplineCode can write it directly; setIsChecked writes the same
         * field.
         */
        boolean checked;
        /**
         * A drawable resource id taken from one of the EXTRA_BACKGROUND_TYPE fields, or 0 if none
         * was assigned.
         */
        private int backgroundType;
        private boolean underLine = false;
        /**
         * A pixel value that loadDisciplines sets only on the last favourite row; all other rows
         * keep 0.
         */
        private int lastPaddingBottom = 0;

        public ScheduleCategoryDisciplineInfo(String dCode, String cCode,
                                              int itemType) {
            this.disciplineCode = dCode;
            this.competitionCode = cCode;
            this.itemViewType = itemType;
        }

        public String getDisciplineCode() {
            return disciplineCode;
        }

        public void setDisciplineCode(String disciplineCode) {
            this.disciplineCode = disciplineCode;
        }

        public String getCompetitionCode() {
            return competitionCode;
        }

        public void setCompetitionCode(String competitionCode) {
            this.competitionCode = competitionCode;
        }

        public int getItemViewType() {
            return itemViewType;
        }

        public void setItemViewType(int itemViewType) {
            this.itemViewType = itemViewType;
        }

        public boolean isChecked() {
            return this.checked;
        }

        public void setIsChecked(boolean check) {
            this.checked = check;
        }

        public int getBackgroundType() {
            return backgroundType;
        }

        public void setBackgroundType(int type) {
            backgroundType = type;
        }

        public boolean isUnderLine() {
            return this.underLine;
        }

        public void setIsUnderLine(boolean isUnderLine) {
            underLine = isUnderLine;
        }

        public int getLastPaddingBottom() {
            return lastPaddingBottom;
        }

        public void setLastPaddingBottom(int height) {
            lastPaddingBottom = height;
        }
    }

    /**
     * represents the items categories
     */
    public enum ScheduleCategoryItemType {
        /**
         * The ordinals 0 and 1 are what is stored as itemViewType, so reordering these constants
         * changes the stored values.
         */
        Favourite,
        Default
    }
}

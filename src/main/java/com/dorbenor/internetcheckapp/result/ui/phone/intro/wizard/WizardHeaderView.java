/*
 * A header view for a selection wizard: it inflates a title, a subtitle, an item row and a logo
 * area, and lays them out according to a header type chosen by the caller. Callers set the header
 * type, then add country, sports or athlete chips to the item container or remove them by their
 * code. Each chip view is built from a database lookup and tagged with its code so it can be found
 * again. Adding a chip runs the layout pass in its item mode; removing the last chip runs the base
 * mode, so the header switches between a title layout and a chip layout.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.customview.ProfileImageView;
import com.dorbenor.internetcheckapp.integration.customview.autofitText.AutofitTextView;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.lanleno.simba.android.framework.module.database.command.AthleteCmd;
import com.lanleno.simba.android.framework.module.database.command.DisciplineCmd;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.command.TeamCmd;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.module.database.tb.TeamTable;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.util.ArrayList;

import unnamed.ChipRemoveListener;

/**
 * A LinearLayout that inflates one of several title layouts into itself, so the layout files
 * supply every child view the fields point at.
 */
public class WizardHeaderView extends LinearLayout {

    /**
     * Kept from initViews and used for resource lookups in setHeaderByType and createAthleteItem.
     */
    private Context context;
    private LinearLayout rootView;
    private AutofitTextView titleView;
    private CustomTextView subTitleView;
    private LinearLayout itemContainer;
    private LinearLayout olympicLogoView;

    /**
     * Values for itemType; setHeaderByType picks chip-specific padding by comparing against them.
     */
    private final int itemTypeCountry = 1;
    private final int itemTypeSports = 2;
    private final int itemTypeAthlete = 3;

    public static final int EXTRA_TYPE_CASE_1 = 1; //가로 가운데 정렬 레이아웃
    public static final int EXTRA_TYPE_CASE_2 = 2; //세로 가운데 정렬 레이아웃
    public static final int EXTRA_TYPE_CASE_3 = 3; //가로/세로 가운데 정렬 레이아웃
    public static final int EXTRA_TYPE_CASE_4 = 4; //인트로와 동일한 레이아웃

    /**
     * Stays 0 until setHeaderType is called, so earlier layout passes fall through to the default
     * branches and change nothing.
     */
    private int headerType;
    /**
     * Holds the kind of the most recently created chip, not of the chips still in the container; a
     * removal does not reset it.
     */
    private int itemType;

    // Accessors used by the wrapped click listener
    public static LinearLayout getItemContainer(WizardHeaderView view) {
        return view.itemContainer;
    }

    /**
     * Forwards to the private setHeaderByType so code outside this class can rerun a layout pass
     * in either mode.
     */
    public static void updateHeaderByType(WizardHeaderView view, boolean isExtraCheck) {
        view.setHeaderByType(isExtraCheck);
    }

    public WizardHeaderView(Context context) {
        this(context, null);
    }

    public WizardHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so every instance inflates its layout and resolves its
     * child views during construction.
     */
    public WizardHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initViews(Context context) {
        // With no context, the method returns early and every view field stays null; any later
        // call that uses them would then throw.
        if (context == null) {
            return;
        }

        this.context = context;

        // Tablet builds always use the tablet layout, whatever the torch-relay flag says; only
        // phone builds choose between the two phone layouts.
        if (BuildConst.IS_TABLET) {
            LayoutInflater.from(getContext()).inflate(R.layout.tablet_wizard_common_title_layout, this, true);
        } else {
            if (BuildConst.IS_TORCH_RELAY) {
                LayoutInflater.from(getContext()).inflate(R.layout.tc_wizard_common_title_layout, this, true);
            } else {
                LayoutInflater.from(getContext()).inflate(R.layout.wizard_common_title_layout, this, true);
            }

            // The lookup happens only on phone layouts, and the null check lets a phone layout
            // leave out this view.
            ImageView paralympicLogoView = (ImageView) findViewById(R.id.wizard_header_logo_paralympic);
            if (paralympicLogoView != null) {
                paralympicLogoView.setBackgroundResource(getParalympicIcon());
            }
        }

        // These IDs must exist in all three layouts, because every later method uses the fields
        // without a null check.
        rootView = (LinearLayout) findViewById(R.id.wizard_header_rootview);

        titleView = (AutofitTextView) findViewById(R.id.wizard_title);
        subTitleView = (CustomTextView) findViewById(R.id.wizard_sub_title);
        itemContainer = (LinearLayout) findViewById(R.id.wizard_item_container);
        olympicLogoView = (LinearLayout) findViewById(R.id.wizard_olympic_logo);
    }

    /**
     * Picks the logo drawable from the app language code: POR, FRA and ESP get their own image,
     * and a null or empty code or any other language falls back to the English image.
     */
    private int getParalympicIcon() {
        int logoImg = R.drawable.rio_logo_paralympic_eng;
        String appLangCode = null;

        if (RioBaseApplication.appLangCode != null) {
            appLangCode = RioBaseApplication.appLangCode.getCode();
        }

        if (!TextUtils.isEmpty(appLangCode)) {
            if (LangCode.POR.getCode().equals(appLangCode)) {
                logoImg = R.drawable.rio_logo_paralympic_por;
            } else if (LangCode.FRA.getCode().equals(appLangCode)) {
                logoImg = R.drawable.rio_logo_paralympic_fra;
            } else if (LangCode.ESP.getCode().equals(appLangCode)) {
                logoImg = R.drawable.rio_logo_paralympic_spa;
            }
        }

        return logoImg;
    }

    /**
     * The inflate call passes the container as parent but does not attach, so the container's
     * layout params apply and the caller adds the view itself.
     */
    private View createCountryItem(String countryCode) {

        itemType = itemTypeCountry;

        View rootView = null;

        if (BuildConst.IS_TABLET) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.tablet_wizard_header_country_item, itemContainer, false);
        }
        else {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.wizard_header_country_item, itemContainer, false);
        }

        FlagImageView flagView = (FlagImageView) rootView.findViewById(R.id.wizard_header_country_item_flag);

        NOCCmd nocCmd = new NOCCmd();
        // The flag uses the code stored on the lookup result rather than the argument; if the
        // lookup finds nothing, the flag keeps whatever its layout shows by default.
        NOCTable nocItem = nocCmd.getNOCData(countryCode);

        if (nocItem != null) {
            flagView.setFlagImage(nocItem.nocCode);
        }

        return rootView;
    }

    private View createSportsItem(String disciplineCode) {

        itemType = itemTypeSports;

        View rootView = null;

        if (BuildConst.IS_TABLET) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.tablet_wizard_header_sports_item, itemContainer, false);
        }
        else {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.wizard_header_sports_item, itemContainer, false);
        }

        ImageView sportsIconView = (ImageView) rootView.findViewById(R.id.wizard_header_sports_item_icon);

        DBRequestData reqData = new DBRequestData();
        reqData.disciplineCode = disciplineCode;
        DisciplineCmd disciplineCmd = new DisciplineCmd();
        // Only the first matching discipline is used; with a null or empty list the icon keeps its
        // layout default.
        ArrayList<DisciplineTable> disciplineList = disciplineCmd.selectCompetitionDiscipline(reqData);

        if (disciplineList != null && disciplineList.size() > 0) {
            DisciplineTable item = disciplineList.get(0);
            // The image is the "color" variant for the found discipline, wrapped in a selector
            // built with the requested code.
            sportsIconView.setBackgroundDrawable(SportsUtil.getDisciplineImgSelectorDrawable(
                    SportsUtil.getSportsImgResource(item.disciplineCode, "color"), disciplineCode));
        }

        return rootView;
    }

    /**
     * Team and individual chips inflate different layouts: team layouts carry a discipline image,
     * and individual layouts carry a profile image. Only the image view for the chosen branch is
     * set, and the second branch uses only that one.
     */
    private View createAthleteItem(String athleteCode, boolean thIsTeam) {

        View rootView = null;

        itemType = itemTypeAthlete;

        ProfileImageView imgProfile = null;
        ImageView imgSports = null;

        if (thIsTeam) {
            if (BuildConst.IS_TABLET) {
                rootView = LayoutInflater.from(getContext()).inflate(R.layout.tablet_wizard_header_athlete_team_item, itemContainer, false);
            }
            else {
                rootView = LayoutInflater.from(getContext()).inflate(R.layout.wizard_header_athlete_team_item, itemContainer, false);
            }
            imgSports = (ImageView) rootView.findViewById(R.id.wizard_header_athlete_item_discipline);
        } else {
            if (BuildConst.IS_TABLET) {
                rootView = LayoutInflater.from(getContext()).inflate(R.layout.tablet_wizard_header_athlete_item, itemContainer, false);
            }
            else {
                rootView = LayoutInflater.from(getContext()).inflate(R.layout.wizard_header_athlete_item, itemContainer, false);
            }
            imgProfile = (ProfileImageView) rootView.findViewById(R.id.wizard_header_athlete_item_image);
        }

        AutofitTextView athleteNameView = (AutofitTextView) rootView.findViewById(R.id.wizard_header_athlete_item_text);
        FlagImageView flagView = (FlagImageView) rootView.findViewById(R.id.wizard_header_athlete_item_flag);

        // The code is treated as a team code or an athlete code depending on the flag; nothing
        // here checks that it matches the table it is looked up in.
        if (thIsTeam) {
            TeamCmd teamCmd = new TeamCmd();
            TeamTable teamItem = teamCmd.getTeamData(athleteCode);

            if (teamItem != null) {
                NOCCmd nocCmd = new NOCCmd();
                NOCTable nocItem = nocCmd.getNOCData(teamItem.noc_code);

                if (nocItem != null) {
                    // When the team's NOC is found, the team name on the loaded row is replaced in
                    // memory with that NOC's short name in the current language.
                    teamItem.team_name = nocItem.getNocShortCurrentLanguageName();
                }

                imgSports.setBackgroundResource(SportsUtil.getSportsImgResource(teamItem.discipline_code, "blue"));
                // The label is built as name, then a space only if a name exists, then the gender
                // code formatted through the parenthesis string resource. A blank name with gender
                // code W gives just the formatted W, with no leading space.
                String nameText = TextUtils.isEmpty(teamItem.team_name) ? "" : teamItem.team_name;
                if (!TextUtils.isEmpty(nameText)) {
                    nameText += " ";
                }

                if (!TextUtils.isEmpty(teamItem.gender_code)) {
                    nameText += context.getResources().getString(R.string.parenthesis, teamItem.gender_code);
                }

                athleteNameView.setText(nameText);
                athleteNameView.setSelected(true);
                athleteNameView.setFocusable(true);
                flagView.setFlagImage(teamItem.noc_code);
            }
        } else {
            AthleteCmd athleteCmd = new AthleteCmd();
            AthleteTable athleteItem = athleteCmd.getAthleteData(athleteCode);

            // If the athlete row is missing, the chip is still returned and added, but with empty
            // text, no profile image and no flag.
            if (athleteItem != null) {
                imgProfile.setProFileImage(ServerApiConst.makeAthleteImageUrl(athleteItem.athlete_url));
                athleteNameView.setText(athleteItem.tv_initial_name);
                athleteNameView.setSelected(true);
                athleteNameView.setFocusable(true);
                flagView.setFlagImage(athleteItem.noc_code);
            }
        }

        return rootView;
    }

    /**
     * Finds the first child whose string tag equals the code and removes it; with duplicates only
     * the first goes. A missing tag removes nothing.
     */
    private void removeItemByTag(String strTag) {
        View removeItemView = null;

        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            removeItemView = itemContainer.getChildAt(i);
            String tag = (String) removeItemView.getTag(R.id.id_string_tag);

            if (tag != null && tag.equals(strTag)) {
                break;
            } else {
                // Clearing the variable on every miss means that, after the loop, a non-null value
                // can only be a match.
                removeItemView = null;
            }
        }

        if (removeItemView != null) {
            itemContainer.removeView(removeItemView);

            // When the last chip goes, the base layout pass runs, which restores the layout used
            // before any chip was added.
            if (itemContainer.getChildCount() <= 0) {
                setHeaderByType(false);
            }
        }
    }

    /**
     * Every chip's click listener is wrapped so that the wrapper, and not the raw listener, is
     * what the chip calls.
     */
    private OnClickListener wrapClickListener(final OnClickListener clickListener) {
        return new ChipRemoveListener(this, clickListener);
    }

    public void setSubTitleText(String subTitle) {
        // A null subtitle leaves the current text unchanged instead of clearing it.
        if (subTitleView != null && subTitle != null) {
            subTitleView.setText(subTitle);
        }
    }

    /**
     * Makes the part of the title that matches key bold. An exact match bolds the whole title
     * through the typeface; otherwise the lower-cased key is searched in str. For str "Select a
     * sport" and key "Sport", indexOf("sport") is 9, so characters 9 to 14 are bolded. If no match
     * is found, the title is shown plain.
     */
    public void setTitleText(String str, String key) {
        if (titleView != null && str != null && key != null) {

            if (str.equals(key)) {
                // The bold typeface is derived from the current one and stays on the view after
                // later calls.
                titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
                titleView.setText(str);
            }
            else {
                int start = str.indexOf(key.toLowerCase());
                if (start >= 0) {
                    SpannableString spanString = new SpannableString(str);
                    spanString.setSpan(new StyleSpan(Typeface.BOLD), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    titleView.setText(spanString);
                } else {
                    titleView.setText(str);
                }
            }
        }
    }

    /**
     * Stores the type and runs the base (chip-less) layout pass at once; chips added later switch
     * to the item pass.
     */
    public void setHeaderType(int headerType) {
        this.headerType = headerType;
        setHeaderByType(false);
    }

    /**
     * Applies one of two layout passes for the current headerType. The true pass is used after a
     * chip is added; the false pass is used on setHeaderType and after the last chip is removed.
     * Only EXTRA_TYPE_CASE_3 changes anything in the item pass.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setHeaderByType(boolean isExtraCheck) {

		    /* Select Result Wizard 공통 헤더 레이아웃 */
        if (isExtraCheck) {
            switch (headerType) {
                case EXTRA_TYPE_CASE_3: {

                    if (BuildConst.IS_TABLET) {
                        // On tablet the root view's parent must be a RelativeLayout, or this cast
                        // throws. Clearing CENTER_IN_PARENT and adding CENTER_HORIZONTAL undoes
                        // the full centering that the base pass sets.
                        RelativeLayout.LayoutParams headerRootViewParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
                        headerRootViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                        headerRootViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        rootView.setLayoutParams(headerRootViewParams);
                    }

                    // Zero is the value kept for any device, orientation or item type that the
                    // branches below do not assign.
                    int subTitleMarginTop = 0;
                    int rootViewPaddingTop = 0;

                    // Top spacing depends on the last created chip's kind and on device and
                    // orientation. For example, a country chip on a phone gets _117px root top
                    // padding and a _75px subtitle margin.
                    if (itemType == itemTypeCountry) {
                        if (BuildConst.IS_TABLET) {
                            if (SBDeviceInfo.isDisplayLandscape()) {
                                rootViewPaddingTop = context.getResources().getDimensionPixelSize(R.dimen._42px);
                                subTitleMarginTop = context.getResources().getDimensionPixelSize(R.dimen._26px);
                            }
                            else {
                                rootViewPaddingTop = context.getResources().getDimensionPixelSize(R.dimen._62px);
                                subTitleMarginTop = context.getResources().getDimensionPixelSize(R.dimen._30px);
                            }
                        }
                        else {
                            rootViewPaddingTop = context.getResources().getDimensionPixelSize(R.dimen._117px);
                            subTitleMarginTop = context.getResources().getDimensionPixelSize(R.dimen._75px);
                        }
                    } else if (itemType == itemTypeSports) {
                        if (BuildConst.IS_TABLET) {
                            if (SBDeviceInfo.isDisplayLandscape()) {
                                // Tablet landscape sets only the padding for sports chips, so the
                                // subtitle margin stays 0.
                                rootViewPaddingTop = context.getResources().getDimensionPixelSize(R.dimen._14px);
                            }
                            else {
                                rootViewPaddingTop = context.getResources().getDimensionPixelSize(R.dimen._36px);
                                subTitleMarginTop = context.getResources().getDimensionPixelSize(R.dimen._8px);
                            }
                        }
                        else {
                            rootViewPaddingTop = context.getResources().getDimensionPixelSize(R.dimen._75px);
                            subTitleMarginTop = context.getResources().getDimensionPixelSize(R.dimen._21px);
                        }
                    } else if (itemType == itemTypeAthlete) {
                        if (BuildConst.IS_TABLET) {
                            if (SBDeviceInfo.isDisplayLandscape()) {
                                rootViewPaddingTop = context.getResources().getDimensionPixelSize(R.dimen._22px);
                            }
                            else {
                                rootViewPaddingTop = context.getResources().getDimensionPixelSize(R.dimen._46px);
                                subTitleMarginTop = context.getResources().getDimensionPixelSize(R.dimen._6px);
                            }
                        }
                        else {
                            // Phone athlete chips set only the root padding; the subtitle margin
                            // stays 0.
                            rootViewPaddingTop = context.getResources().getDimensionPixelSize(R.dimen._72px);
                        }
                    }

                    int rootViewPaddingLeft = context.getResources().getDimensionPixelSize(R.dimen._78px);
                    int rootViewPaddingRight = context.getResources().getDimensionPixelSize(R.dimen._78px);

                    rootView.setPadding(rootViewPaddingLeft, rootViewPaddingTop, rootViewPaddingRight, 0);

                    // The subtitle's params are cast to LinearLayout params, so the subtitle must
                    // sit directly inside a LinearLayout in every layout.
                    LinearLayout.LayoutParams subTitleViewParams = (LayoutParams) subTitleView.getLayoutParams();
                    subTitleViewParams.setMargins(0, subTitleMarginTop, 0, 0);
                    subTitleView.setLayoutParams(subTitleViewParams);

                    // The title is hidden while chips are shown; the base pass for this type makes
                    // it visible again.
                    titleView.setVisibility(View.GONE);
                }
                break;
                case EXTRA_TYPE_CASE_1:
                    break;
                case EXTRA_TYPE_CASE_2:
                    break;
                case EXTRA_TYPE_CASE_4:
                    break;
                default:
                    break;
            }
        } else {
            // The same _78px value serves as left and right root padding in every branch below
            // that sets padding.
            int scaleWidth = context.getResources().getDimensionPixelSize(R.dimen._78px);

            switch (headerType) {
                case EXTRA_TYPE_CASE_1: {													// 가로 중앙 정렬
                }
                break;
                case EXTRA_TYPE_CASE_2: {													// 세로 중앙 정렬

                    // No branch of this method makes the subtitle visible again after this or
                    // EXTRA_TYPE_CASE_4 hides it.
                    subTitleView.setVisibility(View.GONE);

                    // Tablets keep the root padding from their layout; only phones get the _186px
                    // top padding.
                    if (!BuildConst.IS_TABLET) {
                        rootView.setPadding(scaleWidth
                                , context.getResources().getDimensionPixelSize(R.dimen._186px)
                                , scaleWidth
                                , 0);
                    }
                }
                break;
                case EXTRA_TYPE_CASE_3: {													// 가로/세로 중앙 정렬

                    int subTitleMarginTop;
                    int rootViewPaddingTop;
                    int rootViewPaddingLeft = scaleWidth;
                    int rootViewPaddingRight = scaleWidth;

                    // Tablets center the header fully in the parent with no top padding, while
                    // phones pad the top by _127px; this reverses the item pass's rule swap.
                    if (BuildConst.IS_TABLET) {
                        subTitleMarginTop = context.getResources().getDimensionPixelSize(R.dimen._20px);
                        rootViewPaddingTop = 0;

                        RelativeLayout.LayoutParams headerRootViewParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
                        headerRootViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                        headerRootViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        rootView.setLayoutParams(headerRootViewParams);
                    }
                    else {
                        subTitleMarginTop = context.getResources().getDimensionPixelSize(R.dimen._32px);
                        rootViewPaddingTop = context.getResources().getDimensionPixelSize(R.dimen._127px);
                    }

                    LinearLayout.LayoutParams subTitleViewParams = (LayoutParams) subTitleView.getLayoutParams();
                    subTitleViewParams.setMargins(0, subTitleMarginTop, 0, 0);
                    subTitleView.setLayoutParams(subTitleViewParams);

                    rootView.setPadding(rootViewPaddingLeft, rootViewPaddingTop, rootViewPaddingRight, 0);
                    // This is the only place that shows the title again, which lets this type
                    // switch between title and chips.
                    titleView.setVisibility(View.VISIBLE);
                }
                break;
                // Swaps the title and subtitle for the logo block; the logo is not hidden again by
                // any other branch.
                case EXTRA_TYPE_CASE_4: {
                    titleView.setVisibility(View.GONE);
                    subTitleView.setVisibility(View.GONE);
                    olympicLogoView.setVisibility(View.VISIBLE);
                    if (!BuildConst.IS_TABLET) {
                        rootView.setPadding(scaleWidth
                                , context.getResources().getDimensionPixelSize(R.dimen._81px)
                                , scaleWidth
                                , 0);
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * Country selection is exclusive: the container is cleared first, so at most one country chip
     * shows at a time.
     */
    public void setCountryItem(String id, OnClickListener clickListener) {
        itemContainer.removeAllViews();

        View itemView = createCountryItem(id);
        itemView.setOnClickListener(wrapClickListener(clickListener));
        // The tag stores the code that removeCountryItem later matches against.
        itemView.setTag(R.id.id_string_tag, id);

        itemContainer.addView(itemView);
        setHeaderByType(true);
    }

    /**
     * Sports chips are appended without clearing or checking for duplicates. The position is
     * stored under its own tag, and removal goes by the code tag alone.
     */
    public void setSportsItem(String disciplineCode, int position, OnClickListener clickListener) {
        View itemView = createSportsItem(disciplineCode);
        itemView.setOnClickListener(wrapClickListener(clickListener));
        itemView.setTag(R.id.id_string_tag, disciplineCode);
        itemView.setTag(R.id.id_position, Integer.valueOf(position));

        itemContainer.addView(itemView);
        setHeaderByType(true);
    }

    /**
     * Appends without clearing, so several athlete or team chips can show together; the id tag is
     * what removal matches against.
     */
    public void setAthleteItem(String id, boolean isTeamEventFlag, OnClickListener clickListener) {
        View itemView = createAthleteItem(id, isTeamEventFlag);
        itemView.setOnClickListener(wrapClickListener(clickListener));

        itemView.setTag(R.id.id_string_tag, id);

        itemContainer.addView(itemView);
        setHeaderByType(true);
    }

    /**
     * Removes the first chip of any kind whose tag equals the code, because all three remove
     * methods share the same lookup.
     */
    public void removeCountryItem(String countryCode) {
        removeItemByTag(countryCode);
    }

    public void removeSportsItem(String disciplineCode) {
        removeItemByTag(disciplineCode);
    }

    /**
     * The team flag plays no part in removal; the id tag alone selects the chip.
     */
    public void removeAthleteItem(String id, boolean isTeamEventFlag) {
        removeItemByTag(id);
    }
}

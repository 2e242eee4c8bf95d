/*
 * Shows and edits the user's saved favourites (one country, a list of sports, a list of athletes
 * or teams) together with six notification switches, inside either the wizard activity or a
 * SubActivity. In the wizard each switch toggle is written to preferences at once. In a
 * SubActivity toggles stay on the switches only; when the user leaves by the toolbar or the back
 * key they are compared with the stored preferences and, if any differ, posted to the server as
 * Y/N flags, and the screen exits after success. Editing a favourite opens an editor as a dialog
 * on tablets or as a SubActivity for result on phones, and the lists are reloaded afterwards. A
 * configuration change inflates the layout again in place, keeping the switch states and the
 * expanded state.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.constants.ExtraConsts;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomSwitch;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.push.PushStorage;
import com.dorbenor.internetcheckapp.integration.push.baidu.BaiduPushManager;
import com.dorbenor.internetcheckapp.integration.push.gcm.GCMManager;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.integration.utils.RoundRectDrawableUtil;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.adapter.WizardSportsAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.models.WizardSportsData;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogFragment;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;
import com.google.gson.Gson;
import com.lanleno.simba.android.framework.module.database.command.AthleteCmd;
import com.lanleno.simba.android.framework.module.database.command.DisciplineCmd;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.command.TeamCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;
import com.lanleno.simba.android.framework.module.database.tb.TeamTable;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.PostRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.ReqBaseBody;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.FavouriteDialogCloseListener;
import unnamed.FavouriteNocResponseListener;
import unnamed.FavouriteItem;
import unnamed.FavouriteViewHolder;

/**
 * Acts as its own click listener for the edit buttons and the expandable row, its own
 * checked-change listener for the switches, the back-key listener of a SubActivity and the network
 * listener of the push-setting request.
 */
public class WizardFavouriteFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SubActivity.OnKeyBackPressedListener, OnDataListener {

    /**
     * The expandable notification row and its icon and label are looked up only on phones; on
     * tablets these fields stay null, so every use is guarded by a tablet check or a null check.
     */
    private RelativeLayout notificationExpandable;
    private ImageView notificationExpandableIcon;
    private CustomTextView notificationExpandableText;
    private LinearLayout notificationListView;

    private FlagImageView countryFlag;
    private CustomTextView countryName;
    private CustomTextView countryEmpty;

    /**
     * Backing list owned by this fragment and handed to the sports adapter; it is changed in place
     * and followed by notifyDataSetChanged, never replaced, except when onCreateView builds a new
     * adapter.
     */
    private ArrayList<WizardSportsData> sportsData;
    private WizardSportsAdapter sportsAdapter;
    private CustomTextView sportsEmpty;

    private LinearLayout athletesList;
    private CustomTextView athletesEmpty;

    /**
     * Index order is fixed: 0 is the master switch, 1 to 5 are the sub switches. The same order is
     * used by the position tags, the preference read and write switches, the change check and the
     * request body.
     */
    private ArrayList<CustomSwitch> notificationSwitches;
    /**
     * Set to true by onBack and false by the toolbar's left button; exitOrGoBack uses it to choose
     * between a normal back press and finishing the activity.
     */
    private boolean fromBack;
    /**
     * True while a push-setting save is in flight, so that a second leave attempt exits instead of
     * sending again.
     */
    private boolean pushRequesting;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The header type is 2 on tablets and 4 on phones and is passed to the header only in the
        // wizard activity.
        int headerType;
        View baseView;
        if (BuildConst.IS_TABLET) {
            baseView = inflater.inflate(R.layout.tablet_wizard_favourite_fragment, container, false);
            headerType = 2;
        } else {
            baseView = inflater.inflate(R.layout.wizard_favourite_fragment, container, false);
            headerType = 4;
        }

        WizardHeaderView wizardHeaderView = (WizardHeaderView) baseView.findViewById(R.id.wizard_header_view);
        // When the activity is neither the wizard nor a SubActivity, the header and the edit
        // buttons are left as the layout inflated them.
        if (mActivity != null) {
            if (mActivity instanceof WizardActivity) {
                wizardHeaderView.setTitleText(getString(R.string.wizard_favourite_title), getString(R.string.wizard_favourite_title));
                wizardHeaderView.setHeaderType(headerType);
                setVisibleCollapsingHeader(true);

            } else if (mActivity instanceof SubActivity) {
                // In a SubActivity the wizard header is hidden and the three edit buttons are
                // shown with a white rounded background and a grey outline.
                wizardHeaderView.setVisibility(View.GONE);

                CustomTextView wizardFavoriteCountryEdit = (CustomTextView) baseView.findViewById(R.id.wizard_favorite_country_edit);
                CustomTextView wizardFavoriteSportsEdit = (CustomTextView) baseView.findViewById(R.id.wizard_favorite_sports_edit);
                CustomTextView wizardFavoriteAthletesEdit = (CustomTextView) baseView.findViewById(R.id.wizard_favorite_athletes_edit);

                wizardFavoriteCountryEdit.setVisibility(View.VISIBLE);
                wizardFavoriteSportsEdit.setVisibility(View.VISIBLE);
                wizardFavoriteAthletesEdit.setVisibility(View.VISIBLE);

                int rioWizardBg = RioBaseApplication.getContext().getResources().getColor(R.color.color_ffffff);
                int rioWizardBgLine = RioBaseApplication.getContext().getResources().getColor(R.color.color_b9b9b9);
                // The outline width uses the 2px dimension on tablets and the 3px dimension on
                // phones.
                int rioWizardWidthPx = BuildConst.IS_TABLET ? RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._2px) : RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._3px);

                wizardFavoriteCountryEdit.setBackground(RoundRectDrawableUtil.makeRoundColorDrawableLine(rioWizardBg, rioWizardBgLine, rioWizardWidthPx));
                wizardFavoriteSportsEdit.setBackground(RoundRectDrawableUtil.makeRoundColorDrawableLine(rioWizardBg, rioWizardBgLine, rioWizardWidthPx));
                wizardFavoriteAthletesEdit.setBackground(RoundRectDrawableUtil.makeRoundColorDrawableLine(rioWizardBg, rioWizardBgLine, rioWizardWidthPx));

                wizardFavoriteCountryEdit.setOnClickListener(this);
                wizardFavoriteSportsEdit.setOnClickListener(this);
                wizardFavoriteAthletesEdit.setOnClickListener(this);
            }
        }

        if (!BuildConst.IS_TABLET) {
            notificationExpandable = (RelativeLayout) baseView.findViewById(R.id.wizard_favorite_notification_expandable);
            notificationExpandableIcon = (ImageView) baseView.findViewById(R.id.wizard_favorite_notification_expandable_icon);
            notificationExpandableText = (CustomTextView) baseView.findViewById(R.id.wizard_favorite_notification_expandable_text);
            notificationExpandable.setOnClickListener(this);
        }
        // The notification list is looked up on both form factors, but only phones collapse and
        // expand it through the row above.
        notificationListView = (LinearLayout) baseView.findViewById(R.id.wizard_favorite_notification_list_view);

        countryFlag = (FlagImageView) baseView.findViewById(R.id.wizard_favorite_country_flag);
        countryName = (CustomTextView) baseView.findViewById(R.id.wizard_favorite_country_name);
        countryEmpty = (CustomTextView) baseView.findViewById(R.id.wizard_favorite_country_empty);

        // Sports (GridView)
        GridView sportsView = (GridView) baseView.findViewById(R.id.wizard_favorite_sports);
        sportsView.setFocusable(false);
        sportsEmpty = (CustomTextView) baseView.findViewById(R.id.wizard_favorite_sports_empty);
        // A fresh list and adapter are made on every inflation, so a view rebuilt by
        // onConfigurationChanged starts with no sports until loadSports fills it.
        sportsData = new ArrayList<>();
        if (BuildConst.IS_TABLET) {
            sportsAdapter = new WizardSportsAdapter(mActivity, R.layout.tablet_wizard_sports_adapter, sportsData, true);
        } else {
            sportsAdapter = new WizardSportsAdapter(mActivity, R.layout.wizard_sports_adapter, sportsData, true);
        }
        sportsView.setAdapter(sportsAdapter);
        sportsView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        athletesList = (LinearLayout) baseView.findViewById(R.id.wizard_favorite_athletes_list);
        athletesEmpty = (CustomTextView) baseView.findViewById(R.id.wizard_favorite_athletes_empty);

        // Notification
        LinearLayout notificationList = (LinearLayout) baseView.findViewById(R.id.wizard_favorite_notification_list);

        // Switches are added at explicit indexes to fix the order described on the field; the
        // master switch comes from the base view, the other five from the notification list.
        notificationSwitches = new ArrayList<>();
        notificationSwitches.add(0, (CustomSwitch) baseView.findViewById(R.id.wizard_favorite_notification_switch_all));
        notificationSwitches.add(1, (CustomSwitch) notificationList.findViewById(R.id.setting_notification_switch_game_result_sports));
        notificationSwitches.add(2, (CustomSwitch) notificationList.findViewById(R.id.setting_notification_switch_game_result_athletes));
        notificationSwitches.add(3, (CustomSwitch) notificationList.findViewById(R.id.setting_notification_switch_new_medal_country));
        notificationSwitches.add(4, (CustomSwitch) notificationList.findViewById(R.id.setting_notification_switch_new_medal_sports));
        notificationSwitches.add(5, (CustomSwitch) notificationList.findViewById(R.id.setting_notification_switch_new_medal_athletes));

        // The position tags let onCheckedChanged map a toggled switch back to its index in
        // notificationSwitches.
        tagSwitchPositions();

        return baseView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The view is rebuilt inside the existing container instead of through the lifecycle, so
        // the current switch values and the expanded state are captured first and applied to the
        // new views afterwards.
        ViewGroup container = (ViewGroup) getView();
        if (container != null && mActivity != null) {
            // Outside a SubActivity this is null, and refreshSelections then reads the
            // preferences; in the wizard those already hold every toggle, so the result matches
            // what was on screen.
            boolean[] switchStates = getSwitchStates();
            boolean expanded = false;
            if (notificationExpandable != null) {
                // A row that was never toggled has no tag yet and is treated as collapsed.
                if (notificationExpandable.getTag() == null) {
                    notificationExpandable.setTag(false);
                }
                expanded = (boolean) notificationExpandable.getTag();
            }

            container.removeAllViewsInLayout();
            // onCreateView reassigns every view field, so after this call all fields point at the
            // new layout and the old views are dropped.
            container.addView(onCreateView(mActivity.getLayoutInflater(), container, null));

            // Restores the captured expanded state on the new phone views; on tablets the row
            // fields are null and this is skipped.
            if (!BuildConst.IS_TABLET) {
                notificationExpandable.setTag(updateExpandState(expanded));
            }

            // Applies the captured switch values and reloads country, sports and athletes into the
            // new, empty views.
            refreshSelections(switchStates);
        }
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);
        // On first creation the switches are filled from preferences, because null is passed as
        // the saved states.
        setupToolbar();
        refreshSelections(null);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registering with the SubActivity makes back presses arrive at onBack, where unsent
        // switch changes are checked.
        if (activity != null && activity instanceof SubActivity) {
            ((SubActivity) activity).setOnKeyBackPressedListener(this);
        }
    }

    private void refreshSelections(boolean[] switchStates) {
        // Switches are set before the lists load; the three loaders each append into views that
        // must be empty at this point.
        applySwitchStates(switchStates);
        loadCountry();
        loadSports();
        loadAthletes();
    }

    private void setupToolbar() {
        Toolbar toolbar = getToolbar();
        // The toolbar is set up only inside a SubActivity; the wizard activity uses its own header
        // instead.
        if (mActivity != null && (mActivity instanceof SubActivity) && toolbar != null) {

            // A newly set up screen has no request in flight, so a leave attempt may send a save
            // again.
            pushRequesting = false;

            toolbar.getBackground().setAlpha(255);
            setToolbarDefaultBackgroundColor(toolbar);
            toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, getString(R.string.settings_myfavor_name)));
            toolbar.setLeftOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toolbar button leaves with fromBack false, so exitOrGoBack finishes the
                    // activity instead of calling onBackPressed.
                    fromBack = false;
                    if (hasChangedSwitches() && !pushRequesting) {
                        requestPushSettingSave();
                    } else {
                        exitOrGoBack();
                    }
                }
            });
        }
    }

    private boolean[] getSwitchStates() {
        boolean[] switchStates = null;
        // Returns null outside a SubActivity or before the switches exist, which makes
        // applySwitchStates read the preferences instead.
        if (mActivity != null && (mActivity instanceof SubActivity)) {
            if (notificationSwitches != null) {
                switchStates = new boolean[notificationSwitches.size()];
                for (int j = 0; j < notificationSwitches.size(); j++) {
                    CustomSwitch cs = notificationSwitches.get(j);
                    switchStates[j] = cs.isChecked();
                }
            }
        }

        return switchStates;
    }

    private void tagSwitchPositions() {
        notificationSwitches.get(0).setTag(R.id.id_position, 0);
        notificationSwitches.get(1).setTag(R.id.id_position, 1);
        notificationSwitches.get(2).setTag(R.id.id_position, 2);
        notificationSwitches.get(3).setTag(R.id.id_position, 3);
        notificationSwitches.get(4).setTag(R.id.id_position, 4);
        notificationSwitches.get(5).setTag(R.id.id_position, 5);
    }

    private void applySwitchStates(boolean[] switchStates) {
        // A saved array whose length differs from the switch count is discarded, and the values
        // come from preferences.
        if (switchStates != null && switchStates.length != notificationSwitches.size())
            switchStates = null;
        if (notificationSwitches != null) {
            boolean flag = true;
            for (int j = 0; j < notificationSwitches.size(); j++) {
                CustomSwitch cs = notificationSwitches.get(j);
                // Example: states {false, true, true, false, true, true} check switch 0 off, so
                // flag becomes false; switches 1 to 5 keep their own checked values but are
                // disabled, and on phones the expandable row is hidden.
                boolean checked = switchStates == null ? readNotificationPreference(j) : switchStates[j];
                cs.setChecked(checked);
                if (j == 0) {
                    flag = checked;
                    if (!flag && !BuildConst.IS_TABLET) {
                        notificationExpandable.setVisibility(View.GONE);
                    }

                } else {
                    cs.setEnabled(flag);
                }
                // The listener is attached only after setChecked, so restoring values on freshly
                // inflated switches does not run onCheckedChanged and does not write preferences.
                cs.setOnCheckedChangeListener(this);
            }
        }
    }

    private boolean readNotificationPreference(int i) {
        // An index outside 0 to 5 yields true.
        boolean flag = true;
        switch (i) {
            case 0:
                flag = PreferenceHelper.getInstance().isNotificationAll();
                break;
            case 1:
                flag = PreferenceHelper.getInstance().isNotificationGameResultSports();
                break;
            case 2:
                flag = PreferenceHelper.getInstance().isNotificationGameResultAthletes();
                break;
            case 3:
                flag = PreferenceHelper.getInstance().isNotificationNewMedalCountry();
                break;
            case 4:
                flag = PreferenceHelper.getInstance().isNotificationNewMedalSports();
                break;
            case 5:
                flag = PreferenceHelper.getInstance().isNotificationNewMedalAthletes();
                break;
        }
        return flag;
    }

    private void loadCountry() {
        // The flag stays hidden until the country query answers through the listener created
        // below.
        countryFlag.setVisibility(View.GONE);
        DBRequestData data = new DBRequestData();
        // The command id is the ordinal of the NOC query enum, and the query key is the country
        // code stored by the wizard.
        data.cmdId = CmdConst.NOC_DATA.SELECT_FROM_COMPCODE_NOCCODE.ordinal();
        data.nocCode = PreferenceHelper.getInstance().getWizardCountry();

        NOCCmd cmd = new NOCCmd();
        cmd.requestCmd(data, new FavouriteNocResponseListener(this));
    }

    private void loadSports() {
        String sportsCode = PreferenceHelper.getInstance().getWizardSports();
        ArrayList<String> sportsArray = new ArrayList<>();
        // Example: a stored value "A|B" yields the codes "A" and "B"; a null or empty value yields
        // none, and the empty label stays visible.
        if (!TextUtils.isEmpty(sportsCode)) {
            sportsArray.addAll(Arrays.asList(sportsCode.split("\\|"))); // '|' 문자를 기준으로 분리하도록 정규식 사용됨
        }

        // Results are appended to sportsData without clearing it; refreshAll clears the list
        // before calling this method.
        if (sportsArray.size() > 0) {
            sportsEmpty.setVisibility(View.GONE);

            DisciplineCmd cmd = new DisciplineCmd();
            for (String discCode : sportsArray) {
                DBRequestData data = new DBRequestData();
                data.cmdId = CmdConst.DISCIPLINE_DATA.SELECT_FROM_COMP_DISC.ordinal();
                data.disciplineCode = discCode;

                // One discipline code can return several rows; each non-null row becomes one grid
                // item with its "color" image resource.
                ArrayList<DisciplineTable> tablelist = cmd.selectCompetitionDiscipline(data);
                for (DisciplineTable d : tablelist) {
                    if (d != null) {
                        int resId = SportsUtil.getSportsImgResource(d.disciplineCode, "color");
                        sportsData.add(new WizardSportsData(resId, d));
                    }
                }
            }
            // One notifyDataSetChanged after all codes are processed updates the grid once.
            sportsAdapter.notifyDataSetChanged();
        }
    }

    private void loadAthletes() {
        String favoriteAthletesCode = PreferenceHelper.getInstance().getWizardAthletes();
        ArrayList<String> athletesArray = new ArrayList<>();
        if (!TextUtils.isEmpty(favoriteAthletesCode)) {
            athletesArray.addAll(Arrays.asList(favoriteAthletesCode.split("\\|"))); // '|' 문자를 기준으로 분리하도록 정규식 사용됨
        }

        ArrayList<FavouriteItem> list = new ArrayList<>();
        if (athletesArray.size() > 0) {
            athletesEmpty.setVisibility(View.GONE);

            AthleteCmd athleteCmd = new AthleteCmd();
            TeamCmd teamCmd = new TeamCmd();
            for (String code : athletesArray) {
                // Each stored code is looked up as a team or as an athlete depending on the
                // team-code check, and wrapped in a FavouriteItem of that kind.
                if (CommonConsts.AthleteNTeamStatus.isTeamCode(code)) {
                    TeamTable teamData = teamCmd.getTeamData(code);
                    list.add(new FavouriteItem(WizardFavouriteFragment.this, teamData));
                } else {
                    AthleteTable athleteData = athleteCmd.getAthleteData(code);
                    list.add(new FavouriteItem(WizardFavouriteFragment.this, athleteData));
                }
            }

            // Rows are inflated directly into athletesList without an adapter, with the list index
            // passed to bindData; because they are appended, refreshAll removes the old rows
            // first.
            for (int i = 0; i < list.size(); ++i) {
                FavouriteItem item = list.get(i);
                View v;
                if (item.isTeam) {
                    // The row layout is chosen by two flags: team or athlete, and tablet or phone,
                    // giving four layouts.
                    if (BuildConst.IS_TABLET) {
                        v = LayoutInflater.from(mActivity).inflate(R.layout.tablet_wizard_favourite_adapter_athlete_team, athletesList, false);
                    } else {
                        v = LayoutInflater.from(mActivity).inflate(R.layout.wizard_favourite_adapter_athlete_team, athletesList, false);
                    }
                } else {
                    if (BuildConst.IS_TABLET) {
                        v = LayoutInflater.from(mActivity).inflate(R.layout.tablet_wizard_favourite_adapter_athlete, athletesList, false);
                    } else {
                        v = LayoutInflater.from(mActivity).inflate(R.layout.wizard_favourite_adapter_athlete, athletesList, false);
                    }
                }
                FavouriteViewHolder vh = new FavouriteViewHolder(WizardFavouriteFragment.this, v, item.isTeam);
                vh.bindData(item, i);
                athletesList.addView(vh.itemView);
            }
        }
    }

    private void requestPushSettingSave() {
        boolean canRegister;
        // For the CH build type push is set up first when no registration id is stored, and
        // sending is allowed in either case; other builds send only when registerIfNeeded returns
        // true.
        if (BuildConst.APP_BUILD_TYPE.equals(BuildConst.APP_TYPE_CH)) {
            if (TextUtils.isEmpty(PushStorage.getRegistrationId(mActivity))) {
                // No push registration id yet: initialise Baidu push first
                BaiduPushManager.getInstance(mActivity).initWithApiKey();
            }
            canRegister = true;

        } else {
            canRegister = GCMManager.getInstance(mActivity).registerIfNeeded();
        }

        // Requiring more than five switches guarantees that indexes 0 to 5 read below exist; when
        // any condition fails, no request is sent and no progress is shown.
        if (mActivity != null && canRegister && notificationSwitches != null && notificationSwitches.size() > 5) {
            showProgress();
            // This stays true until onDataFailed or setupToolbar resets it. Until then,
            // back and toolbar presses exit instead of sending a second save.
            pushRequesting = true;

            PostRequestData data = new PostRequestData();
            // This uuid is both the request path and the key that onDataCompleted and onDataFailed
            // compare to recognise the answer.
            data.uuid = "/favorites/pushSetting";
            data.activity = mActivity;
            data.onDataListener = this;
            data.isMultiListener = true;
            // The library's own disconnect and retry pop-ups are turned off; onDataFailed shows
            // this fragment's own dialog instead.
            data.isHideDisconnectPop = true;
            data.isHideTryAgain = true;

            ReqBaseBody body = new ReqBaseBody();
            // Each switch becomes "Y" when checked and "N" otherwise; for example master on and
            // only the country medal switch off gives push_yn "Y" and country_medal_yn "N".
            body.body.push_yn = notificationSwitches.get(0).isChecked() ? "Y" : "N";
            body.body.game_result_yn = notificationSwitches.get(1).isChecked() ? "Y" : "N";
            body.body.athlete_result_yn = notificationSwitches.get(2).isChecked() ? "Y" : "N";
            body.body.country_medal_yn = notificationSwitches.get(3).isChecked() ? "Y" : "N";
            body.body.sports_medal_yn = notificationSwitches.get(4).isChecked() ? "Y" : "N";
            body.body.athlete_medal_yn = notificationSwitches.get(5).isChecked() ? "Y" : "N";
            // The body object is turned into JSON with Gson and sent as the POST body.
            data.body = new Gson().toJson(body, ReqBaseBody.class);

            RequestHelper.getInstance().requestPostData(data);
        }
    }

    /**
     * Maps the editor ids 6, 7 and 8 to the country, sports and athletes request-type constants;
     * any other id yields null.
     */
    private String lookupOptionCode(int viewId) {
        String optionCode = null;

        switch (viewId) {
            case 6:
                optionCode = SettingsConstants.REQUEST_TYPE_COUNTRY;
                break;
            case 7:
                optionCode = SettingsConstants.REQUEST_TYPE_SPORTS;
                break;
            case 8:
                optionCode = SettingsConstants.REQUEST_TYPE_ATHLETES;
                break;
        }

        return optionCode;
    }

    /**
     * Returns its argument unchanged so callers can store the new state as the row's tag in one
     * step; when any of the three views is missing, as on tablets, nothing is changed.
     */
    private boolean updateExpandState(boolean expanded) {
        if (notificationListView != null && notificationExpandableIcon != null && notificationExpandableText != null) {
            if (expanded) {
                notificationListView.setVisibility(View.VISIBLE);
                notificationExpandableIcon.setSelected(true);
                notificationExpandableText.setText(RioBaseApplication.getContext().getResources().getString(R.string.setting_notification_expandable_label_close));
            } else {
                notificationListView.setVisibility(View.GONE);
                notificationExpandableIcon.setSelected(false);
                notificationExpandableText.setText(RioBaseApplication.getContext().getResources().getString(R.string.setting_notification_expandable_label_open));
            }
        }
        return expanded;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // Switches without a position tag are ignored.
        if (view.getTag(R.id.id_position) != null) {
            int position = (int) view.getTag(R.id.id_position);
            notificationSwitches.get(position).setChecked(isChecked);

            // Only the wizard activity writes the toggle to preferences at once; in a SubActivity
            // the preferences keep the old value, which is what hasChangedSwitches later compares
            // against.
            if (mActivity != null && (mActivity instanceof WizardActivity)) {
                saveNotificationPreference(position, isChecked);
            }

            // The master switch enables or disables switches 1 to 5 without changing their checked
            // state.
            if (position == 0) {
                for (int i = 0; i < notificationSwitches.size(); ++i) {
                    if (i != 0) {
                        CustomSwitch cs = notificationSwitches.get(i);
                        cs.setEnabled(isChecked);
                    }
                }
                // On phones turning the master switch on shows the row and turning it off hides
                // it; in both cases the list is collapsed and the tag set to false.
                if (!BuildConst.IS_TABLET) {
                    boolean expanded;
                    if (isChecked) {
                        notificationExpandable.setVisibility(View.VISIBLE);
                        expanded = updateExpandState(false);
                        notificationExpandable.setTag(expanded);

                    } else {
                        notificationExpandable.setVisibility(View.GONE);
                        expanded = updateExpandState(false);
                        notificationExpandable.setTag(expanded);
                    }

                }
            }
        }
    }

    /**
     * Uses the same index mapping as readNotificationPreference; an index outside 0 to 5 writes
     * nothing.
     */
    private void saveNotificationPreference(int position, boolean isChecked) {
        switch (position) {
            case 0:
                PreferenceHelper.getInstance().setNotificationAll(isChecked);
                break;
            case 1:
                PreferenceHelper.getInstance().setNotificationGameResultSports(isChecked);
                break;
            case 2:
                PreferenceHelper.getInstance().setNotificationGameResultAthletes(isChecked);
                break;
            case 3:
                PreferenceHelper.getInstance().setNotificationNewMedalCountry(isChecked);
                break;
            case 4:
                PreferenceHelper.getInstance().setNotificationNewMedalSports(isChecked);
                break;
            case 5:
                PreferenceHelper.getInstance().setNotificationNewMedalAthletes(isChecked);
                break;
        }
    }

    private void openFavouriteEditor(final int viewId) {
        // On tablets the editor for id 6, 7 or 8 is shown as a dialog over this screen; any other
        // id opens nothing.
        if (BuildConst.IS_TABLET) {
            BaseFragment fragment = null;
            switch (viewId) {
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
                final CustomDialogFragment dialog = new CustomDialogFragment();
                Bundle bundle = new Bundle();
                // The editor receives EXTRA_IS_POPUP true as its argument.
                bundle.putSerializable("EXTRA_IS_POPUP", true);
                fragment.setArguments(bundle);

                dialog.setContentsFragment(fragment);
                // Both orientations use the 730px dialog width; top and bottom padding is 40px
                // horizontally and 110px vertically.
                dialog.setHorizontalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._730px));
                dialog.setVerticalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._730px));
                dialog.setHorizontalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._40px));
                dialog.setVerticalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._110px));
                dialog.show(getFragmentManager(), fragment.TAG);

                // The stored value is captured here so that closing the dialog sends the favourites
                // and reloads only if the editor changed it.
                final String optionCode = getPreferenceValue(viewId);
                dialog.setDialogCloseListener(new FavouriteDialogCloseListener(this, dialog, viewId, optionCode, fragment));
            }

        } else {
            // On phones the editor opens in a new SubActivity with the view type; onActivityResult
            // below checks this request code to decide whether to reload.
            if (mActivity != null) {
                Intent intent = new Intent(mActivity, SubActivity.class);
                intent.putExtra("fragmentName", SubMenuConsts.SETTING_FAVOURITE_EDIT);
                intent.putExtra("EXTRA_VIEW_TYPE", viewId);
                mActivity.startActivityForResult(intent, ExtraConsts.EXTRA_REQUEST_CODE_SETTING);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (mActivity != null && (mActivity instanceof SubActivity)) {
            if (requestCode == ExtraConsts.EXTRA_REQUEST_CODE_SETTING) {
                // Refresh unless the result explicitly reports that nothing changed
                boolean needToRefresh = true;
                // Example: RESULT_OK with is_changed_favourite false skips the reload; a cancelled
                // result or a missing intent reloads.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    needToRefresh = data.getBooleanExtra("is_changed_favourite", true);
                }

                if (needToRefresh) {
                    refreshAll();
                }
            }
        }
    }

    // 선택된 Preference 값이 기존과 다른 값으로 바꿨는지 여부 판단, 전달된 ViewId가 유효하지 않은 경우에는 Return만 true 설정
    private boolean isOptionChanged(int viewId, String optionCode) {
        // A null stored code counts as changed; the result is false only when the current stored
        // code is non-null and equal to it.
        boolean isOptionChanged = true;
        if (optionCode != null) {
            String optionCodeNow = getPreferenceValue(viewId);
            if (optionCodeNow != null && optionCodeNow.equals(optionCode)) {
                isOptionChanged = false;
            }
        }

        return isOptionChanged;
    }

    /**
     * Compares each switch with its stored preference in the index order described on the field
     * and reports whether any differ.
     */
    private boolean hasChangedSwitches() {
        boolean hasChanged = false;
        if (notificationSwitches != null) {
            for (int i = 0; i < notificationSwitches.size(); ++i) {
                CustomSwitch cs = notificationSwitches.get(i);
                switch (i) {
                    case 0:
                        if (cs.isChecked() != PreferenceHelper.getInstance().isNotificationAll()) {
                            hasChanged = true;
                        }
                        break;

                    case 1:
                        if (cs.isChecked() != PreferenceHelper.getInstance().isNotificationGameResultSports()) {
                            hasChanged = true;
                        }
                        break;

                    case 2:
                        if (cs.isChecked() != PreferenceHelper.getInstance().isNotificationGameResultAthletes()) {
                            hasChanged = true;
                        }
                        break;

                    case 3:
                        if (cs.isChecked() != PreferenceHelper.getInstance().isNotificationNewMedalCountry()) {
                            hasChanged = true;
                        }
                        break;

                    case 4:
                        if (cs.isChecked() != PreferenceHelper.getInstance().isNotificationNewMedalSports()) {
                            hasChanged = true;
                        }
                        break;

                    case 5:
                        if (cs.isChecked() != PreferenceHelper.getInstance().isNotificationNewMedalAthletes()) {
                            hasChanged = true;
                        }
                        break;
                }

                // Stops at the first difference, since one is enough to require a save.
                if (hasChanged) {
                    break;
                }
            }
        }

        return hasChanged;
    }

    // 전달된 Control ViewId가 유효하지 않다면, Null return
    private String getPreferenceValue(int viewId) {
        // Reads the stored country for 6, the stored sports for 7 and the stored athletes for 8.
        String optionCode = null;
        switch (viewId) {
            case 6:
                optionCode = PreferenceHelper.getInstance().getWizardCountry();
                break;

            case 7:
                optionCode = PreferenceHelper.getInstance().getWizardSports();
                break;

            case 8:
                optionCode = PreferenceHelper.getInstance().getWizardAthletes();
                break;
        }

        return optionCode;
    }

    /**
     * Resets each section to its empty state and clears old entries before loading, because the
     * loaders only hide the empty labels and append data.
     */
    private void refreshAll() {
        countryEmpty.setVisibility(View.VISIBLE);
        countryFlag.setVisibility(View.GONE);

        // The name is cleared together with the flag being hidden so no stale country shows while
        // the new query runs.
        countryName.setText("");
        loadCountry();

        sportsEmpty.setVisibility(View.VISIBLE);

        sportsData.clear();
        sportsAdapter.notifyDataSetChanged();
        loadSports();

        athletesEmpty.setVisibility(View.VISIBLE);

        athletesList.removeAllViews();
        loadAthletes();
    }

    /**
     * After a back-key leave in a SubActivity the back listener is cleared before onBackPressed,
     * so this fragment no longer handles that press; every other leave finishes the activity.
     */
    private void exitOrGoBack() {
        if (mActivity != null) {
            if (fromBack && (mActivity instanceof SubActivity)) {
                SubActivity sa = (SubActivity) mActivity;
                sa.setOnKeyBackPressedListener(null);
                sa.onBackPressed();

            } else {
                mActivity.finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // When isCanClick returns false, the click is ignored.
        if (ViewUtils.isCanClick()) {
            if (v.getId() == R.id.wizard_favorite_notification_expandable) {
                if (notificationExpandable != null) {
                    boolean expanded;
                    // A row never toggled has no tag and is treated as collapsed, so the first
                    // click expands it.
                    if (notificationExpandable.getTag() == null) {
                        notificationExpandable.setTag(false);
                    }
                    expanded = (boolean) notificationExpandable.getTag();
                    expanded = updateExpandState(!expanded);
                    notificationExpandable.setTag(expanded);
                }

            } else if (v.getId() == R.id.wizard_favorite_country_edit) {
                openFavouriteEditor(6);

            } else if (v.getId() == R.id.wizard_favorite_sports_edit) {
                openFavouriteEditor(7);

            } else if (v.getId() == R.id.wizard_favorite_athletes_edit) {
                openFavouriteEditor(8);
            }
        }
    }

    @Override
    public void onDataCompleted(RequestDataBase requestDataBase, ProtocolBase protocolBase) {
        // Ends the progress shown by requestPushSettingSave, whatever the answer.
        hideProgress();

        if (protocolBase != null && requestDataBase != null && requestDataBase.uuid != null) {
            SBDebugLog.d(TAG, "onDataCompleted(" + requestDataBase.uuid + ")");

            // Only the push-setting answer is acted on; any other uuid is only logged.
            if (requestDataBase.uuid.equals("/favorites/pushSetting")) {
                // 성공했으므로 로컬에 설정값을 저장한다.
                FavouriteUtil.setPushValueFollowResponse(protocolBase);
                exitOrGoBack();
            }
        }

    }

    @Override
    public void onDataFailed(RequestDataBase requestDataBase, ProtocolBase protocolBase) {
        hideProgress();
        // Clearing the flag lets a later leave attempt send the save again.
        pushRequesting = false;

        if (requestDataBase != null && requestDataBase.uuid != null) {
            if (requestDataBase.uuid.equals("/favorites/pushSetting")) {
                SBDebugLog.d(TAG, "onDataFailed(" + requestDataBase.uuid + ")");

                if (mActivity != null) {
                    String message = mActivity.getString(R.string.network_disconnect_msg);
                    String positiveMessage = mActivity.getString(R.string.network_try_again_msg);
                    String nagetiveMessage = mActivity.getString(R.string.custom_popup_btn_later);

                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.CustomDialogTheme);
                    builder.setTitle(mActivity.getString(R.string.custom_popup_title_notice));
                    builder.setMessage(message).setCancelable(false);
                    // "Try again" sends the same save again, which sets pushRequesting and shows
                    // progress once more.
                    builder.setPositiveButton(positiveMessage, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPushSettingSave();
                        }
                    });
                    builder.setNegativeButton(nagetiveMessage, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exitOrGoBack();
                        }
                    });
                    // Because the dialog is not cancelable, the back key is handled here: on key
                    // release the screen is left and the dialog closed; the press is consumed.
                    builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_DOWN) {
                                exitOrGoBack();
                                dialog.dismiss();
                                return true;
                            }
                            return false;
                        }
                    });
                    builder.show();
                }
            }
        }
    }

    @Override
    public void onBack() {
        // Marks this leave as a back press so exitOrGoBack passes it on to the SubActivity instead
        // of finishing it.
        fromBack = true;
        if (hasChangedSwitches() && !pushRequesting) {
            requestPushSettingSave();
        } else {
            exitOrGoBack();
        }
    }

    // Accessors used by the helpers in package unnamed
    public static boolean isPushRequesting(WizardFavouriteFragment owner) {
        return owner.pushRequesting;
    }
    public static void setFromBack(WizardFavouriteFragment owner, boolean value) {
        owner.fromBack = value;
    }
    public static void exitFragment(WizardFavouriteFragment owner) {
        owner.exitOrGoBack();
    }
    public static boolean hasPendingChanges(WizardFavouriteFragment owner) {
        return owner.hasChangedSwitches();
    }
    public static void requestPushSetting(WizardFavouriteFragment owner) {
        owner.requestPushSettingSave();
    }
    public static void reloadData(WizardFavouriteFragment owner) {
        owner.refreshAll();
    }
    /**
     * Delegates to lookupOptionCode, so only 6, 7 and 8 give a non-null code.
     */
    public static String getOptionCode(WizardFavouriteFragment owner, int viewId) {
        return owner.lookupOptionCode(viewId);
    }
    /**
     * Delegates to the private check, which treats a null code as changed.
     */
    public static boolean isOptionChanged(WizardFavouriteFragment owner, int viewId, String optionCode) {
        return owner.isOptionChanged(viewId, optionCode);
    }
    public static CustomTextView getCountryEmptyView(WizardFavouriteFragment owner) {
        return owner.countryEmpty;
    }
    public static FlagImageView getCountryFlagView(WizardFavouriteFragment owner) {
        return owner.countryFlag;
    }
    public static CustomTextView getCountryNameView(WizardFavouriteFragment owner) {
        return owner.countryName;
    }
}

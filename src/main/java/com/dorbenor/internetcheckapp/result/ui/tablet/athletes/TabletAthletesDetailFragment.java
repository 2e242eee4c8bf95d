/*
 * Shows a tablet detail screen for either a team or an athlete, with a header info layout, a child
 * info fragment and a tabbed pager below it. onCreate picks the mode and the item code from the
 * hosting activity's intent extras. onCreateView must set up the toolbar before it builds the
 * header, because the header reads the favourite icon that the toolbar setup creates.
 * onBaseViewCreated places the child info fragment and posts a delayed request runnable.
 * onDataCompleted and onDataFailed route each server response by its uuid to the medal, discipline
 * and photo binders, the child fragment, any open popup and the pager adapter.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.athletes;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.customview.ProfileImageView;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.common.customview.CustomImageNavigationViewPager;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthleteInfoPopupFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthleteTeamDetailRequest;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.TeamInfoPopupFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.listeners.IDisciplineCategoryListener;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.adapters.TabletAthleteDetailPagerAdapter;
import com.lanleno.simba.android.framework.module.database.command.AthleteCmd;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.AthleteDetailInfoElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventCountElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.MedalCountElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.OATDetailElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.TeamDetailInfoElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBString;

import java.util.ArrayList;

import unnamed.AthleteDetailUpdateRunnable;
import unnamed.EventDisciplineClickListener;
import unnamed.CategoryClickListener2;
import unnamed.EventDisciplineDetailClickListener;
import unnamed.TeamDetailRequestRunnable;
import unnamed.AthleteDetailRequestRunnable;
import unnamed.TeamInfoClickListener;
import unnamed.AthleteInfoPopupClickListener;
import unnamed.CountryDataCallback;
import unnamed.CloseClickListener;
import unnamed.FavouriteClickListener4;
import unnamed.ShareClickListener;

/**
 * Also serves as the data listener for the detail request created in onCreate, so every server
 * reply for this screen comes back through onDataCompleted or onDataFailed.
 */
public class TabletAthletesDetailFragment extends BaseFragment implements IDisciplineCategoryListener, OnDataListener {

    /**
     * Built once in onCreate with this fragment as its listener; the helper runnables reach it
     * through getDetailRequest.
     */
    private AthleteTeamDetailRequest detailRequest;
    /**
     * Last successful responses, one per request kind. scheduleData is only stored here and handed
     * to the pager adapter in onBaseViewCreated, so a rebuilt layout gets the schedule without a
     * new request.
     */
    private ProtocolBase oatDetailData, scheduleData, athleteCmsData, teamCmsData;
    /**
     * Holds ATHLETE_DETAIL_TEAM or ATHLETE_DETAIL_ATHLETE. It stays 0 if no activity was present
     * in onCreate, and every team check then falls to its athlete branch.
     */
    private int detailType;
    /**
     * Team code if the intent carried one, otherwise the athlete code.
     */
    private String itemCode;
    private SlideTabViewPager tabPager;
    private FrameLayout detailPagerContainer;
    private LinearLayout detailInfoContainer;
    private TabletAthleteDetailPagerAdapter pagerAdapter;
    private CustomImageNavigationViewPager photoPager;

    private final String logTag = TabletAthletesDetailFragment.class.getSimpleName();

    /**
     * The two mode values are also compared, as strings, against a response's reserve field to
     * tell a team oatDetail reply from an athlete one.
     */
    public static final int ATHLETE_DETAIL_TEAM = 5317;
    public static final int ATHLETE_DETAIL_ATHLETE = 15693;

    /**
     * Tab to select in the pager. It is read from the "tab" argument and saved again before an
     * orientation rebuild.
     */
    private int currentTab;
    //Menu actionBar Img
    private View rightIcon;

    /**
     * Header view from getInfoLayout. It is not attached here but handed to the child info
     * fragment as its top view.
     */
    private View infoLayout;
    private ProfileImageView profileImage;
    private CustomTextView nameText;
    private FlagImageView countryFlag;
    private CustomTextView countryName;
    private ImageView sexIcon;
    private CustomTextView sexText;
    private CustomTextView goldMedalText;
    private CustomTextView silverMedalText;
    private CustomTextView bronzeMedalText;
    private CustomTextView totalGoldText;
    private CustomTextView totalSilverText;
    private CustomTextView totalBronzeText;
    private ImageView disciplineIcon;
    private CustomTextView disciplineName;
    private ImageView sportIcon;
    private CustomTextView sportText;
    private RelativeLayout disciplineMore;
    private CustomTextView detailText;
    private RelativeLayout detailLayout;

    private TabletTeamInfoFragment teamInfoFragment;
    private TabletAthleteInfoFragment athleteInfoFragment;
    //Athlete informaiton popup
    private AthleteInfoPopupFragment athleteInfoPopup;
    //Team information popup
    private TeamInfoPopupFragment teamInfoPopup;
    private String athleteName;
    /**
     * Medal counts that equal this after trimming count as no medal, as do empty ones.
     */
    private final String defaultValue = "0";
    //팀 SportDetail 관련
    private CustomTextView medalIcon;
    private CustomTextView medalTotalText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Shows the progress indicator before any request exists; hideProgress runs on the first
        // reply of either kind.
        super.onCreate(savedInstanceState);
        showProgress();

        Bundle bundle = getArguments();
        if(bundle != null) {
            String strTab = bundle.getString("tab");
            // Missing or empty "tab" means the first tab. Any other value must be numeric, because
            // parseInt throws on text such as "two".
            currentTab = 0;
            if(!TextUtils.isEmpty(strTab)) {
                currentTab = Integer.parseInt(strTab);
            }
        }

        if (mActivity != null && mActivity.getIntent() != null) {

            // A team code takes priority. Only when it is null or empty is the athlete code read
            // and the mode set to athlete.
            itemCode = getActivity().getIntent().getStringExtra("teamcode");
            if (SBString.isEmpty(itemCode)) {
                detailType = ATHLETE_DETAIL_ATHLETE;
                itemCode = getActivity().getIntent().getStringExtra("athletecode");
            } else {
                detailType = ATHLETE_DETAIL_TEAM;
            }

            // Neither code present: the activity is finished, but onCreate still goes on to build
            // the request below.
            if (SBString.isEmpty(itemCode)) {
                getActivity().finish();
            }
        }

        // add athlete detail request
        detailRequest = new AthleteTeamDetailRequest(getActivity());
        // The request needs the mode before any runnable posted from onBaseViewCreated uses it.
        detailRequest.setDetailType(detailType);
        detailRequest.setDataListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 방향이 달라졌을때 화면을 지우고 다시 만들어 준다.

        if(tabPager != null) {
            // Saves the selected tab first, because onBaseViewCreated will restore currentTab on
            // the rebuilt pager.
            currentTab = tabPager.getCurrentPosition();
        }

        ViewGroup v = (ViewGroup) getView();
        if(v != null) {
            // Clears the old layout in place and re-runs the same creation path with this root as
            // the container. pagerAdapter and tabPager survive the rebuild because onCreateView
            // only creates them when they are null.
            v.removeAllViewsInLayout();

            if(detailInfoContainer != null) {
                // The header and child fragment views are rebuilt, so the old ones must go from
                // the info container.
                detailInfoContainer.removeAllViews();
            }

            View view = onCreateView(getActivity().getLayoutInflater(), v, null);
            v.addView(view);

            // Called directly here so the child info fragment is placed again in the new container
            // and a fresh detail request is posted.
            onBaseViewCreated(view, null);
            // A second, later runnable after the 200 ms request post from onBaseViewCreated; 500
            // ms lets the rebuilt views settle before the update runs.
            v.postDelayed(new AthleteDetailUpdateRunnable(this), 500);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs a screen-open event every time the fragment starts, so each return to the screen
        // counts again.
        GoogleTagManager.pushOpenScreenEvent(mActivity, GoogleTagConst.PageName.ATHLETES_TEAMS_DETAIL.getPageName());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Must run before getInfoLayout below, which calls methods on rightIcon, the view this
        // call assigns.
        setupToolbar();
        if(detailPagerContainer != null) {
            // tabPager is reused across rebuilds. Removing it from the old container first matters
            // because Android throws IllegalStateException when a view that still has a parent is
            // added to another.
            detailPagerContainer.removeAllViews();
        }

        View view = inflater.inflate(R.layout.tablet_detail_main_fragment, container, false);
        detailInfoContainer = (LinearLayout) view.findViewById(R.id.detail_info_container);
        detailPagerContainer = (FrameLayout) view.findViewById(R.id.detail_pager_container);

        // Tab titles come from a string array resource; the adapter receives them once, at
        // creation.
        String[] tabList = RioBaseApplication.getContext().getResources().getStringArray(R.array.tablet_athlete_detail_tab_list);

        if(pagerAdapter == null) {
            // Created only once, so tab fragments and data the adapter already holds are kept
            // across orientation rebuilds.
            pagerAdapter = new TabletAthleteDetailPagerAdapter(getChildFragmentManager(), detailType, tabList);
            pagerAdapter.setAthleteCode(itemCode);
        }

        if(tabPager == null) {
            tabPager = new SlideTabViewPager(mActivity);
            // Tab strip background, indicator colour and a text colour state list.
            tabPager.setCustomTabStyle(R.color.color_f3f3f3, R.color.color_5fbb46,
                    R.color.text_color_nor_995fbb46_sel_pre_5fbb46_dim_665fbb46);
            tabPager.setAdapter(pagerAdapter);
        }

        detailPagerContainer.addView(tabPager);
        // Inflated against the info container without attaching; the child info fragment attaches
        // it later through setTopView.
        infoLayout = getInfoLayout(inflater, detailInfoContainer);
        return view;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        if (pagerAdapter != null) {
            // Gives the adapter the cached schedule, which is null on first creation, then selects
            // the saved tab without animation.
            pagerAdapter.setScheduleData(scheduleData);
            tabPager.setCurrentPosition(currentTab, false);
        }

        // info Frag
        if (detailType == ATHLETE_DETAIL_TEAM) {
            // Team mode: a new child fragment replaces whatever is in the info container.
            // Committing while allowing state loss keeps this from throwing when it runs after
            // state is saved, as it can in onConfigurationChanged.
            teamInfoFragment = new TabletTeamInfoFragment();
            teamInfoFragment.setVisibleCollapsingHeader(true);
            teamInfoFragment.setTopView(infoLayout);
            BaseFragment.getFragmentChangeAnimation(getChildFragmentManager().beginTransaction())
                    .replace(R.id.detail_info_container, teamInfoFragment)
                    .commitAllowingStateLoss();

            // The request is posted 200 ms later rather than sent now, so the child fragment
            // transaction has a chance to run before replies come back.
            view.postDelayed(new TeamDetailRequestRunnable(this), 200);
        } else {
            // Athlete mode and the default: same steps, with the athlete info fragment and the
            // athlete request runnable.
            athleteInfoFragment = new TabletAthleteInfoFragment();
            athleteInfoFragment.setVisibleCollapsingHeader(true);
            athleteInfoFragment.setTopView(infoLayout);
            BaseFragment.getFragmentChangeAnimation(getChildFragmentManager().beginTransaction())
                    .replace(R.id.detail_info_container, athleteInfoFragment)
                    .commitAllowingStateLoss();
            view.postDelayed(new AthleteDetailRequestRunnable(this), 200);
        }
    }

    @NonNull
    /*Team Athlete serarate*/
    public View getInfoLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = null;
        if (detailType == ATHLETE_DETAIL_TEAM) {
            view = inflater.inflate(R.layout.tablet_fragment_athletes_detail_team, container, false);
        } else {
            view = inflater.inflate(R.layout.tablet_fragment_athletes_detail_athlete, container, false);
        }

        // 즐겨찾기
        rightIcon.setVisibility(View.VISIBLE);
        // The favourite icon's selected state reflects whether the current code is among the
        // stored favourites; setupToolbar sets the same state.
        rightIcon.setSelected(isFavouriteAthlete(itemCode));
        //타이틀바 작업 종료
        // countryFlag
        countryFlag = (FlagImageView) view.findViewById(R.id.athlete_detail_country_flag);
        countryName = (CustomTextView) view.findViewById(R.id.athlete_detail_country_name);
        //Men Or Women
        sexIcon = (ImageView) view.findViewById(R.id.athlete_detail_sex_pic);
        sexText = (CustomTextView) view.findViewById(R.id.athlete_detail_sex);

        photoPager = (CustomImageNavigationViewPager) view.findViewById(R.id.athlete_info_photo_pager);
        detailLayout = (RelativeLayout) view.findViewById(R.id.athlete_info_detail);
        detailText = (CustomTextView) view.findViewById(R.id.athlete_info_detail_text);
        // discipline
        sportIcon = (ImageView) view.findViewById(R.id.athlete_info_sport_img);
        sportText = (CustomTextView) view.findViewById(R.id.athlete_info_sport_txt);
        disciplineMore = (RelativeLayout) view.findViewById(R.id.athlete_discipline_more);

        if (disciplineMore != null) {
            // Hidden until a reply with a non-empty event list shows it again.
            disciplineMore.setVisibility(View.GONE);
        }


        if (detailType == ATHLETE_DETAIL_TEAM) {
            disciplineIcon = (ImageView) view.findViewById(R.id.athlete_detail_discipline);
            disciplineName = (CustomTextView) view.findViewById(R.id.athlete_detail_dicipline_name);
            if (detailText != null) {
                detailText.setText(getString(R.string.team_overview));
            }

            if (detailLayout != null) {
                // Team header: tapping the detail row opens team information through
                // TeamInfoClickListener.
                detailLayout.setOnClickListener(new TeamInfoClickListener(this));
            }
            //Medal
            medalIcon = ((CustomTextView) view.findViewById(R.id.detail_medal_icon));
            medalTotalText = ((CustomTextView) view.findViewById(R.id.medal_total_medal));
        } else {
            // Only the athlete layout assigns the profile, name and three medal rows; in team mode
            // these fields keep their previous values, null on first use.
            profileImage = (ProfileImageView) view.findViewById(R.id.athlete_detail_pic);
            nameText = (CustomTextView) view.findViewById(R.id.detail_name);
            goldMedalText = (CustomTextView) view.findViewById(R.id.detail_gold_icon);
            silverMedalText = (CustomTextView) view.findViewById(R.id.detail_silver_icon);
            bronzeMedalText = (CustomTextView) view.findViewById(R.id.detail_bronze_icon);
            totalGoldText = (CustomTextView) view.findViewById(R.id.medal_total_gold);
            totalSilverText = (CustomTextView) view.findViewById(R.id.medal_total_silver);
            totalBronzeText = (CustomTextView) view.findViewById(R.id.medal_total_bronze);

            if (detailText != null) {
                detailText.setText(getString(R.string.athlete_overview));
            }


            if (detailLayout != null) {
                // Athlete header: tapping the detail row opens the athlete information popup
                // through AthleteInfoPopupClickListener.
                detailLayout.setOnClickListener(new AthleteInfoPopupClickListener(this));
            }
        }
        return view;
    }// 즐겨찾기 선택이 된 상태로 액티비티가 생성되는지 확인해서 즐겨찾기 아이콘이 선택된 상태를 보여준다.

    private boolean isFavouriteAthlete(String value) {
        // Favourites are read from preferences each time, so a change made elsewhere shows up on
        // the next check.
        String wizardSaveWidget = PreferenceHelper.getInstance().getWizardAthletes();
        // The stored athletes are one string; the code is looked up among its "|"-separated ids.
        return FavouriteUtil.isFavourite(wizardSaveWidget, value);
    }

    private void requestCountryName() {
        // Only 11-character codes are split. For a code "ABCDEFGHIJK" the parts are "AB", "C" and
        // "GHI"; characters 3 to 5 and 9 to 10 are not used. Any other length requests nothing.
        if (itemCode != null && itemCode.length() == 11) {
            String disciplineCode = itemCode.substring(0, 2);
            String gender_code = itemCode.substring(2, 3);
            String noc_code = itemCode.substring(6, 9);
            SBDebugLog.d(logTag, "DisaplineCode : " + disciplineCode + ", GenderCode : " + gender_code + ", NocCode : " + noc_code);
            // The result arrives asynchronously in CountryDataCallback, which is given the three
            // parts.
            CountriesUtil.getCountryFullName(noc_code, new CountryDataCallback(this, disciplineCode, noc_code, gender_code));

        }
    }

    private void bindAthleteData() {
        // Reads the athlete from the local database, not the server. A null row leaves every view
        // as it was.
        AthleteCmd cmd = new AthleteCmd();
        AthleteTable athlete = cmd.getAthleteData(itemCode);
        if (athlete != null) {
            profileImage.setProFileImage(ServerApiConst.makeAthleteImageUrl(athlete.athlete_url));
            if (athlete.gender_code != null) {
                // Men or women set the icon and label and reveal both if hidden; any other
                // non-null gender hides both. A null gender_code leaves the pair untouched.
                if (CommonConsts.GenderType.MEN.getType().equals(athlete.gender_code)) {
                    sexIcon.setBackgroundResource(R.drawable.rio_tab_ic_info_men);
                    sexText.setText(R.string.men);
                    if (sexIcon.getVisibility() == View.INVISIBLE) {
                        sexIcon.setVisibility(View.VISIBLE);
                        sexText.setVisibility(View.VISIBLE);
                    }
                } else if (CommonConsts.GenderType.WOMEN.getType().equals(athlete.gender_code)) {
                    sexIcon.setBackgroundResource(R.drawable.rio_tab_ic_info_women);
                    sexText.setText(R.string.women);
                    if (sexIcon.getVisibility() == View.INVISIBLE) {
                        sexIcon.setVisibility(View.VISIBLE);
                        sexText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (sexIcon.getVisibility() == View.VISIBLE) {
                        sexIcon.setVisibility(View.INVISIBLE);
                        sexText.setVisibility(View.INVISIBLE);
                    }
                }
            }
            setToolbarTitle(athlete.tv_name);
            // Kept so a popup opened later can get the name through getAthleteName.
            athleteName = athlete.tv_name;
            if (athleteInfoPopup != null) {
                // A popup already open gets the name now, because it was created before this data
                // was bound.
                athleteInfoPopup.setTitle(athleteName);
            }
            if (nameText != null) {
                nameText.setText(athlete.tv_name);
            }

            if (countryFlag != null) {
                countryFlag.setFlagImage(athlete.noc_code);
            }

            if (countryName != null) {
                // Shows the country code for now; the full name lookup is started separately
                // through requestCountryName.
                countryName.setText(athlete.noc_code);
            }
        }
    }

    public void setToolbarTitle(String name) {
        // getToolbar is reached through the activity, so the title is skipped once the fragment is
        // detached.
        if (getActivity() != null) {
            getToolbar().setTitle(name);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Runs on every onCreateView, including orientation rebuilds, so listeners and icons are set
     * again on the same toolbar each time.
     */
    private void setupToolbar() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setLeftOnClickListener(new CloseClickListener(this));

            toolbar.setBackgroundColor(getResources().getColor(R.color.olympic_green));

            // The returned view is kept in rightIcon; getInfoLayout depends on it being set before
            // it runs.
            rightIcon = toolbar.setRightIcon(R.drawable.rio_ac_ic_fav_selector);
            // 즐겨찾기 선택이 된 상태로 액티비티가 생성되는지 확인해서 즐겨찾기 아이콘이 선택된 상태를 보여준다.
            if (isFavouriteAthlete(itemCode)) {
                toolbar.getRightIcon().setSelected(true);
            } else {
                toolbar.getRightIcon().setSelected(false);
            }
            toolbar.setRightOnClickListener(new FavouriteClickListener4(this));
            // The share action is a secondary icon beside the favourite toggle.
            toolbar.addRightSubIcon(R.drawable.rio_ac_ic_share_selector, new ShareClickListener(this));
        }
    }
    //==============================================================================
    // Server Data Job Start
    //==============================================================================

    @Override
    public void onDataCompleted(RequestDataBase requestData, ProtocolBase protocol) {
        // Hides progress even for replies dropped below, so a stale reply also ends the spinner.
        hideProgress();
        if (requestData == null) return;
        // Requests carry a key in reserve. A reply whose key does not match mCurrentTime is from
        // an earlier request and is ignored.
        if (mCurrentTime == null || !mCurrentTime.equals(getReserveKey(requestData.reserve)))
            return;
        // The key must be stripped before reserve is compared with ATHLETE_DETAIL_TEAM below, or
        // the comparison would never match.
        requestData.reserve = getReserveValue(requestData.reserve); // 원래 값으로 되돌린다.

        SBDebugLog.d(logTag, "onDataCompleted(" + requestData.uuid + ")");

        if ("/athlete/oatDetail".equals(requestData.uuid)) {
            // The same uuid serves both modes, so the mode string left in reserve decides which
            // binder and child fragment receive the reply.
            if (String.valueOf(ATHLETE_DETAIL_TEAM).equals(requestData.reserve)) {
                setTeamInfoData(protocol);
                if (teamInfoFragment != null) teamInfoFragment.onDataCompleted(requestData, protocol);
            } else {
                setAthleteInfoData(protocol);
                if (athleteInfoFragment != null) athleteInfoFragment.onDataCompleted(requestData, protocol);
            }
            // Stored after binding, for helpers that read it through getOatDetailData.
            oatDetailData = protocol;
        } else if (CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.AthletesDetailInfo.ordinal()).equals(requestData.uuid)) {
            // Stored so a popup opened later can be filled; a popup already open is updated now.
            athleteCmsData = protocol;
            if (athleteInfoPopup != null) {
                athleteInfoPopup.setAthleteInfoCMS(athleteCmsData);
            }
            if (athleteInfoFragment != null) athleteInfoFragment.onDataCompleted(requestData, protocol);
            // The CMS reply also carries the photos shown in the header pager.
            bindAthletePhotos(protocol);
        } else if (CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.TeamsDetailInfo.ordinal()).equals(requestData.uuid)) {
            teamCmsData = protocol;
            if (teamInfoPopup != null) {
                teamInfoPopup.setTeamInfoCMS(teamCmsData);
            }
            if (teamInfoFragment != null) teamInfoFragment.onDataCompleted(requestData, protocol);
            bindTeamPhotos(protocol);
        } else if ("/schedule/athleteSchedule".equals(requestData.uuid)) {
            // Only stored here; the adapter gets it below through onDataCompleted and again in
            // onBaseViewCreated after a rebuild.
            scheduleData = protocol;
        }

        if (pagerAdapter != null) {
            // Every accepted reply, whatever its uuid, also reaches the pager adapter, so tab
            // pages can pick out what they need.
            pagerAdapter.onDataCompleted(requestData, protocol);
        }
    }

    private void bindAthletePhotos(ProtocolBase protocol) {
        if (protocol != null) {
            if (photoPager != null) {
                // Assumes an athlete CMS reply. The image URLs go to the photo pager in the order
                // the reply lists them.
                AthleteDetailInfoElement e = (AthleteDetailInfoElement) protocol;
                if (e.photos != null && e.photos.size() > 0) {
                    photoPager.setVisibility(View.VISIBLE);

                    ArrayList<String> images = new ArrayList<>();

                    for (AthleteDetailInfoElement.Photo photo : e.photos) {
                        images.add(photo.imageUrl);
                    }
                    photoPager.setImageList(images);
                } else {
                    // An empty or missing photo list hides the pager with INVISIBLE, which keeps
                    // its space in the header; a null reply does the same.
                    photoPager.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if (photoPager != null) {
                photoPager.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void bindTeamPhotos(ProtocolBase protocol) {
        if (protocol != null) {
            if (photoPager != null) {
                // Same as bindAthletePhotos, but reads the team CMS reply type.
                TeamDetailInfoElement e = (TeamDetailInfoElement) protocol;
                if (e.photos != null && e.photos.size() > 0) {
                    photoPager.setVisibility(View.VISIBLE);

                    ArrayList<String> images = new ArrayList<>();

                    for (TeamDetailInfoElement.Photo photo : e.photos) {
                        images.add(photo.imageUrl);
                    }
                    photoPager.setImageList(images);
                } else {
                    photoPager.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if (photoPager != null) {
                photoPager.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onDataFailed(RequestDataBase requestData, ProtocolBase protocol) {
        // Same stale-reply filter and reserve restore as onDataCompleted.
        hideProgress();
        if (requestData == null) return;
        if (mCurrentTime == null || !mCurrentTime.equals(getReserveKey(requestData.reserve)))
            return;
        requestData.reserve = getReserveValue(requestData.reserve); // 원래 값으로 되돌린다.
        if ("/athlete/oatDetail".equals(requestData.uuid)) {
            if (String.valueOf(ATHLETE_DETAIL_TEAM).equals(requestData.reserve)) {
                if (teamInfoFragment != null)
                    teamInfoFragment.onDataFailed(requestData, protocol);
            } else {
                if (athleteInfoFragment != null) {
                    athleteInfoFragment.onDataFailed(requestData, protocol);
                }
            }
        } else if (CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.AthletesDetailInfo.ordinal()).equals(requestData.uuid)) {
            if (athleteInfoFragment != null) athleteInfoFragment.onDataFailed(requestData, protocol);
        } else if (CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.TeamsDetailInfo.ordinal()).equals(requestData.uuid)) {
            if (teamInfoFragment != null) teamInfoFragment.onDataFailed(requestData, protocol);
        }

        else if(pagerAdapter != null) {
            pagerAdapter.onDataFailed(requestData, protocol);
        }
    }

    public void setTeamInfoData(ProtocolBase reponse) {
        // getString and the views below need the fragment attached; a reply arriving after detach
        // is dropped.
        if(!isAdded()) {
            return;
        }

        if (reponse == null) {
            return;
        }

        OATDetailElement oatDetail = (OATDetailElement) reponse;
        if (oatDetail.body != null && oatDetail.body.medalCount != null) {
            MedalCountElement medal = oatDetail.body.medalCount;
            if (medalIcon != null) {
                // Only one badge is shown, for the first of gold, silver and bronze with a
                // non-zero count. For example gold "0", silver "2", bronze "5" gives the silver
                // letter, background and colour with the text "2".
                if (!SBString.isEmpty(medal.medal_gold_cnt) && !defaultValue.equals(
                        medal.medal_gold_cnt.trim())) {
                    //금메달
                    if (medalIcon.getVisibility() != View.VISIBLE) {
                        medalTotalText.setVisibility(View.VISIBLE);
                        medalIcon.setVisibility(View.VISIBLE);
                    }
                    
                    medalTotalText.setText(getString(R.string.g));
                    medalTotalText.setBackgroundResource(R.drawable.rio_ic_medals_g_bg);
                    medalIcon.setTextColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_cc942b));
                    medalIcon.setText(medal.medal_gold_cnt);
                } else if (!SBString.isEmpty(medal.medal_silver_cnt) && !defaultValue.equals(
                        medal.medal_silver_cnt.trim())) {

                    //은메달
                    if (medalIcon.getVisibility() != View.VISIBLE) {
                        medalTotalText.setVisibility(View.VISIBLE);
                        medalIcon.setVisibility(View.VISIBLE);
                    }

                    
                    medalTotalText.setText(getString(R.string.s));
                    medalTotalText.setBackgroundResource(R.drawable.rio_ic_medals_s_bg);
                    medalIcon.setTextColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_969696));
                    medalIcon.setText(medal.medal_silver_cnt);
                } else if (!SBString.isEmpty(medal.medal_bronze_cnt) && !defaultValue.equals(
                        medal.medal_bronze_cnt.trim())) {
                    
                    //동메달
                    if (medalIcon.getVisibility() != View.VISIBLE) {
                        medalTotalText.setVisibility(View.VISIBLE);
                        medalIcon.setVisibility(View.VISIBLE);
                    }

                    
                    medalTotalText.setText(getString(R.string.b));
                    medalTotalText.setBackgroundResource(R.drawable.rio_ic_medals_b_bg);
                    medalIcon.setTextColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_90361e));
                    medalIcon.setText(medal.medal_bronze_cnt);
                } else {
                    // All three counts are empty or zero: both badge views are hidden but keep
                    // their layout space.
                    if (medalIcon.getVisibility() != View.INVISIBLE) {
                        medalTotalText.setVisibility(View.INVISIBLE);
                        medalIcon.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        if (oatDetail.body != null && oatDetail.body.eventList != null) {

            ArrayList<EventCountElement> eventList = oatDetail.body.eventList;
            // Any non-empty event list makes the discipline row visible. Its icon, text and click
            // listener change only when the first event and its discipline code are non-null;
            // otherwise the previous ones remain.
            if (eventList != null && eventList.size() > 0) {
                if (disciplineMore != null) {
                    disciplineMore.setVisibility(View.VISIBLE);
                }
                // Team mode always uses the first event, even when the list holds more.
                EventCountElement event = eventList.get(0);
                if (event != null) {
                    String disciplineCode = event.discipline_code;
                    if (disciplineCode != null) {
                        if (sportIcon != null) {
                            int drawableId = SportsUtil.getSportsImgResource(disciplineCode, "blue");
                            sportIcon.setBackgroundDrawable(SportsUtil.getSportsImgSelectorDrawable(drawableId));
                        }
                        if (sportText != null) {
                            sportText.setText(SportsUtil.getDisciplineName(disciplineCode));
                        }
                        if (disciplineMore != null) {
                            disciplineMore.setOnClickListener(new EventDisciplineClickListener(this, event));
                        }
                    }
                }


            } else {
                if (disciplineMore != null) {
                    disciplineMore.setVisibility(View.GONE);
                }
            }
        } else {
            if (disciplineMore != null) {
                disciplineMore.setVisibility(View.GONE);
            }
        }


    }

    public void setAthleteInfoData(ProtocolBase response) {
        // UI 업데이트
        if (!isAdded()) {
            return;
        }
        if (response == null) {
            return;
        }
        OATDetailElement oatDetail = (OATDetailElement) response;
        if (oatDetail != null && oatDetail.body != null) {
            if (oatDetail.body.medalCount != null) {

                MedalCountElement medal = oatDetail.body.medalCount;
                // Unlike team mode, each medal row is decided on its own. A count that is
                // non-empty and not "0" shows both the row's views with that count; otherwise both
                // are set to GONE and take no space.
                if (!SBString.isEmpty(medal.medal_gold_cnt) && goldMedalText != null && !defaultValue.equals(
                        medal.medal_gold_cnt.trim())) {
                    if (goldMedalText.getVisibility() != View.VISIBLE) {
                        totalGoldText.setVisibility(View.VISIBLE);
                        goldMedalText.setVisibility(View.VISIBLE);
                    }
                    goldMedalText.setText(medal.medal_gold_cnt);
                } else {
                    if (goldMedalText != null && totalGoldText != null && goldMedalText.getVisibility() != View.GONE) {
                        totalGoldText.setVisibility(View.GONE);
                        goldMedalText.setVisibility(View.GONE);
                    }
                }


                if (!SBString.isEmpty(medal.medal_silver_cnt) && silverMedalText != null && !defaultValue.equals(
                        medal.medal_silver_cnt.trim())) {
                    if (silverMedalText.getVisibility() != View.VISIBLE) {
                        totalSilverText.setVisibility(View.VISIBLE);
                        silverMedalText.setVisibility(View.VISIBLE);

                    }
                    silverMedalText.setText(medal.medal_silver_cnt);
                } else {
                    if (silverMedalText != null && totalSilverText != null && silverMedalText.getVisibility() != View.GONE) {
                        totalSilverText.setVisibility(View.GONE);
                        silverMedalText.setVisibility(View.GONE);

                    }
                }

                if (!SBString.isEmpty(medal.medal_bronze_cnt) && bronzeMedalText != null && !defaultValue.equals(
                        medal.medal_bronze_cnt.trim())) {
                    if (bronzeMedalText.getVisibility() != View.VISIBLE) {
                        totalBronzeText.setVisibility(View.VISIBLE);
                        bronzeMedalText.setVisibility(View.VISIBLE);
                    }
                    bronzeMedalText.setText(medal.medal_bronze_cnt);
                } else {
                    if (bronzeMedalText != null && totalBronzeText != null && bronzeMedalText.getVisibility() != View.GONE) {
                        totalBronzeText.setVisibility(View.GONE);
                        bronzeMedalText.setVisibility(View.GONE);
                    }
                }
            }
        }
        if (oatDetail != null && oatDetail.body != null && oatDetail.body.eventList != null) {
            ArrayList<EventCountElement> eventList = oatDetail.body.eventList;
            if (eventList != null && eventList.size() > 0) {
                if (disciplineMore != null) {
                    disciplineMore.setVisibility(View.VISIBLE);
                }

                // More than one event gives a generic Sports icon and label, and a click opens a
                // category choice over the whole list. Exactly one event shows that discipline and
                // opens its detail.
                if (eventList.size() > 1) {
                    if (sportIcon != null) {
                        sportIcon.setBackgroundResource(R.drawable.rio_ic_sports);
                    }
                    if (sportText != null) {
                        sportText.setText("Sports");
                    }
                    if (disciplineMore != null) {
                        disciplineMore.setOnClickListener(new CategoryClickListener2(this, eventList));
                    }


                } else {
                    // The same null checks as team mode apply: a null event or discipline code
                    // leaves the row visible with its previous content.
                    EventCountElement event = eventList.get(0);
                    if (event != null) {
                        String disciplineCode = event.discipline_code;
                        if (disciplineCode != null) {
                            if (sportIcon != null) {
                                int drawableId = SportsUtil.getSportsImgResource(disciplineCode, "blue");
                                sportIcon.setBackgroundDrawable(SportsUtil.getSportsImgSelectorDrawable(drawableId));
                            }
                            if (sportText != null) {
                                sportText.setText(SportsUtil.getDisciplineName(disciplineCode));
                            }
                            if (disciplineMore != null) {
                                disciplineMore.setOnClickListener(new EventDisciplineDetailClickListener(this, event));
                            }
                        }
                    }
                }
            } else {
                if (disciplineMore != null) {
                    disciplineMore.setVisibility(View.GONE);
                }
            }
        } else {
            if (disciplineMore != null) {
                disciplineMore.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClickCategory(String disciplineCode) {
        Intent intent = new Intent(getActivity(), SubActivity.class);
        intent.putExtra("fragmentName", SubMenuConsts.TABLET_SPORTS_DETAIL);
        intent.putExtra("fragmentTag", SubMenuConsts.TABLET_SPORTS_DETAIL);
        intent.putExtra("discipline_code", disciplineCode);
        // The tab goes as a String, the same form that onCreate in this fragment reads with
        // getString and then parses.
        intent.putExtra("tab", "1");
        getActivity().startActivity(intent);
    }

    /**
     * Static accessors from here down expose private state to the helper listener and runnable
     * classes, which hold the fragment as owner.
     */
    public static String getItemCode(TabletAthletesDetailFragment owner) {
        return owner.itemCode;
    }

    public static AthleteTeamDetailRequest getDetailRequest(TabletAthletesDetailFragment owner) {
        return owner.detailRequest;
    }

    public static ProtocolBase getOatDetailData(TabletAthletesDetailFragment owner) {
        return owner.oatDetailData;
    }

    public static ProtocolBase getTeamCmsData(TabletAthletesDetailFragment owner) {
        return owner.teamCmsData;
    }

    public static ProtocolBase getAthleteCmsData(TabletAthletesDetailFragment owner) {
        return owner.athleteCmsData;
    }

    public static TabletAthleteInfoFragment getAthleteInfoFragment(TabletAthletesDetailFragment owner) {
        return owner.athleteInfoFragment;
    }

    public static TabletTeamInfoFragment getTeamInfoFragment(TabletAthletesDetailFragment owner) {
        return owner.teamInfoFragment;
    }

    public static TeamInfoPopupFragment getTeamInfoPopup(TabletAthletesDetailFragment owner) {
        return owner.teamInfoPopup;
    }

    /**
     * Helpers register the team popup here after opening it, so a later team CMS reply is also
     * pushed into it.
     */
    public static void setTeamInfoPopup(TabletAthletesDetailFragment owner, TeamInfoPopupFragment value) {
        owner.teamInfoPopup = value;
    }

    public static TabletAthleteDetailPagerAdapter getPagerAdapter(TabletAthletesDetailFragment owner) {
        return owner.pagerAdapter;
    }

    public static SlideTabViewPager getTabPager(TabletAthletesDetailFragment owner) {
        return owner.tabPager;
    }

    public static int getDetailType(TabletAthletesDetailFragment owner) {
        return owner.detailType;
    }

    public static String getAthleteName(TabletAthletesDetailFragment owner) {
        return owner.athleteName;
    }

    /**
     * Runs the local-database athlete bind on behalf of a helper; it needs the athlete header
     * views to exist.
     */
    public static void triggerAthleteBind(TabletAthletesDetailFragment owner) {
        owner.bindAthleteData();
    }

    /**
     * Starts the country name lookup, which only runs for 11-character codes.
     */
    public static void triggerCountryLoad(TabletAthletesDetailFragment owner) {
        owner.requestCountryName();
    }

    /**
     * Let a helper apply a cached CMS reply to the header photo pager, for example after the
     * header was rebuilt.
     */
    public static void applyAthletePhotos(TabletAthletesDetailFragment owner, ProtocolBase protocol) {
        owner.bindAthletePhotos(protocol);
    }

    public static void applyTeamPhotos(TabletAthletesDetailFragment owner, ProtocolBase protocol) {
        owner.bindTeamPhotos(protocol);
    }

    public static ProfileImageView getProfileImage(TabletAthletesDetailFragment owner) {
        return owner.profileImage;
    }

    public static CustomTextView getNameText(TabletAthletesDetailFragment owner) {
        return owner.nameText;
    }

    public static FlagImageView getCountryFlag(TabletAthletesDetailFragment owner) {
        return owner.countryFlag;
    }

    public static CustomTextView getCountryName(TabletAthletesDetailFragment owner) {
        return owner.countryName;
    }

    public static ImageView getSexIcon(TabletAthletesDetailFragment owner) {
        return owner.sexIcon;
    }

    public static CustomTextView getSexText(TabletAthletesDetailFragment owner) {
        return owner.sexText;
    }

    public static ImageView getDisciplineIcon(TabletAthletesDetailFragment owner) {
        return owner.disciplineIcon;
    }

    public static CustomTextView getDisciplineName(TabletAthletesDetailFragment owner) {
        return owner.disciplineName;
    }

    public static AthleteInfoPopupFragment getAthleteInfoPopup(TabletAthletesDetailFragment owner) {
        return owner.athleteInfoPopup;
    }

    /**
     * Once set, bindAthleteData and athlete CMS replies update this popup directly.
     */
    public static void setAthleteInfoPopup(TabletAthletesDetailFragment owner, AthleteInfoPopupFragment value) {
        owner.athleteInfoPopup = value;
    }

    /**
     * Lets a helper set the name a popup shows, overriding the one bindAthleteData stored.
     */
    public static void setAthleteName(TabletAthletesDetailFragment owner, String value) {
        owner.athleteName = value;
    }
}

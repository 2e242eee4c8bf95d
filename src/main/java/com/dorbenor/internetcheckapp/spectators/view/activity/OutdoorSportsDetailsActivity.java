/*
 * Shows the details of one outdoor sport discipline: a KML map fragment, a schedule fragment, a
 * progress dialog and a retry message. onCreate applies the app locale, inflates the layout and
 * creates the controller. onPostCreate reads the discipline code and name from the intent, then
 * calls controller.onViewPrepared with whether this is a first creation. The
 * OutdoorSportDetailsView methods below bind views, attach listeners and add fragments. Most of
 * them first check isValidActivity, so calls that arrive while the activity is finishing or its
 * fragment manager is destroyed do nothing.
 */
package com.dorbenor.internetcheckapp.spectators.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.dialog.ProgressDialog;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.controller.AbstractController;
import com.dorbenor.internetcheckapp.spectators.controller.OutdoorSportDetailsController;
import com.dorbenor.internetcheckapp.spectators.controller.impl.OutdoorSportDetailsControllerImpl;
import com.dorbenor.internetcheckapp.spectators.view.OutdoorSportDetailsView;
import com.dorbenor.internetcheckapp.spectators.view.VenuesKMLMapView;
import com.dorbenor.internetcheckapp.spectators.view.component.RobotoRegularTextView;
import com.dorbenor.internetcheckapp.spectators.view.fragment.ScheduleContainerFragment;
import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;
import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesKMLMapFragment;
import com.dorbenor.internetcheckapp.spectators.view.util.StatusBarUtil;
import com.dorbenor.internetcheckapp.spectators.view.util.ViewUtility;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;

import unnamed.OutdoorSportsBackListener;
import unnamed.OutdoorSportsContentListener;
import unnamed.OutdoorSportsKmlMapListener;
import unnamed.OutdoorSportsRetryClickListener;
import unnamed.OutdoorSportsScheduleLoadListener;

@SuppressWarnings({"PMD.CPD_START", "PMD.UncommentedEmptyMethodBody"})
public class OutdoorSportsDetailsActivity extends AbstractActivity implements OutdoorSportDetailsView {

    // The simple class name, used as the tag for debug logging and exposed through getLogTag.
    private static final String logTag = OutdoorSportsDetailsActivity.class.getSimpleName();

    /* View components */
    private transient OutdoorSportDetailsController controller;

    private Button tryAgainButton;
    private RobotoRegularTextView sportNameView;

    private ScheduleContainerFragment scheduleFragment;
    private Fragment kmlMapFragment;

    private FrameLayout kmlMapContainer;
    private View defaultBackgroundImage;
    private View kmlMapPanel;

    private View retryMessageView;
    private transient ProgressDialog progressDialog;
    private ImageView competitionDefaultImage;

    // Static accessors let outside listener classes built with this activity reach its controller
    // and schedule fragment.
    public static OutdoorSportDetailsController getSportDetailsController(OutdoorSportsDetailsActivity activity) {
        return activity.controller;
    }

    public static String getLogTag() {
        return logTag;
    }

    public static ScheduleContainerFragment getScheduleFragment(OutdoorSportsDetailsActivity activity) {
        return activity.scheduleFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Apply the app's selected language before inflating the layout
        RioBaseApplication.setLocaleConfiguration(RioBaseApplication.appLangCode);
        setContentView(R.layout.activity_outdoor_sports_details);
        // The controller is created only after the layout is inflated, and before onPostCreate
        // uses it.
        controller = new OutdoorSportDetailsControllerImpl();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Both values default to empty strings, so the controller never receives null. Each extra
        // is checked on its own, so one can be present without the other.
        String disciplineCode = "";
        String disciplineName = "";
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("discipline_code") != null) {
            disciplineCode = getIntent().getExtras().getString("discipline_code");
        }
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("discipline_name") != null) {
            disciplineName = getIntent().getExtras().getString("discipline_name");
        }
        // savedInstanceState == null is true on a first launch and false when the activity is
        // recreated from saved state.
        controller.onViewPrepared(savedInstanceState == null, disciplineCode, disciplineName);
    }

    @Override
    public void onBackPressed() {
        // The controller is notified before super.onBackPressed finishes the activity.
        controller.onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected AbstractController getController() {
        return controller;
    }

    @Override
    public void defineActivityResult() {
        // RESULT_FIRST_USER is the first custom result code; finishView sets it so the caller
        // receives it when this activity closes.
        setResult(Activity.RESULT_FIRST_USER);
    }

    @Override
    public void bindAllViews() {
        sportNameView = (RobotoRegularTextView) findViewById(R.id.txv_sport_item_name);
        kmlMapContainer = (FrameLayout) findViewById(R.id.kml_map_fragment_container);
        defaultBackgroundImage = findViewById(R.id.default_background_image);
        kmlMapPanel = findViewById(R.id.kml_map_panel);
        retryMessageView = findViewById(R.id.outdoor_sport_details_retry_message_view);
        // The try-again button is searched for inside retryMessageView, so that view must exist in
        // the layout, or this line throws.
        tryAgainButton = (Button) retryMessageView.findViewById(R.id.btn_timeout_try_again);
        competitionDefaultImage = (ImageView) findViewById(R.id.outdoor_sports_details_competition_default_image);
        updateCompetitionImage();

    }

    @Override
    public void defineAllListeners() {
        // Relies on bindAllViews having run first; otherwise tryAgainButton is still null.
        tryAgainButton.setOnClickListener(new OutdoorSportsRetryClickListener(this));
    }

    @Override
    public void updateContentView() {
        // Re-inflating replaces every view, but only competitionDefaultImage is looked up again.
        // The other view fields keep pointing at the old views until bindAllViews runs again, and
        // the competition image is not updated here.
        setContentView(R.layout.activity_outdoor_sports_details);
        competitionDefaultImage = (ImageView) findViewById(R.id.outdoor_sports_details_competition_default_image);
    }

    @Override
    public void finishView() {
        defineActivityResult();
        finish();
    }

    @Override
    public void configToolBar(String toolBarTitle) {
        // The toolbar first gets the fixed title resource and a back listener. A non-empty
        // toolBarTitle then replaces that title, upper-cased in the default locale.
        ViewUtility.configureDefaultToolBar(getWindow().getDecorView(), new OutdoorSportsBackListener(this), R.id.toolbar, R.string.free_entrance_title, R.color.orange_spectator_info);
        StatusBarUtil.changeColor(getWindow(), ContextCompat.getColor(getContext(), R.color.orange_spectator_info_status_bar));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.showShadow();
            if (toolBarTitle != null && !toolBarTitle.isEmpty()) {
                toolbar.setTitle(toolBarTitle.toUpperCase(Locale.getDefault()));
            }
        }
    }

    @Override
    public boolean isValidActivity() {
        // An activity counts as usable only while it is not finishing and its support fragment
        // manager exists and is not destroyed; fragment transactions and view updates depend on
        // this.
        if (isFinishing()) {
            return false;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        return fragmentManager != null && !fragmentManager.isDestroyed();
    }

    @Override
    public void initProgressDialog() {
        // Must run before showProgressDialog and hideProgressDialog, which do nothing while the
        // dialog is null.
        progressDialog = new ProgressDialog(this);
        progressDialog.setOnKeyListener(ViewUtility.getProgressOnKeyListener(progressDialog, this));
    }

    @Override
    public void showProgressDialog() {
        if (progressDialog != null && isValidActivity()) {
            progressDialog.show(false, false);
        }
    }

    @Override
    public void hideProgressDialog() {
        if (progressDialog != null && isValidActivity()) {
            progressDialog.hideImmediate();
        }
    }

    /**
     * @param connectionError list of connectionError
     */
    @Override
    public void showRetryMessage(List<TimeoutFragment.ConnectionError> connectionError) {
        if (retryMessageView != null && isValidActivity()) {
            RobotoRegularTextView textView = (RobotoRegularTextView) retryMessageView.findViewById(R.id.txv_timeout_text);
            MessageFormat messageFormat = new MessageFormat(getContext().getString(R.string.try_again_warning));
            StringBuilder stringBuilder = new StringBuilder();
            // Error ids are joined with spaces and then trimmed; for example ids 3 and 7 give " 3
            // 7" then "3 7", which fills argument {0} of the try_again_warning pattern. An empty
            // list gives an empty string.
            for (TimeoutFragment.ConnectionError error : connectionError) {
                stringBuilder = stringBuilder.append(" ").append(error
                        .getErrorId());
            }
            textView.setText(messageFormat.format(new String[]{stringBuilder.toString().trim()}));
            retryMessageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideRetryMessage() {
        if (retryMessageView != null && isValidActivity()) {
            retryMessageView.setVisibility(View.GONE);
        }
    }


    /**
     * @param disciplineName discipline name
     */
    @Override
    public void updateSportName(String disciplineName) {
        if (sportNameView != null && isValidActivity()) {
            sportNameView.setText(disciplineName);
        }
    }

    /**
     * @return application context
     */
    @Override
    public Context getContext() {
        // Returns the application context, not the activity, so strings and colours resolved
        // through it use application-level configuration.
        return getApplicationContext();
    }


    /**
     * @param disciplineCode discipline code
     * @param disciplineName discipline name
     * @param isNavigateBack Navigate back or not
     */
    @Override
    public void initMapFragment(String disciplineCode, String disciplineName, boolean isNavigateBack) {
        // The listener is rebuilt on every call, so a fragment surviving from an earlier activity
        // instance is pointed at this one.
        OutdoorSportsKmlMapListener sportsKmlMapListener = new OutdoorSportsKmlMapListener(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (isValidActivity()) {
            kmlMapFragment = fragmentManager.findFragmentByTag("VENUES_KML_MAP_FRAG");
            if (kmlMapFragment == null) {
                kmlMapFragment = VenuesKMLMapFragment.newInstance(disciplineCode, disciplineName, true, sportsKmlMapListener);
                // The retained fragment survives configuration changes and is found again by its
                // tag. commitAllowingStateLoss lets the add go through even after state has been
                // saved, instead of throwing.
                kmlMapFragment.setRetainInstance(true);
                fragmentManager.beginTransaction().add(R.id.kml_map_fragment_container, kmlMapFragment, "VENUES_KML_MAP_FRAG").commitAllowingStateLoss();
            } else {
                ((VenuesKMLMapView) kmlMapFragment).setKMLMapViewListener(sportsKmlMapListener);
                // When returning to the screen, the existing map fragment is asked to retry
                // instead of a new one being created.
                if (isNavigateBack) {
                    ((VenuesKMLMapView) kmlMapFragment).retryViewInstance();
                }
            }
        }
    }

    /**
     * @param disciplineCode discipline code
     */
    @Override
    public void initScheduleFragment(String disciplineCode, boolean isNavigateBack) {
        OutdoorSportsScheduleLoadListener sportsScheduleLoadListener = new OutdoorSportsScheduleLoadListener(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (isValidActivity()) {
            // Unlike the map fragment, this one is not retained. The content-loaded listener is
            // attached both when the fragment is created and when it is found again.
            scheduleFragment = (ScheduleContainerFragment) fragmentManager.findFragmentByTag("SCHEDULE_FRAG");
            if (scheduleFragment == null) {
                // The content-loaded listener is attached on both branches, because this fragment
                // is not retained and may be restored from saved state without it.
                scheduleFragment = ScheduleContainerFragment.fromOutdoorSportsDetails(disciplineCode, sportsScheduleLoadListener);
                scheduleFragment.setOnSpectatorsContentLoaded(new OutdoorSportsContentListener(this));
                fragmentManager.beginTransaction().add(R.id.schedule_fragment_container, scheduleFragment, "SCHEDULE_FRAG").commitAllowingStateLoss();
            } else {
                scheduleFragment.setOnScreenLoadListener(sportsScheduleLoadListener);
                scheduleFragment.setOnSpectatorsContentLoaded(new OutdoorSportsContentListener(this));
                if (isNavigateBack) {
                    // When returning to the screen, the existing schedule is reloaded rather than
                    // a new fragment being added.
                    scheduleFragment.externalScheduleReload();
                }
            }
        }
    }

    @Override
    public void hideMapContainerView() {
        SBDebugLog.d(logTag, "hideMapContainerView");
        // The container and the panel are hidden together and null-checked separately, since
        // bindAllViews may not have run.
        if (kmlMapContainer != null) {
            kmlMapContainer.setVisibility(View.GONE);
        }
        if (kmlMapPanel != null) {
            kmlMapPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMapContainerView() {
        if (kmlMapContainer != null) {
            kmlMapContainer.setVisibility(View.VISIBLE);
        }
        if (kmlMapPanel != null) {
            kmlMapPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideKMLMapDefaultBackgroundImage() {
        if (defaultBackgroundImage != null) {
            defaultBackgroundImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showKMLMapDefaultBackgroundImage() {
        if (defaultBackgroundImage != null) {
            defaultBackgroundImage.setVisibility(View.VISIBLE);
        }
    }

    private void updateCompetitionImage() {
        if (competitionDefaultImage != null) {
            // The competition code "OG2016" uses a single default drawable; every other code gets
            // a drawable chosen by language.
            if ("OG2016".equals(PreferenceHelper.getInstance().getCurCompCode())) {
                competitionDefaultImage.setImageResource(R.drawable.rio_photo_big_default);
            } else {
                int resId = getCompetitionImageResId();
                competitionDefaultImage.setImageResource(resId);
            }
        }
    }

    private int getCompetitionImageResId() {
        // English is the fallback for a null language code, an empty one, or one outside POR, FRA
        // and ESP. For example, an app language of FRA yields the _fra drawable.
        int resId = R.drawable.rio_photo_big_default_p_eng;
        String currentLangCode = null;
        if (RioBaseApplication.appLangCode != null) {
            currentLangCode = RioBaseApplication.appLangCode.getCode();
        }
        if (!TextUtils.isEmpty(currentLangCode)) {
            if (LangCode.POR.getCode().equals(currentLangCode)) {
                resId = R.drawable.rio_photo_big_default_p_por;
            } else if (LangCode.FRA.getCode().equals(currentLangCode)) {
                resId = R.drawable.rio_photo_big_default_p_fra;
                // SPANISH
            } else if (LangCode.ESP.getCode().equals(currentLangCode)) {
                resId = R.drawable.rio_photo_big_default_p_spa;
            }
        }
        return resId;
    }
}

/*
 * Runs the first-launch setup wizard. Each step puts a new fragment in content_frame, and the
 * bottom prev, next and skip buttons move currentStep and save choices through PreferenceHelper,
 * until finishWizard opens the main screen. Steps go from language and license through time,
 * email, country, sports and athletes to favourites (9). Next from 3 goes to 5 and back from 5
 * goes to 3, so step 4 is passed over. Torch relay builds have no skip button and finish after the
 * license step. The transitioning flag makes further prev/next presses wait until a task posted
 * after each move has run. The language and license fragments report back through listener
 * callbacks.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.AbstractPermissionActivity;
import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.intro.AppState;
import com.dorbenor.internetcheckapp.integration.push.PushRequest;
import com.dorbenor.internetcheckapp.integration.push.PushStorage;
import com.dorbenor.internetcheckapp.integration.servicefactory.ResultServiceFactory;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.result.common.TabletMainActivity;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import unnamed.WizardActivityHideLoadingTask;
import unnamed.WizardActivityHideProgressTask;
import unnamed.WizardActivityShowLoadingTask;

public class WizardActivity extends AbstractPermissionActivity implements View.OnClickListener, WizardLanguageFragment.WizardLanguageListener, WizardLicenseFragment.WizardLicenseListener {

    private final String logTag = this.getClass().getSimpleName();
    /**
     * Set by the first back press on step 1; a second press while it is true leaves the activity.
     */
    private boolean exitPending = false;
    /**
     * Set by each handled prev/next press. While it is true, later prev/next presses return at
     * once. The skip button neither checks it nor sets it.
     */
    private boolean transitioning = false;
    /**
     * Lets showStep refuse to commit fragments once onDestroy has run.
     */
    private boolean isDestroyed;
    private LinearLayout prevButton;
    private LinearLayout nextButton;
    private CustomTextView skipButton;
    private CustomTextView nextButtonText;
    private CustomTextView prevButtonText;
    private Handler handler = new Handler();
    /**
     * Step number from 1 to 9, shared by showStep, onClick and onBackPressed.
     */
    private int currentStep;
    /**
     * Last language reported by the step-1 fragment; compared with the stored language when next
     * is pressed.
     */
    private String languageCode;
    /**
     * License response from the step-2 fragment. It gates the next button and is handed back to a
     * new license fragment when step 2 is shown again.
     */
    private ProtocolBase licenseData;
    /**
     * Static setters that let code outside the class change these flags; each returns the value it
     * set.
     */
    public static boolean setTransitioning(WizardActivity activity, boolean transitioning) { activity.transitioning = transitioning; return transitioning; }
    public static boolean setExitPending(WizardActivity activity, boolean exitPending) { activity.exitPending = exitPending; return exitPending; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.isDestroyed = false;
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Chooses the tablet, torch relay or phone layout. All three must supply the button ids
        // looked up below.
        if (BuildConst.IS_TABLET) {
            setContentView(R.layout.tablet_wizard_main);
        } else {
            if (BuildConst.IS_TORCH_RELAY){
                setContentView(R.layout.tc_wizard_main);
            }else{
                setContentView(R.layout.wizard_main);
            }
        }
        prevButton = (LinearLayout)findViewById(R.id.wizard_bottom_btn_prev);
        nextButton = (LinearLayout)findViewById(R.id.wizard_bottom_btn_next);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // Torch relay layouts are not searched for a skip button, so skipButton stays null there.
        // Every later use is guarded by the build flag or by a null check.
        if (!BuildConst.IS_TORCH_RELAY){
            skipButton = (CustomTextView) findViewById(R.id.wizard_bottom_btn_skip);
            skipButton.setOnClickListener(this);
        }
        nextButtonText = (CustomTextView) findViewById(R.id.wizard_bottom_btn_next_text);
        prevButtonText = (CustomTextView) findViewById(R.id.wizard_bottom_btn_prev_text);

        // The wizard always opens on the language step.
        currentStep = 1;
        showStep(currentStep);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Sets the locale from the app's chosen language before the change is passed on, so
        // resources keep following that choice.
        RioBaseApplication.setLocaleConfiguration(RioBaseApplication.appLangCode);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.isDestroyed = true;
    }



    /**
     * Disabled state is also shown by dimming the button to 40% alpha.
     */
    private void setNextEnabled(boolean enabled) {
        if (nextButton != null) {
            nextButton.setEnabled(enabled);
            nextButton.setAlpha(enabled ? 1f : 0.4f);
        }
        if (nextButtonText != null){
            nextButtonText.setEnabled(enabled);
        }
    }

    /**
     * Reloads the labels after a language change so they use the new locale. It expects onCreate
     * to have set the views, and it resets the next label to "next" even on steps that showed
     * "done".
     */
    private void updateButtonTexts(){
        nextButtonText.setText(getResources().getString(R.string.wizard_next));
        prevButtonText.setText(getResources().getString(R.string.wizard_prev));
        if (!BuildConst.IS_TORCH_RELAY){
            skipButton.setText(getResources().getString(R.string.wizard_skip));
        }
    }

    /**
     * Does nothing once the activity is finishing or destroyed. Otherwise it first shows every
     * button and enables next, then lets the switch hide or relabel buttons for the step. A step
     * outside 1 to 9 creates no fragment and leaves the screen unchanged.
     */
    private void showStep(int step) {
        if (isFinishing() || isDestroyed) return;

        String fragmentTag = null;
        BaseFragment fragment = null;
        // A push token request is sent with the stored registration id each time any step is
        // shown.
        String regId = PushStorage.getRegistrationId(this);
        PushRequest.requestPushToken(this, regId);
        if (prevButton != null) prevButton.setVisibility(View.VISIBLE);
        if (nextButton != null) nextButton.setVisibility(View.VISIBLE);
        if (!BuildConst.IS_TORCH_RELAY) {
            if (skipButton != null) skipButton.setVisibility(View.VISIBLE);
        }
        // Clears any disabled state left by step 2 before the step-specific settings run.
        setNextEnabled(true);
        switch (step) {
            case 1:
                // There is nothing before the language step, so prev is hidden.
                if (prevButton != null) prevButton.setVisibility(View.GONE);
                if (nextButtonText != null) nextButtonText.setText(getResources().getString(R.string.wizard_next));
                if (!BuildConst.IS_TORCH_RELAY) {
                    if (skipButton != null) skipButton.setVisibility(View.GONE);
                }
                fragment = new WizardLanguageFragment();
                ((WizardLanguageFragment) fragment).setOnChangeFavouriteLanguageListener(this);
                break;
            case 2:
                if (prevButton != null) prevButton.setVisibility(View.VISIBLE);
                if (BuildConst.IS_TORCH_RELAY) {
                    if (nextButtonText != null) nextButtonText.setText(getResources().getString(R.string.wizard_done));
                } else {
                    if (skipButton != null) skipButton.setVisibility(View.GONE);
                }
                // Next stays disabled until license data is present. When the user comes back with
                // cached data, next is enabled before the checkbox is reported again.
                setNextEnabled(licenseData != null);
                fragment = new WizardLicenseFragment();
                ((WizardLicenseFragment)fragment).setOnClickCheckbox(this);
                ((WizardLicenseFragment) fragment).setLicenseData(licenseData);
                break;
            case 3:

                if (BuildConst.IS_TORCH_RELAY) {
                    if (nextButtonText != null) nextButtonText.setText(getResources().getString(R.string.wizard_done));
                } else {
                    if (skipButton != null) skipButton.setVisibility(View.GONE);
                }

                fragment = new WizardTimeFragment();
                break;
            case 4:
                // The null check also covers torch relay builds, where no skip button exists.
                if (skipButton != null) skipButton.setVisibility(View.GONE);
                fragment = new WizardAutoRefreshFragment();
                break;
            case 5:
                fragment = new WizardEmailFragment();
                break;
            case 6:
                fragment = new WizardCountryFragment();
                fragmentTag = WizardCountryFragment.TAG;
                break;
            case 7:
                fragment = new WizardSportsFragment();
                break;
            case 8:
                // Resets the label because coming back from step 9 would otherwise leave "done"
                // shown.
                if (nextButtonText != null) nextButtonText.setText(getResources().getString(R.string.wizard_next));
                fragment = new WizardAthletesFragment();
                fragmentTag = WizardAthletesFragment.TAG;
                break;
            case 9:
                // On the last step next finishes the wizard, so skip is hidden and next reads
                // "done".
                if (skipButton != null) skipButton.setVisibility(View.GONE);
                if (nextButtonText != null) nextButtonText.setText(getResources().getString(R.string.wizard_done));
                fragment = new WizardFavouriteFragment();
                break;
        }
        // The country and athlete fragments are added with a tag so they can be found by it later.
        // commitAllowingStateLoss commits even after the state has been saved, at the cost of
        // losing the change if that state is restored.
        if (fragment != null) {
            if (TextUtils.isEmpty(fragmentTag)) {
                FragmentTransaction fragTrans = this.getSupportFragmentManager().beginTransaction();
                fragTrans = BaseFragment.getFragmentChangeAnimation(fragTrans);
                fragTrans.replace(R.id.content_frame, fragment).commitAllowingStateLoss();
            } else {
                FragmentTransaction fragTrans = this.getSupportFragmentManager().beginTransaction();
                fragTrans = BaseFragment.getFragmentChangeAnimation(fragTrans);
                fragTrans.replace(R.id.content_frame, fragment, fragmentTag).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Ignored while a move is in progress. Leaving step 5 first stores whatever email is typed,
     * without validation and possibly null, then returns to step 3 past step 4. Any other step
     * goes back by one.
     */
    private void goToPreviousStep() {
        if (transitioning) return;
        transitioning = true;
        if (currentStep == 5) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
            String email = null;

            if (fragment != null && fragment instanceof WizardEmailFragment) {
                email = ((WizardEmailFragment)fragment).getEmail();
            }
            PreferenceHelper.getInstance().setWizardEmail(email);
            currentStep = 3;
        } else {
            --currentStep;
        }
        showStep(currentStep);
        handler.postDelayed(new WizardActivityHideLoadingTask(this), 500);
    }

    @Override
    public void onClick(View v) {
        // Throttles rapid taps before any button is handled.
        if (!ViewUtils.isCanClick()) return;
        int id = v.getId();
        if (id == prevButton.getId()) {
            goToPreviousStep();
            return;
        } else if (id == nextButton.getId()) {
            if (transitioning) return;
            transitioning = true;
            switch (currentStep) {
                case 1:
                    // For example, with "en" stored and "fr" picked, the cached license is dropped
                    // and "fr" is stored, so step 2 does not reuse the old language's license. If
                    // either code is null, nothing changes.
                    String langCd = PreferenceHelper.getInstance().getLanguageInfo();
                    if (langCd != null && languageCode != null && !langCd.equals(languageCode)) {
                        licenseData = null;
                        PreferenceHelper.getInstance().setLanguageInfo(languageCode, null);
                    }
                    ++currentStep;
                    showStep(currentStep);
                    break;
                case 2:
                    // Agreement is saved on leaving step 2. Torch relay builds also store wizard
                    // time 1 and finish here.
                    PreferenceHelper.getInstance().setAgreeLicense(true);

                    if (BuildConst.IS_TORCH_RELAY) {
                        PreferenceHelper.getInstance().setWizardTime(1);
                        finishWizard();
                    } else {
                        ++currentStep;
                        showStep(currentStep);
                    }
                    break;
                case 3:
                    // Stores an auto-refresh frequency of 20 * 1000 = 20000 and jumps straight to
                    // step 5.
                    PreferenceHelper.getInstance().setAutoRefreshFrequency(20 * 1000);
                    currentStep = 5;
                    showStep(currentStep);
                    break;
                // An invalid email shows a toast and keeps the user on step 5. transitioning is
                // still set, and the delayed task below is still posted.
                case 5:
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
                    String email = null;
                    if (fragment != null && fragment instanceof WizardEmailFragment) {
                        email = ((WizardEmailFragment)fragment).getEmail();
                    }
                    if (StringUtils.isValidEmailAddress(email)) {
                        PreferenceHelper.getInstance().setWizardEmail(email);
                        ++currentStep;
                        showStep(currentStep);
                    } else {
                        Toast.makeText(this, R.string.wizard_email_invalid, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 9:
                    finishWizard();
                    break;
                // Handles steps 4, 6, 7 and 8, each of which just moves forward by one.
                default:
                    ++currentStep;
                    showStep(currentStep);
                    break;
            }
            handler.postDelayed(new WizardActivityHideProgressTask(this), 500);
        } else if (id == R.id.wizard_bottom_btn_skip) {
            if (currentStep == 5) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
                String email = null;

                if (fragment != null && fragment instanceof WizardEmailFragment) {
                    email = ((WizardEmailFragment)fragment).getEmail();
                }

                if (!StringUtils.isValidEmailAddress(email)) {
                    Toast.makeText(this, R.string.wizard_email_invalid, Toast.LENGTH_SHORT).show();
                    return;
                }
                PreferenceHelper.getInstance().setWizardEmail(email);
            }
            currentStep = 9;
            showStep(currentStep);
        }
    }

    /**
     * Records the finish status in preferences, then starts the main screen and closes the wizard.
     */
    private void finishWizard() {
        PreferenceHelper.getInstance().setWizardFinishStatus("wizard_finish");
        Intent mainIntent = createMainIntent(this);
        startActivity(mainIntent);
        finish();
    }

    /**
     * Chooses TabletMainActivity on tablets, the class named by the service factory on torch relay
     * builds, and MainActivity otherwise. If loading the named class throws, the error is logged
     * and null is returned.
     */
    private Intent createMainIntent(Context ctx) {
        Intent i = null;
        if (BuildConst.IS_TABLET) {
            i = new Intent(ctx, TabletMainActivity.class);
        } else {
            if (BuildConst.IS_TORCH_RELAY) {
                try {
                    Class<?> mainClass = Class.forName(ResultServiceFactory.getInstance().getTorchMainClassName());
                    i = new Intent(ctx, mainClass);
                } catch (Exception e) {
                    SBDebugLog.d(logTag, e.getLocalizedMessage());
                }
            } else {
                i = new Intent(ctx, MainActivity.class);
            }
        }
        return i;
    }

    @Override
    public void onBackPressed() {
        // From step 2 onward back acts like prev. On step 1 the first press shows a toast and arms
        // exitPending, with a task posted 1500 ms later; a second press while it is armed passes
        // back to the superclass.
        if (currentStep >= 2) {
            goToPreviousStep();
        } else {
            if (exitPending) {
                super.onBackPressed();
                // App state is reset to NONE only if exitPending is still true after the
                // superclass has handled the press.
                if (exitPending) RioBaseApplication.appState = AppState.NONE;
            } else {
                Toast.makeText(this, R.string.app_finish_msg, Toast.LENGTH_SHORT).show();
                exitPending = true;
                handler.postDelayed(new WizardActivityShowLoadingTask(this), 1500);
            }
        }
    }

    @Override
    public void onClickCheckbox(boolean isChecked) {
        setNextEnabled(licenseData != null && isChecked);
    }

    @Override
    public void onGetResponseLicenseData(boolean success, ProtocolBase licenseData) {
        this.licenseData = licenseData;
        setNextEnabled(this.licenseData != null && success);
    }

    @Override
    public void onChangeFavouriteLanguage(String languageCode) {
        this.languageCode = languageCode;
        updateButtonTexts();
    }

    /**
     * A favourites picker shown as SubActivity's own page (an app link) leaves the toolbar its room and takes the
     * title that the favourites editor gives it; in the wizard or inside the editor its host holds the toolbar's room.
     */
    static void showPickerHeader(BaseFragment picker, int titleRes) {
        // Both tests must hold. A picker hosted by a SubActivity but placed in another container
        // takes the header branch instead.
        if (picker.mActivity instanceof SubActivity && picker.getId() == R.id.content_frame) {
            picker.getToolbar().setTitle(StringUtils.getToolbarTitle(picker.mActivity, picker.getString(titleRes)));
        } else {
            picker.setVisibleCollapsingHeader(true);
        }
    }
}

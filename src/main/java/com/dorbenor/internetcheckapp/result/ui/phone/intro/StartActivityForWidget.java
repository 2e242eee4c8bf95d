/*
 * Takes the URL from the "extra.url" string extra and parses it through
 * RioBaseApplication.mRioPageManager before routing. A competitionCode that differs from the
 * stored one is saved to PreferenceHelper immediately. Routing follows AppState as in
 * StartActivityForURL: extras for IntroActivity before start-up, IntroActivity to the top during
 * start-up, or the target activity once ready. One difference: the direct launch adds no
 * "extra.FRAGMENT_BUNDLE". A changed code sends FINISH_ACTIVITY_ACTION only on the ready path.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.intro;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.intro.AppState;
import com.dorbenor.internetcheckapp.integration.pages.consts.ParamConst;
import com.dorbenor.internetcheckapp.integration.servicefactory.ResultServiceFactory;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.Map;
import java.util.Set;

/**
 * Opens the page that the URL passed by a widget points to; while the app is
 * not ready yet, the intro screen is started instead.
 */
public class StartActivityForWidget extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent it = null;
        Intent receiverIntent = null;
        Bundle bundle = null;
        String url = null;
        // Becomes true only for a non-empty competitionCode that differs from the stored one. It
        // is read in the ready branch alone.
        boolean isChangeComp = false;
        String activityName = "";
        String fragmentName = null;
        String competitionCodeValue = "";
        Bundle fragmentParam = null;
        receiverIntent = this.getIntent();
        if (receiverIntent != null) {
            bundle = receiverIntent.getExtras();
            if (bundle != null) {
                // Without "extra.url", url stays null, so no parsing runs and the ready branch
                // launches nothing.
                url = bundle.getString("extra.url");
                if (!TextUtils.isEmpty(url)) {
                    fragmentName = RioBaseApplication.mRioPageManager.getFragment(url);
                    Map<String, String> params = RioBaseApplication.mRioPageManager.getParams(url);
                    fragmentParam = getBundleFromParam(params);

                    if (fragmentParam != null) {
                        competitionCodeValue = fragmentParam.getString("competitionCode");
                        // Example: with code A stored, a URL with code B stores B and sets the
                        // flag. A URL with code A leaves both unchanged.
                        if (!TextUtils.isEmpty(competitionCodeValue) && !competitionCodeValue.equals(PreferenceHelper.getInstance().getCurCompCode())) {
                            isChangeComp = true;
                            PreferenceHelper.getInstance().setCurCompCode(competitionCodeValue);
                        }
                    }
                }
            }
        }

        if (RioBaseApplication.appState == AppState.NONE) {
            // Before start-up, the target goes to IntroActivity under the extra.* keys.
            it = new Intent(this, IntroActivity.class);
            if (receiverIntent != null && bundle != null && url != null) {
                activityName = RioBaseApplication.mRioPageManager.getActivity(url);
                Class<?> activityClass = ResultServiceFactory.getInstance().makeClass(activityName);
                if (activityClass == null) {
                    finish();
                }
                it.putExtra("extra.ACTIVITY", activityClass);
                it.putExtra("extra.FRAGMENT", fragmentName);
                if (fragmentParam != null) {
                    it.putExtra("extra.FRAGMENT_BUNDLE", fragmentParam);
                }
            }
        } else if (RioBaseApplication.appState != AppState.MASTER_DATA_UPDATE_FINISH) {
            it = new Intent(StartActivityForWidget.this, IntroActivity.class);
            // Brings an existing IntroActivity to the top, finishing whatever sits above it.
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            if (receiverIntent != null && bundle != null && url != null) {
                activityName = RioBaseApplication.mRioPageManager.getActivity(url);
                Class<?> activityClass = ResultServiceFactory.getInstance().makeClass(activityName);
                if (activityClass == null) {
                    finish();
                    return;
                }
                it = new Intent(StartActivityForWidget.this, activityClass);
                if (fragmentParam != null) {
                    // The parameters are added only as top-level extras, and the fragment name
                    // under "fragmentName".
                    it.putExtras(fragmentParam);
                }

                it.putExtra("fragmentName", fragmentName);

                // The broadcast goes out before the target activity is started. On the other paths
                // the new code is stored without a broadcast.
                if (isChangeComp) {
                    Intent intent = new Intent();
                    intent.setAction("FINISH_ACTIVITY_ACTION");
                    this.sendBroadcast(intent);
                }
            }
        }

        if (it != null) {
            try {
                // The widget's own extras, including "extra.url", are copied onto the launched
                // intent last, so they override any parameter with the same name.
                if (receiverIntent != null && receiverIntent.getExtras() != null) {
                    it.putExtras(receiverIntent.getExtras());
                }
                startActivity(it);
            } catch (ActivityNotFoundException e) {
                SBDebugLog.e("Unable to start activity.", e.getLocalizedMessage());
            }
        }
        finish();
    }

    /**
     * Renames URL parameters through ParamConst.getBundle and drops unmapped keys. Returns null
     * for a null or empty map. If a map has entries but no mapped keys, the result is an empty
     * bundle.
     */
    public Bundle getBundleFromParam(Map<String, String> params) {
        Bundle bundle = null;
        if (params == null || params.size() <= 0) {
            return bundle;
        }
        bundle = new Bundle();
        Set<Map.Entry<String, String>> sets = params.entrySet();
        for (Map.Entry<String, String> entry : sets) {
            String bundleName = ParamConst.getBundle(entry.getKey());
            if (bundleName != null) {
                bundle.putString(bundleName, entry.getValue());
            }
        }
        return bundle;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the locale from appLangCode, then lets the superclass handle the configuration
        // change.
        RioBaseApplication.setLocaleConfiguration(RioBaseApplication.appLangCode);
        super.onConfigurationChanged(newConfig);
    }

}

/*
 * Routes a torch relay deep-link URI by the global AppState.
 * RioBaseApplication.mRioTorchPageManager turns the URI into a target activity class, a fragment
 * name and parameters. Builds with IS_TORCH_RELAY off finish at once. Before start-up the target
 * is packed into extras for IntroActivity. During start-up, IntroActivity is brought to the top
 * without a target. Once master data is ready, the target activity is started directly. Extras of
 * the incoming intent are copied onto any intent launched.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.intro;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.intro.AppState;
import com.dorbenor.internetcheckapp.integration.pages.consts.ParamConst;
import com.dorbenor.internetcheckapp.integration.servicefactory.ResultServiceFactory;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.Map;
import java.util.Set;

/**
 * from torch service start point
 */
public class StartActivityForTorchURL extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent it = null;
        Intent receiverIntent = null;
        Uri data = null;
        String url = null;
        receiverIntent = this.getIntent();
        if (receiverIntent != null) {
            data = receiverIntent.getData();
        }

        // Checked after the intent data is read but before any lookup or launch.
        if (!BuildConst.IS_TORCH_RELAY) {
            finish();
            return;
        }

        if (RioBaseApplication.appState == AppState.NONE) {
            it = new Intent(StartActivityForTorchURL.this, IntroActivity.class);
            if (receiverIntent != null && data != null) {
                url = data.toString();
                if (url != null) {
                    String activityName = RioBaseApplication.mRioTorchPageManager.getActivity(url);
                    Class<?> activityClass = ResultServiceFactory.getInstance().makeClass(activityName);
                    if(activityClass == null) {
                    	finish();
                    }
                    String fragmentName = RioBaseApplication.mRioTorchPageManager.getFragment(url);
                    Map<String, String> params = RioBaseApplication.mRioTorchPageManager.getParams(url);
                    Bundle fragmentParam = getBundleFromParam(params);
                    // IntroActivity gets the class under "extra.ACTIVITY", the fragment under
                    // "extra.FRAGMENT" and the parameters under "extra.FRAGMENT_BUNDLE". The
                    // direct launch below uses a different layout.
                    it.putExtra("extra.ACTIVITY", activityClass);
                    it.putExtra("extra.FRAGMENT", fragmentName);
                    if (fragmentParam != null) {
                        it.putExtra("extra.FRAGMENT_BUNDLE", fragmentParam);
                    }
                }
            }
        } else if (RioBaseApplication.appState != AppState.MASTER_DATA_UPDATE_FINISH) {
            it = new Intent(StartActivityForTorchURL.this, IntroActivity.class);
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (receiverIntent != null && data != null) {
            url = data.toString();
            if (url != null) {
                String activityName = RioBaseApplication.mRioTorchPageManager.getActivity(url);
                Class<?> activityClass = ResultServiceFactory.getInstance().makeClass(activityName);
                if (activityClass == null) {
                	finish();
                    return;
                }
                // Here the mapped parameters become top-level extras and the fragment name goes
                // under "fragmentName" instead of the extra.* keys.
                it = new Intent(StartActivityForTorchURL.this, activityClass);
                String fragmentName = RioBaseApplication.mRioTorchPageManager.getFragment(url);
                Map<String, String> params = RioBaseApplication.mRioTorchPageManager.getParams(url);
                Bundle fragmentParam = getBundleFromParam(params);
                if (fragmentParam != null) {
                    it.putExtras(fragmentParam);
                }

                it.putExtra("fragmentName", fragmentName);

            }
        }

        if (it != null) {
            try {
                // The incoming extras are added last, so on a key clash they overwrite the values
                // put above.
                if (receiverIntent != null && receiverIntent.getExtras() != null) {
                    it.putExtras(receiverIntent.getExtras());
                }

                // A failed launch ends here with only a log entry, and finish() still runs.
                startActivity(it);
            } catch (ActivityNotFoundException e) {
                SBDebugLog.e("Unable to start activity.", e.getLocalizedMessage());
            }
        }
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        RioBaseApplication.setLocaleConfiguration(RioBaseApplication.appLangCode);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Renames each URL parameter through ParamConst.getBundle and drops keys it maps to null. A
     * null or empty map returns null. If a map has entries but none of its keys map to a name, the
     * result is an empty bundle, not null. For example, two entries with only one mapped key give
     * a one-string bundle.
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

}

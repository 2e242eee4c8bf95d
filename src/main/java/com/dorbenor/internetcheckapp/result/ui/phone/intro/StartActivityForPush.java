/*
 * Routes a push notification launch by the global RioBaseApplication.appState and then finishes
 * itself. With AppState.NONE it starts IntroActivity. While start-up has begun but is not yet at
 * MASTER_DATA_UPDATE_FINISH, it brings IntroActivity to the top. Once master data is finished it
 * launches nothing and only logs.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.intro;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.intro.AppState;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class StartActivityForPush extends Activity {
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        Intent it = null;

        SBDebugLog.d("", "push StartActivityForPush onCreate");
        if (this.getIntent() != null && this.getIntent().getIntExtra("push_id", 0) != 0) {
        }

        if (RioBaseApplication.appState == AppState.NONE) {
            SBDebugLog.d("push", "start splash activity");
            it = new Intent(this, IntroActivity.class);
            if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            }
            startActivity(it);
        } else if (RioBaseApplication.appState != AppState.MASTER_DATA_UPDATE_FINISH) {
            it = new Intent(this, IntroActivity.class);
            // With CLEAR_TOP and SINGLE_TOP, an IntroActivity already in the task has the
            // activities above it finished and receives the intent itself instead of a new
            // instance being created.
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(it);
        } else {
            SBDebugLog.d("push", "aleady start");
        }
        // Reached on every path, so this activity never stays open.
        finish();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the locale from appLangCode before handing the change to the superclass.
        RioBaseApplication.setLocaleConfiguration(RioBaseApplication.appLangCode);
        super.onConfigurationChanged(newConfig);
    }
}

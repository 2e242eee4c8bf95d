/*
 * A broadcast receiver bound to one AbstractPermissionActivity: for whatever broadcast it
 * receives, it logs the call and asks AbstractPermissionActivity.closeActivityOf to close that
 * activity. The intent's action and extras are never read. Which broadcasts end the activity
 * therefore depends only on the filter the receiver is registered with.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorbenor.internetcheckapp.integration.AbstractPermissionActivity;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

/**
 * Receive broadcast to finish the Activity
 */
public class FinishActivityReceiver extends BroadcastReceiver {

    final AbstractPermissionActivity activity;

    public FinishActivityReceiver(AbstractPermissionActivity abstractPermissionActivity) {
        super();
        activity = abstractPermissionActivity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {

        SBDebugLog.i(AbstractPermissionActivity.class.getCanonicalName(), "FinishActivityReceiver onReceive()");

        AbstractPermissionActivity.closeActivityOf(activity);

    }
}

/*
 * Base activity that sends runtime-permission results to per-request callbacks and lets other
 * components close activities by broadcast. A result whose request code is in
 * PermissionUtils.PERMISSION_REQUEST_MAP is handed to the stored callback, and that entry is
 * removed. Every activity except MainActivity and TabletMainActivity registers a
 * FinishActivityReceiver for "FINISH_ACTIVITY_ACTION" in onCreate and unregisters it in onDestroy.
 */
package com.dorbenor.internetcheckapp.integration;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.utils.PermissionUtils;

import unnamed.FinishActivityReceiver;

public abstract class AbstractPermissionActivity extends BannerActivity {
    public BroadcastReceiver mFinishActivityReceiver = null;

    // Lets the finish receiver close the given activity
    public static void closeActivityOf(AbstractPermissionActivity activity) {
        activity.closeActivity();
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String className = getLocalClassName();
        if (!TextUtils.isEmpty(className)) {
            // The check is an exact string match on the local class name, so only activities whose
            // local name is exactly one of these two strings stay without the finish receiver.
            if (!(className.equals("MainActivity") || className.equals("TabletMainActivity"))) {
                setFinishActivityReceiver();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (PermissionUtils.PERMISSION_REQUEST_MAP.containsKey(requestCode)) {
            // remove() both returns the callback and drops its entry, so each callback runs for
            // one result only, and the containsKey check above ensures a stored entry exists
            // before remove() is called on that code.
            PermissionUtils.PERMISSION_REQUEST_MAP.remove(Integer.valueOf(requestCode)).onPermissionsResult(requestCode, permissions, grantResults);
        } else {
            // Request codes with no stored callback get the default AppCompat handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is non-null only if setFinishActivityReceiver ran, and resetting it to null
        // afterwards stops a second unregister from failing.
        if (mFinishActivityReceiver != null) {
            unregisterReceiver(mFinishActivityReceiver);
            mFinishActivityReceiver = null;
        }
    }

    public void setFinishActivityReceiver() {
        // The null guard keeps a second call from registering another receiver for the same
        // action.
        if (mFinishActivityReceiver == null) {
            mFinishActivityReceiver = new FinishActivityReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("FINISH_ACTIVITY_ACTION");
            registerReceiver(mFinishActivityReceiver, filter);
        }
    }
}

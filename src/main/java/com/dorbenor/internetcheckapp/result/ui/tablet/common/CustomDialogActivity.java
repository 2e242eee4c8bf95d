/*
 * Shows a fragment named in the launching intent inside a dialog-like activity. onCreate reads the
 * fragment's class name along with width, height and padding extras for each orientation. It then
 * creates the class by reflection and, on success, sizes the container for the current orientation
 * and puts the fragment in it, handing over all intent extras as its arguments. A missing name or
 * any failure to create the fragment finishes the activity at once. finish is overridden to play
 * fade animations, and a back press goes through onFinish, which sets a result code before
 * finishing.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.common;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.result.R;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import unnamed.DialogCloseClickListener;

public class CustomDialogActivity extends FragmentActivity {

    private FrameLayout rootView;
    private FrameLayout fragmentContainer;
    private BaseFragment fragment;

    private int horizontalDialogWidth;
    private int horizontalDialogHeight;
    private int verticalDialogWidth;
    private int verticalDialogHeight;
    /**
     * Values of 0 or below mean no top and bottom padding in applyLayout.
     */
    private int horizontalPadding = 0;
    private int verticalPadding = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_activity);

        rootView = (FrameLayout) findViewById(R.id.custom_dialog_root_view);
        // The click listener is attached to the outer root view, which surrounds the fragment
        // container.
        rootView.setOnClickListener(new DialogCloseClickListener(this));
        fragmentContainer = (FrameLayout) findViewById(R.id.custom_dialog_fragment_container);

        String fragmentName = null;
        Intent intent = getIntent();

        // With no intent the sizes fall back to WRAP_CONTENT, but fragmentName stays null, so the
        // activity finishes just below.
        if (intent == null) {
            this.horizontalDialogWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.horizontalDialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.verticalDialogWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.verticalDialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.horizontalPadding = 0;
            this.verticalPadding = 0;
        } else {
            fragmentName = intent.getStringExtra("fragmentName");
            // Each size extra falls back to WRAP_CONTENT when absent, and each padding extra falls
            // back to 0.
            this.horizontalDialogWidth = intent.getIntExtra("EXTRA_DIALOG_HORIZONTAL_WIDTH", ViewGroup.LayoutParams.WRAP_CONTENT);
            this.horizontalDialogHeight = intent.getIntExtra("EXTRA_DIALOG_HORIZONTAL_HEIGHT", ViewGroup.LayoutParams.WRAP_CONTENT);
            this.verticalDialogWidth = intent.getIntExtra("EXTRA_DIALOG_VERTICAL_WIDTH", ViewGroup.LayoutParams.WRAP_CONTENT);
            this.verticalDialogHeight = intent.getIntExtra("EXTRA_DIALOG_VERTICAL_HEIGHT", ViewGroup.LayoutParams.WRAP_CONTENT);
            this.horizontalPadding = intent.getIntExtra("EXTRA_DIALOG_HORIZONTAL_PADDING", 0);
            this.verticalPadding = intent.getIntExtra("EXTRA_DIALOG_VERTICAL_PADDING", 0);
        }

        // A null or empty name finishes the activity without showing anything.
        if (TextUtils.isEmpty(fragmentName)) {
            finish();
        } else {
            try {
                // Needs a fully qualified class name; an unknown name throws
                // ClassNotFoundException, which is caught below.
                Class fragmentClass = Class.forName(fragmentName);

                if (fragmentClass != null) {
                    // newInstance needs an accessible no-argument constructor, and the cast throws
                    // ClassCastException if the class is not a BaseFragment; both are caught
                    // below.
                    fragment = (BaseFragment) fragmentClass.newInstance();
                    if (intent != null)
                        showFragment(intent.getExtras());
                } else {
                    finish();
                }
            } catch (Exception exception) {
                // Any failure while resolving or creating the fragment is printed and closes the
                // activity.
                exception.printStackTrace();
                finish();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the application's locale from appLangCode before the base class handles the
        // new configuration. Layout sizes are not recomputed here.
        RioBaseApplication.setLocaleConfiguration(RioBaseApplication.appLangCode);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void finish() {
        super.finish();

        // Called right after super.finish so the fade pair replaces the default exit transition.
        overridePendingTransition(R.anim.dialog_fade_in, R.anim.dialog_fade_out);
    }

    /**
     * Sizes the fragment container and pads the root view for the current orientation.
     */
    private void applyLayout() {

        int topBottomPadding;
        int fragmentHeight;
        int fragmentWidth;

        if (SBDeviceInfo.isDisplayLandscape()) {

            // Landscape uses the horizontal values. Math.min against the screen size keeps the
            // negative WRAP_CONTENT and MATCH_PARENT constants as they are, and clamps explicit
            // sizes. For example, a width of 900 on a 1280-wide screen stays 900, while 1500
            // becomes 1280.
            topBottomPadding = (horizontalPadding > 0) ? horizontalPadding : 0;
            fragmentWidth = Math.min(SBDeviceInfo.getWidthEx(), horizontalDialogWidth);
            fragmentHeight = Math.min(SBDeviceInfo.getHeightEx(), horizontalDialogHeight);
        } else {

            topBottomPadding = (verticalPadding > 0) ? verticalPadding : 0;
            fragmentWidth = Math.min(SBDeviceInfo.getWidthEx(), verticalDialogWidth);
            fragmentHeight = Math.min(SBDeviceInfo.getHeightEx(), verticalDialogHeight);
        }

        // The existing layout params object is changed in place.
        fragmentContainer.getLayoutParams().width = fragmentWidth;
        fragmentContainer.getLayoutParams().height = fragmentHeight;

        // The same padding goes on top and bottom; left and right stay 0.
        rootView.setPadding(0, topBottomPadding, 0, topBottomPadding);
        fragmentContainer.invalidate();
    }

    /**
     * Applies the layout and shows the fragment with the given arguments.
     */
    private void showFragment(Bundle bundle) {

        // The container is sized before the fragment is committed into it.
        applyLayout();

        if (fragment != null) {
            // Every intent extra, including fragmentName and the size extras, becomes the
            // fragment's arguments.
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(fragmentContainer.getId(), fragment).commit();
        }
    }

    public void onFinish() {
        // Sets a fixed result code for the launching activity before closing.
        setResult(1109);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back press is routed through onFinish so the result code is always set on this path.
        onFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

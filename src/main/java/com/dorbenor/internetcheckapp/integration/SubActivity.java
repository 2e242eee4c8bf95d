/*
 * Generic host activity that shows one BaseFragment in content_frame. The fragment class comes
 * from the "fragmentName" extra and its optional tag from "fragmentTag". The fragment is built by
 * reflection through its no-argument constructor and receives all intent extras as its arguments;
 * any failure along the way finishes the activity. A shared GoogleCalendarManager is wired into
 * the create, resume and result callbacks, and each fragment shown is pushed onto
 * ActivityStackManager.
 */
package com.dorbenor.internetcheckapp.integration;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dorbenor.internetcheckapp.integration.calendars.GoogleCalendarManager;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.lanleno.simba.android.framework.module.database.AsyncManager;
import com.lanleno.simba.android.framework.module.network.RequestHelper;

import unnamed.ActivityCloseClickListener;
import java.io.Serializable;

public class SubActivity extends AbstractPermissionActivity {

    /**
     * When set, it fully replaces the default back behaviour; setting null restores it.
     */
    private SubActivity.OnKeyBackPressedListener keyBackPressedListener;

    private Toolbar toolbar;

    private GoogleCalendarManager calendarManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        calendarManager = GoogleCalendarManager.getInstance(this);
        calendarManager.onCreate(savedInstanceState);

        setContentView(R.layout.sub_activity);

        toolbar = (Toolbar) findViewById(R.id.sub_fragment_toolbar);
        toolbar.setLeftIcon(R.drawable.rio_ac_ic_back_selector);
        toolbar.setLeftOnClickListener(new ActivityCloseClickListener(this));

        Intent intent = getIntent();
        BaseFragment v = null;
        String className = intent.getStringExtra("fragmentName");
        String fragmentTag = intent.getStringExtra("fragmentTag");
        // A null or unknown class name, a class without an accessible no-argument constructor, or
        // a class that is not a BaseFragment all throw here. Each of these is caught below and
        // ends the activity.
        try {
            Class clazz = Class.forName(className);

            if (clazz != null){
                v = (BaseFragment) clazz.newInstance();

                // Every extra, including fragmentName and fragmentTag, becomes the fragment's
                // arguments.
                Bundle args = intent.getExtras();
                setFragment(v, args, fragmentTag);
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onResume() {
        // Rebinds the shared calendar manager to this activity each time the activity comes to the
        // front.
        if (calendarManager != null) {
            calendarManager.setActivity(this);
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        ActivityStackManager.getInstance().peek(this);
        super.onDestroy();
        RequestHelper.getInstance().removeRequestFromActivity(this);
        AsyncManager.getInstance().release();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Puts the app's chosen language back before the system configuration change is handled.
        RioBaseApplication.setLocaleConfiguration(RioBaseApplication.appLangCode);
        super.onConfigurationChanged(newConfig);
    }

    public void setFragment(BaseFragment fragment) {
        setFragment(fragment, null, null);
    }

    public void setFragment(BaseFragment fragment, Bundle args) {
        setFragment(fragment, args, null);
    }

    public void setFragment(BaseFragment fragment, String tag) {
        setFragment(fragment, null, tag);
    }

    /**
     * A null args keeps any arguments the fragment already has. A null or empty tag adds the
     * fragment without a tag.
     */
    public void setFragment(BaseFragment fragment, Bundle args, String tag) {
        if (args != null) {
            fragment.setArguments(args);
        }

        if(tag == null || tag.isEmpty()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_frame, fragment)
                    .commit();
        }
        else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_frame, fragment, tag)
                    .commit();
        }
        // The fragment is pushed as soon as the transaction is committed; commit only schedules
        // the transaction, so the fragment may not be attached yet.
        ActivityStackManager.getInstance().push(this, fragment);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The calendar manager gets every result first, whatever its request code.
        calendarManager.onActivityResult(requestCode, resultCode, data);
        // Only the fragment currently in content_frame receives the forwarded result.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if( fragment != null ) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onBackPressed() {
        if (this.keyBackPressedListener == null) {
            super.onBackPressed();
        } else {
            // The listener takes over completely, so super.onBackPressed is not called; the
            // listener must close the screen itself if that is wanted.
            this.keyBackPressedListener.onBack();
        }
    }

    public void setOnKeyBackPressedListener(SubActivity.OnKeyBackPressedListener listener) {
        this.keyBackPressedListener = listener;
    }

    public GoogleCalendarManager getGoogleCalendarManager() {
        return calendarManager;
    }

public abstract interface OnKeyBackPressedListener {
    void onBack();
}

/**
 * Extending Serializable lets an implementation be put into an Intent or Bundle.
 */
public abstract interface FragmentGetter extends Serializable {
  BaseFragment getFragment();
}
}

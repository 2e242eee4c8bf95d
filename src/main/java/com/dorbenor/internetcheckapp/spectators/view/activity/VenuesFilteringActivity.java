/*
 * Hosts a popup screen where the user picks one venue filtering option, then returns that choice
 * to the caller as an activity result. Parameters and data arrive as serializable intent extras.
 * onPostCreate checks them and hands them to the VenuesFilteringControllerImpl built in onCreate,
 * so onCreate must run first. Through the VenuesFilteringView methods the controller can set the
 * toolbar title, initialize the list fragment and close the screen, while list clicks come back
 * through VenueListFilterListener and are forwarded to the controller. A menu-key flag shared by
 * onKeyDown, onCreateOptionsMenu and configureToolbar suppresses the options menu after a hardware
 * menu key press.
 */
package com.dorbenor.internetcheckapp.spectators.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.controller.AbstractController;
import com.dorbenor.internetcheckapp.spectators.controller.VenuesFilteringController;
import com.dorbenor.internetcheckapp.spectators.controller.enums.VenueFilteringType;
import com.dorbenor.internetcheckapp.spectators.controller.impl.VenuesFilteringControllerImpl;
import com.dorbenor.internetcheckapp.spectators.view.VenueListFilterView;
import com.dorbenor.internetcheckapp.spectators.view.VenueListFilterView.VenueListFilterListener;
import com.dorbenor.internetcheckapp.spectators.view.VenuesFilteringView;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringData;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringParameters;
import com.dorbenor.internetcheckapp.spectators.view.util.DeviceUtil;
import com.dorbenor.internetcheckapp.spectators.view.util.StatusBarUtil;
import com.dorbenor.internetcheckapp.spectators.view.util.ViewUtility;

import java.util.Locale;

import unnamed.VenuesFilteringCancelClickListener;

public class VenuesFilteringActivity extends AbstractActivity
        implements VenueListFilterListener, VenuesFilteringView {

    /* ---------------------------------------------------------------------
     * Properties
     * --------------------------------------------------------------------- */

    private transient VenuesFilteringController controller;
    private Toolbar toolbar;
    /**
     * Set to true when onKeyDown consumes the hardware menu key, and reset to false by
     * onCreateOptionsMenu or configureToolbar; it starts as null, which onCreateOptionsMenu treats
     * like false.
     */
    private transient Boolean menuKeyPressed;

    /* ---------------------------------------------------------------------
     * Static Members
     * --------------------------------------------------------------------- */

    /**
     * Automatically generated accessor method that returns {@link #controller}.
     *
     * @param receiver object instance
     *
     * @return {@link #controller}
     */
    public static VenuesFilteringController controllerOf(VenuesFilteringActivity receiver) {
        // Gives outside code access to the controller, which is null until onCreate has run.
        return receiver.controller;
    }

    /* ---------------------------------------------------------------------
     * Life cycle
     * --------------------------------------------------------------------- */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_venue_filtering);

        // Set the status bar color
        StatusBarUtil.changeColor(getWindow(),
                ContextCompat.getColor(getApplicationContext(), R.color.orange_spectator_info_status_bar));

        // Created here so it exists before onPostCreate and onResume use it; getController and the
        // listener callbacks also dereference it.
        controller = new VenuesFilteringControllerImpl();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // When the intent has no extras at all, nothing reaches the controller and the activity
        // stays open; only a missing parameters or data extra leads to the error toast and the
        // cancelled result.
        if (getIntent().getExtras() != null) {

            VenuesFilteringParameters parameters =
                    (VenuesFilteringParameters) getIntent().getExtras().getSerializable("VENUE_FILTERING_PARAMETERS_ID");
            VenuesFilteringData data =
                    (VenuesFilteringData) getIntent().getExtras().getSerializable("VENUE_FILTERING_DATA_ID");

            if (parameters == null || data == null) {
                // Show message error on toast and stop activity
                Toast.makeText(this,
                        getString(R.string.dialog_open_venues_filter_error_message), Toast.LENGTH_LONG).show();

                // On this path the caller gets RESULT_CANCELED with no data intent, so there are
                // no filtering extras to read.
                setResult(RESULT_CANCELED, null);

                finish();

            } else {
                // A null saved state means a first creation rather than a re-creation such as
                // after rotation, and the controller receives that distinction.
                boolean initialConfiguration = savedInstanceState == null;
                controller.onPostCreate(initialConfiguration, parameters, data);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The orientation is read again on every resume, not only at creation, so the controller
        // always gets the current value.
        controller.onResume(DeviceUtil.getInstance(getApplicationContext()).isPortraitOrientation());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = false; // Stop menu from being created

        // Boolean.TRUE.equals treats a null flag as not pressed. Example: the menu key sets the
        // flag in onKeyDown, so the next call skips inflation, returns false and clears the flag,
        // and the call after that inflates normally.
        if (!Boolean.TRUE.equals(menuKeyPressed)) {
            final MenuInflater menuInflater = this.getMenuInflater();
            menuInflater.inflate(R.menu.menu_venue_filtering, menu);

            result = super.onCreateOptionsMenu(menu);
        } else {
            // Reset the menu key state
            menuKeyPressed = false;
        }

        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consume the menu key and remember it so that the options menu is not created.

        final boolean result;

        // Returning true consumes the event, so the superclass's default menu-key handling never
        // runs.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            menuKeyPressed = true;
            result = true;

        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    /* ---------------------------------------------------------------------
     * Implements AbstractActivity
     * --------------------------------------------------------------------- */

    @Override
    protected AbstractController getController() {
        return controller;
    }

    @Override
    public void setAllViewBindings() {
        // configureToolbar dereferences toolbar, so this binding must be in place before either
        // initToolbar method is called.
        toolbar = (Toolbar) findViewById(R.id.venues_filtering_toolbar);
    }

    /* ---------------------------------------------------------------------
     * Implements VenueListFilterListener
     * --------------------------------------------------------------------- */

    @Override
    public void onNotifyCancelOptionClick() {
        // Reached from the list fragment, which gets this activity as its listener in
        // initFragment; both callbacks only forward to the controller.
        controller.onCancelOptionClick();
    }

    @Override
    public void onNotifyFilteringOptionClick(VenueFilteringType filteringType, String option) {
        controller.onFilteringOptionClick(filteringType, option);
    }

    /* ---------------------------------------------------------------------
     * Implements VenuesFilteringView
     * --------------------------------------------------------------------- */
    private void configureToolbar(@StringRes int title) {

        // Any pending menu-key suppression is dropped whenever the toolbar is configured.
        menuKeyPressed = false;

        toolbar.setType(Toolbar.Type.POPUP);
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

        // Configure title
        toolbar.setTitle(getString(title).toUpperCase(Locale.US));
        // The title above is upper-cased with Locale.US, so its casing does not follow device
        // locale rules such as the Turkish dotted i.
        toolbar.getTitle().setTextColor(ContextCompat.getColor(getApplicationContext(),
                R.color.venue_filter_title_color));
        toolbar.getTitle().setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        ViewUtility.applyRobotoFontInTextView(getApplicationContext(), toolbar.getTitle());


        // Configure right button
        toolbar.setRightIcon(R.drawable.rio_btn_close_orange_selector);
        // The close icon on the right gets a cancel click listener constructed with this activity.
        toolbar.setRightOnClickListener(new VenuesFilteringCancelClickListener(this));

        // Remove left toolbar content
        toolbar.setLeftOnClickListener(null);
        toolbar.setLeftIcon(0);

        // Make visible divider
        toolbar.getDivider().setVisibility(View.VISIBLE);

    }

    @Override
    public void initToolbarForClusterFiltering() {
        // Both init methods share configureToolbar and differ only in the title string resource.
        configureToolbar(R.string.venue_filtering_location_title);
    }

    @Override
    public void initToolbarForSportModalityFiltering() {
        configureToolbar(R.string.venue_filtering_sport_modality_title);
    }

    @Override
    public void initFragment(boolean initial, VenuesFilteringParameters parameters,
                             VenuesFilteringData data) {

        // The fragment is looked up by its container id, and the cast requires it to implement
        // VenueListFilterView.
        VenueListFilterView fragment =
                (VenueListFilterView) getSupportFragmentManager().findFragmentById(R.id.list_filter_fragment_container);

        // Clone parameters so that the original ones are left unchanged
        VenuesFilteringParameters clonedParameters = parameters.clone();
        // Force disable control panel in venue filtering
        clonedParameters.setShowFilterCtrlPanel(false);

        // Only the clusters from data are passed, and this activity is registered to receive the
        // cancel and option clicks.
        fragment.onInitializeView(initial, clonedParameters, data.getClusters(), this);
    }

    @Override
    public void hideView(boolean cancelled, String filteringType, String filteringOption) {

        // Both extras are written even when cancelled, so the caller gets the type and option
        // strings with either result code.
        Intent returnIntent = new Intent();

        returnIntent.putExtra("FILTERING_TYPE_RESULT_ID", filteringType);
        returnIntent.putExtra("FILTERING_OPTION_RESULT_ID", filteringOption);

        // cancelled true gives RESULT_CANCELED, false gives RESULT_OK; finish then closes the
        // screen.
        setResult(cancelled ? RESULT_CANCELED : RESULT_OK, returnIntent);

        finish();
    }
}

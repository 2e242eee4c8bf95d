/*
 * Loads a ticket-sales web page into the web view provided by WebViewFragment, appending the app's
 * language code to the URL. onCreate sets the toolbar title, registers this class as the page-move
 * listener and turns off refresh and popups. The page loads once the base view exists, and each
 * page move reports to onMove whether back navigation is possible.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.links;

import android.os.Bundle;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.customview.WebViewFragment;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.torchrelay.R;

public class TicketFragment extends WebViewFragment implements WebViewFragment.OnMoveWebViewPageListener {

    private View overlayView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        setOnMovePageListener(this);
        setRefreshListener(false);
        setPopupFlag(false);
    }

    @Override
    public void onBaseViewCreated(View v, Bundle savedInstanceState) {
        loadTicketsPage();
    }

    private void setupToolbar() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            // The title is upper-cased with the default locale. If getToolbar returns null, the
            // toolbar is left untouched.
            String title = mActivity.getResources().getString(R.string.tc_menu_tickets).toUpperCase();
            initBaseToolbar();
            toolbar.setTitle(title);
        }
    }

    private void loadTicketsPage() {
        // The language code is appended as it stands, so it must already be valid as a query
        // value.
        String baseUrl = "https://tickets.example/tickets.html?affiliate=MOG&language=" + RioBaseApplication.appLangCode;
        loadURL(baseUrl);
    }

    @Override
    public void onMove(boolean canGoBack) {
        // The overlay shows while the web view can go back and hides otherwise. If it is null,
        // this does nothing.
        if (overlayView != null) {
            overlayView.setVisibility(canGoBack ? View.VISIBLE : View.GONE);
        }
    }
}

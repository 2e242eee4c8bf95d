/*
 * Listens to the activity's DrawerLayout and sorts each event by drawer: a view equal to the
 * activity's left drawer counts as the navigation drawer, and any other view is treated as the
 * right drawer. Opening or closing the left drawer sends true or false to every registered menu
 * bar listener, and closing it also carries out a navigation that was deferred through view tags.
 * Right-drawer events update the activity's right-drawer-active flag and go to an optional right
 * listener, which also gets every state change and every slide of a non-left drawer.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.slidingmenu.listener.MenuBarEventListener;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.slidingmenu.AbstractNavDrawerActivity;

/**
 * Left drawer: tells the menu bar listeners, and on close opens the entry that selectItem stored
 * in the drawer's tags. Right drawer: marks it active and forwards to its listener.
 */
public class DrawerStateListener implements DrawerLayout.DrawerListener {
    final AbstractNavDrawerActivity activity;

    public DrawerStateListener(AbstractNavDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // Slides of the left drawer are not forwarded anywhere.
        if (drawerView != AbstractNavDrawerActivity.getLeftDrawer(this.activity) && AbstractNavDrawerActivity.getRightDrawerListener(this.activity) != null) {
            AbstractNavDrawerActivity.getRightDrawerListener(this.activity).onDrawerSlide(drawerView, slideOffset);
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (drawerView == AbstractNavDrawerActivity.getLeftDrawer(this.activity)) {
            for (MenuBarEventListener listener : AbstractNavDrawerActivity.getMenuBarEventListeners(this.activity)) {
                listener.onMenuBarEvent(true);
            }
        } else {
            AbstractNavDrawerActivity.setRightDrawerActive(this.activity, true);
            if (AbstractNavDrawerActivity.getRightDrawerListener(this.activity) != null) {
                AbstractNavDrawerActivity.getRightDrawerListener(this.activity).onDrawerOpened(drawerView);
            }
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        if (drawerView == AbstractNavDrawerActivity.getLeftDrawer(this.activity)) {
            // A null position tag means no entry is waiting, so a plain close only notifies the
            // menu bar listeners.
            Object position = drawerView.getTag(R.id.id_position);
            if (position != null) {
                Bundle bundle = (Bundle) drawerView.getTag(R.id.id_data_tag);
                // Both tags are cleared before navigating, so a later close of the drawer does not
                // open the same entry again.
                drawerView.setTag(R.id.id_position, null);
                drawerView.setTag(R.id.id_data_tag, null);
                // Navigation waits until the drawer has fully closed; the bundle may be null if
                // none was stored.
                this.activity.onNavItemSelected((Integer) position, bundle);
            }
            for (MenuBarEventListener listener : AbstractNavDrawerActivity.getMenuBarEventListeners(this.activity)) {
                listener.onMenuBarEvent(false);
            }
        } else {
            AbstractNavDrawerActivity.setRightDrawerActive(this.activity, false);
            if (AbstractNavDrawerActivity.getRightDrawerListener(this.activity) != null) {
                AbstractNavDrawerActivity.getRightDrawerListener(this.activity).onDrawerClosed(drawerView);
            }
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        // State changes carry no view, so they go to the right listener whichever drawer moved.
        if (AbstractNavDrawerActivity.getRightDrawerListener(this.activity) != null) {
            AbstractNavDrawerActivity.getRightDrawerListener(this.activity).onDrawerStateChanged(newState);
        }
    }
}

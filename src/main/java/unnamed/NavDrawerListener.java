package unnamed;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.slidingmenu.AbstractNavDrawerActivity;
import com.dorbenor.internetcheckapp.integration.slidingmenu.listener.MenuBarEventListener;

import java.util.Iterator;

/**
 * Handles left drawer events here; right drawer events are forwarded to the activity's right
 * drawer listener when one is set.
 */
public class NavDrawerListener implements DrawerLayout.DrawerListener {
    final AbstractNavDrawerActivity activity;

    public NavDrawerListener(AbstractNavDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // While the left drawer is locked, slide events are dropped entirely, including forwarding
        // to the right listener.
        if (!AbstractNavDrawerActivity.isLeftDrawerLockedOf(this.activity)) {
            // Raises the sliding drawer above its siblings, then requests layout so the new
            // drawing order takes effect.
            AbstractNavDrawerActivity.fetchDrawerLayout(this.activity).bringChildToFront(drawerView);
            AbstractNavDrawerActivity.fetchDrawerLayout(this.activity).requestLayout();
            if (AbstractNavDrawerActivity.getRightDrawerListener(this.activity) != null) {
                AbstractNavDrawerActivity.getRightDrawerListener(this.activity).onDrawerSlide(drawerView, slideOffset);
            }
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        this.activity.setVisibilityToWatchOn();
        if (drawerView.equals(AbstractNavDrawerActivity.getLeftDrawer(this.activity))) {
            // Ids 213, 214 and 216 are never saved, so closing the drawer has an earlier id to
            // restore.
            if (!(AbstractNavDrawerActivity.getSelectedMenuId(this.activity) == 213 || AbstractNavDrawerActivity.getSelectedMenuId(this.activity) == 214 || AbstractNavDrawerActivity.getSelectedMenuId(this.activity) == 216)) {
                AbstractNavDrawerActivity.setSavedMenuId(this.activity, AbstractNavDrawerActivity.getSelectedMenuId(this.activity));
            }
            if (AbstractNavDrawerActivity.getMenuBarEventListeners(this.activity) != null) {
                Iterator iterator = AbstractNavDrawerActivity.getMenuBarEventListeners(this.activity).iterator();
                while (iterator.hasNext()) {
                    ((MenuBarEventListener) iterator.next()).onMenuBarEvent(true);
                }
            }
        } else if (AbstractNavDrawerActivity.getRightDrawerListener(this.activity) != null) {
            AbstractNavDrawerActivity.setRightDrawerShown(this.activity, true);
            AbstractNavDrawerActivity.getRightDrawerListener(this.activity).onDrawerOpened(drawerView);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        if (drawerView.equals(AbstractNavDrawerActivity.getLeftDrawer(this.activity))) {
            String compCode = PreferenceHelper.getInstance().getCurCompCode();
            // Acts only if the selection changed while open, or the current comp code differs from
            // the last applied one.
            if (AbstractNavDrawerActivity.getSavedMenuId(this.activity) != AbstractNavDrawerActivity.getSelectedMenuId(this.activity) || !compCode.equals(AbstractNavDrawerActivity.getCurCompCode2(this.activity))) {
                this.activity.onNavItemSelected(AbstractNavDrawerActivity.getSelectedMenuId(this.activity), AbstractNavDrawerActivity.getSelectedData(this.activity));
                AbstractNavDrawerActivity.setCurCompCode2(this.activity, compCode);
                // After navigating to 213, 214 or 216 the selection reverts to the saved id; other
                // ids become the saved id.
                if (AbstractNavDrawerActivity.getSelectedMenuId(this.activity) == 213 || AbstractNavDrawerActivity.getSelectedMenuId(this.activity) == 214 || AbstractNavDrawerActivity.getSelectedMenuId(this.activity) == 216) {
                    AbstractNavDrawerActivity.setSelectedMenuId(this.activity, AbstractNavDrawerActivity.getSavedMenuId(this.activity));
                } else {
                    AbstractNavDrawerActivity.setSavedMenuId(this.activity, AbstractNavDrawerActivity.getSelectedMenuId(this.activity));
                }
            }
            if (AbstractNavDrawerActivity.getMenuBarEventListeners(this.activity) != null) {
                Iterator iterator = AbstractNavDrawerActivity.getMenuBarEventListeners(this.activity).iterator();
                while (iterator.hasNext()) {
                    ((MenuBarEventListener) iterator.next()).onMenuBarEvent(false);
                }
            }
        } else if (AbstractNavDrawerActivity.getRightDrawerListener(this.activity) != null) {
            AbstractNavDrawerActivity.setRightDrawerShown(this.activity, false);
            AbstractNavDrawerActivity.getRightDrawerListener(this.activity).onDrawerClosed(drawerView);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        // State changes go only to the right drawer listener, for either drawer.
        if (AbstractNavDrawerActivity.getRightDrawerListener(this.activity) != null) {
            AbstractNavDrawerActivity.getRightDrawerListener(this.activity).onDrawerStateChanged(newState);
        }
    }
}

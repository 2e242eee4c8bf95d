/*
 * Reacts to DrawerLayout events for a navigation-drawer activity, reading and writing that
 * activity's state through its static accessors. The left drawer drives menu selection: opening it
 * records the current menu id, and closing it calls onNavItemSelected only if the selection or the
 * curCompCode value changed. Menu-bar event listeners get true when the left drawer opens and
 * false when it closes. Events for any other drawer go to the activity's right-drawer listener
 * when one is set.
 */
package unnamed;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.slidingmenu.AbstractNavDrawerActivity;
import com.dorbenor.internetcheckapp.integration.slidingmenu.listener.MenuBarEventListener;

import java.util.Iterator;

public class NavDrawerListener implements DrawerLayout.DrawerListener {
    final AbstractNavDrawerActivity activity;

    public NavDrawerListener(AbstractNavDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // While the left drawer is locked, slide events are dropped, including the forward to the
        // right-drawer listener.
        if (!AbstractNavDrawerActivity.isLeftDrawerLockedOf(this.activity)) {
            // Raises the sliding drawer above its siblings, then requests a layout pass so the new
            // order is drawn.
            AbstractNavDrawerActivity.drawerLayoutOf(this.activity).bringChildToFront(drawerView);
            AbstractNavDrawerActivity.drawerLayoutOf(this.activity).requestLayout();
            if (AbstractNavDrawerActivity.rightDrawerListenerOf(this.activity) != null) {
                AbstractNavDrawerActivity.rightDrawerListenerOf(this.activity).onDrawerSlide(drawerView, slideOffset);
            }
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Runs for either drawer, before the left/right split.
        this.activity.setVisibilityToWatchOn();
        if (drawerView.equals(AbstractNavDrawerActivity.leftDrawerOf(this.activity))) {
            // Ids 213, 214 and 216 are never stored as the saved id here; for example, selected
            // 205 sets saved to 205, while selected 213 keeps the earlier saved id.
            if (!(AbstractNavDrawerActivity.selectedMenuIdOf(this.activity) == 213 || AbstractNavDrawerActivity.selectedMenuIdOf(this.activity) == 214 || AbstractNavDrawerActivity.selectedMenuIdOf(this.activity) == 216)) {
                AbstractNavDrawerActivity.setSavedMenuId(this.activity, AbstractNavDrawerActivity.selectedMenuIdOf(this.activity));
            }
            // A null list means there are no menu-bar listeners; otherwise each one is told the
            // left drawer opened.
            if (AbstractNavDrawerActivity.menuBarEventListenersOf(this.activity) != null) {
                Iterator iterator = AbstractNavDrawerActivity.menuBarEventListenersOf(this.activity).iterator();
                while (iterator.hasNext()) {
                    ((MenuBarEventListener) iterator.next()).onMenuBarEvent(true);
                }
            }
        } else if (AbstractNavDrawerActivity.rightDrawerListenerOf(this.activity) != null) {
            // Any drawer other than the left one is handled as the right drawer; the shown flag is
            // set before the listener runs, and nothing happens without a listener.
            AbstractNavDrawerActivity.setRightDrawerShown(this.activity, true);
            AbstractNavDrawerActivity.rightDrawerListenerOf(this.activity).onDrawerOpened(drawerView);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        if (drawerView.equals(AbstractNavDrawerActivity.leftDrawerOf(this.activity))) {
            // Read on each close so a value changed while the drawer was open is compared with the
            // one cached on the activity.
            String compCode = PreferenceHelper.getInstance().getCurCompCode();
            // For example, saved 205 and selected 207 calls onNavItemSelected(207, data), while
            // closing with 205 still selected and the same compCode skips navigation.
            if (AbstractNavDrawerActivity.savedMenuIdOf(this.activity) != AbstractNavDrawerActivity.selectedMenuIdOf(this.activity) || !compCode.equals(AbstractNavDrawerActivity.curCompCodeOf(this.activity))) {
                this.activity.onNavItemSelected(AbstractNavDrawerActivity.selectedMenuIdOf(this.activity), AbstractNavDrawerActivity.selectedDataOf(this.activity));
                AbstractNavDrawerActivity.setCurCompCode(this.activity, compCode);
                // After navigating to 213, 214 or 216 the selection goes back to the saved id; any
                // other id becomes the new saved id.
                if (AbstractNavDrawerActivity.selectedMenuIdOf(this.activity) == 213 || AbstractNavDrawerActivity.selectedMenuIdOf(this.activity) == 214 || AbstractNavDrawerActivity.selectedMenuIdOf(this.activity) == 216) {
                    AbstractNavDrawerActivity.setSelectedMenuId(this.activity, AbstractNavDrawerActivity.savedMenuIdOf(this.activity));
                } else {
                    AbstractNavDrawerActivity.setSavedMenuId(this.activity, AbstractNavDrawerActivity.selectedMenuIdOf(this.activity));
                }
            }
            if (AbstractNavDrawerActivity.menuBarEventListenersOf(this.activity) != null) {
                Iterator iterator = AbstractNavDrawerActivity.menuBarEventListenersOf(this.activity).iterator();
                while (iterator.hasNext()) {
                    ((MenuBarEventListener) iterator.next()).onMenuBarEvent(false);
                }
            }
        } else if (AbstractNavDrawerActivity.rightDrawerListenerOf(this.activity) != null) {
            AbstractNavDrawerActivity.setRightDrawerShown(this.activity, false);
            AbstractNavDrawerActivity.rightDrawerListenerOf(this.activity).onDrawerClosed(drawerView);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        // newState does not say which drawer changed, so it is forwarded to the right-drawer
        // listener for both drawers.
        if (AbstractNavDrawerActivity.rightDrawerListenerOf(this.activity) != null) {
            AbstractNavDrawerActivity.rightDrawerListenerOf(this.activity).onDrawerStateChanged(newState);
        }
    }
}

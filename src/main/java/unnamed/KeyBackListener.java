/*
 * Back-event listener that lets the info fragment's controller handle the press and returns the
 * controller's answer. With no controller it returns true, reporting the press as handled.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.slidingmenu.listener.BackEventListener;
import com.dorbenor.internetcheckapp.spectators.view.fragment.SpectatorsInfoFragment;

public class KeyBackListener implements BackEventListener {
    final SpectatorsInfoFragment info;

    public KeyBackListener(final SpectatorsInfoFragment infoFragment) {
        this.info = infoFragment;
    }

    @Override
    public boolean onBackPressed() {
        if (SpectatorsInfoFragment.getControllerOf(info) != null)
            return SpectatorsInfoFragment.getControllerOf(info).onBackPressedNotified();
        return true;
    }
}

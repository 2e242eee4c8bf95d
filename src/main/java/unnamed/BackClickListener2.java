/*
 * Click handler that tells the info fragment's controller about a back press whenever the view is
 * tapped. It does nothing when the fragment has no controller, and it ignores the controller's
 * answer.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.view.fragment.SpectatorsInfoFragment;

public class BackClickListener2 implements View.OnClickListener {
    final SpectatorsInfoFragment fragment;

    public BackClickListener2(final SpectatorsInfoFragment infoFragment) {
        this.fragment = infoFragment;
    }

    @Override
    public void onClick(final View v) {
        if (SpectatorsInfoFragment.getControllerOf(fragment) != null)
            SpectatorsInfoFragment.getControllerOf(fragment).onBackPressedNotified();
    }
}

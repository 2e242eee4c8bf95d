/*
 * Touch listener that clears the info fragment's decor views on any touch, then returns false so
 * the touch is not consumed and normal view handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dorbenor.internetcheckapp.spectators.view.fragment.SpectatorsInfoFragment;

public class BannerTouchListener2 implements View.OnTouchListener {
    final SpectatorsInfoFragment fragment;

    public BannerTouchListener2(final SpectatorsInfoFragment infoFragment) {
        this.fragment = infoFragment;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        SpectatorsInfoFragment.clearDecorViewsOf(fragment);
        return false;
    }
}

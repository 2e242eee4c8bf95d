package unnamed;

import android.graphics.drawable.Drawable;

import com.dorbenor.internetcheckapp.integration.BaseFragment;

/**
 * Applies a custom indeterminate drawable of the given width and height; skipped while no progress
 * dialog exists.
 */
public class SetIndeterminateDrawableRunnable implements Runnable {

    final BaseFragment fragment;

    final Drawable drawable;

    final int width;

    final int height;

    public SetIndeterminateDrawableRunnable(BaseFragment base, Drawable drawable1, int wid, int heig) {
        fragment = base;
        drawable = drawable1;
        width = wid;
        height = heig;
    }

    @Override
    public void run() {
        if(BaseFragment.getProgressDialog(fragment) != null) {
            BaseFragment.getProgressDialog(fragment).setCustomIndeterminateDrawable(drawable, width, height);
        }
    }

}

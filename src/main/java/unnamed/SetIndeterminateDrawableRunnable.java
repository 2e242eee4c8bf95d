/*
 * A posted Runnable that gives the fragment's progress dialog a custom indeterminate drawable at
 * the stored width and height. It checks only that a dialog exists, not that the fragment is still
 * added.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.dorbenor.internetcheckapp.integration.BaseFragment;

public class SetIndeterminateDrawableRunnable implements Runnable {

    final BaseFragment fragment;

    final Drawable drawable;

    final int width;

    final int height;

    public SetIndeterminateDrawableRunnable(BaseFragment fragment, Drawable drawable, int width, int height) {
        this.fragment = fragment;
        this.drawable = drawable;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        if(BaseFragment.getProgressDialog(fragment) != null) {
            BaseFragment.getProgressDialog(fragment).setCustomIndeterminateDrawable(drawable, width, height);
        }
    }

}

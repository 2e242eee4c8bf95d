/*
 * A posted Runnable that shows the fragment's progress dialog, passing false as the first argument
 * of show and the animate flag as the second. It does nothing once the fragment is detached or
 * when no dialog exists.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.BaseFragment;

public class SetProgressVisibilityRunnable implements Runnable {

    final BaseFragment fragment;

    final boolean animate;

    public SetProgressVisibilityRunnable(BaseFragment fragment, boolean anim) {
        this.fragment = fragment;
        animate = anim;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && BaseFragment.getProgressDialog(fragment) != null) {
            BaseFragment.getProgressDialog(fragment).show(false, animate);
        }
    }

}

/*
 * Runnable that hides the fragment's progress dialog at once through hideImmediate, doing nothing
 * if the fragment is no longer added or has no dialog.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.BaseFragment;

public
class HideProgressImmediateRunnable
implements Runnable
{
    public
    HideProgressImmediateRunnable(
            final BaseFragment fragment
    )
    {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if(fragment.isAdded()) {
            if(BaseFragment.getProgressDialog(fragment) != null) {
                BaseFragment.getProgressDialog(fragment).hideImmediate();
            }
        }
    }

    final BaseFragment fragment;
}

/*
 * Shows the fragment's progress indicator: the inner progress container when the fragment has one,
 * otherwise its progress dialog.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.BaseFragment;

public
class ShowInnerProgressRunnable
implements Runnable
{
    public
    ShowInnerProgressRunnable(
            final BaseFragment fragment
    )
    {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Does nothing once the fragment is no longer added to its activity.
        if(fragment.isAdded()) {
            if(fragment.mInnerProgressContainer != null) {
                fragment.mInnerProgressContainer.setVisibility(View.VISIBLE);
            } else if (BaseFragment.getProgressDialog(fragment) != null) {
                BaseFragment.getProgressDialog(fragment).show(false, true);
            }
        }
    }

    final BaseFragment fragment;
}

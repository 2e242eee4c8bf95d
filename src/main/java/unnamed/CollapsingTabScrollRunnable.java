/*
 * Runs on the tab strip's layout. It checks the collapsing UI and scrolls the strip to the default
 * tab. If the check reports true, it suppresses refreshes and reveals the collapsing view.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingMainFragment;

class CollapsingTabScrollRunnable
implements Runnable
{
    CollapsingTabScrollRunnable(
            final CollapsingSetupRunnable parent
    )
    {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Strict checking is off only for this one check and is then set to true, whatever it was
        // before.
        BaseCollapsingMainFragment.setStrictCheck(parent.fragment, false);
        final boolean isCalled = parent.fragment.checkCollapsingUIStatus();
        BaseCollapsingMainFragment.setStrictCheck(parent.fragment, true);
        parent.fragment.mSlidingTabLayout.scrollToTab(BaseCollapsingMainFragment.getDefaultTabPositionOf(parent.fragment));
        // A false result leaves refresh and the collapsing view's visibility unchanged.
        if(isCalled) {
            BaseCollapsingMainFragment.setRefreshSuppressed(parent.fragment, true);
            if(BaseCollapsingMainFragment.getCollapsingViewOf(parent.fragment) != null) {
                BaseCollapsingMainFragment.getCollapsingViewOf(parent.fragment).setVisibility(View.VISIBLE);
            }
        }
    }

    final CollapsingSetupRunnable parent;
}

/*
 * Runs on the tab strip's layout after the pre-draw step, reaching the fragment two parents up. It
 * checks the collapsing UI with strict checking turned off and scrolls the strip to the default
 * tab. On a true check it suppresses refreshes and shows the collapsing view.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingMainFragment;

class NestedCollapsingTabScrollRunnable
implements Runnable
{
    NestedCollapsingTabScrollRunnable(
            final CollapsingTabPreDrawRunnable parent
    )
    {
        this.parent = parent;
    }

    @Override
    public void run() {
        BaseCollapsingMainFragment.setStrictCheck(parent.parent.fragment, false);
        final boolean isCalled = parent.parent.fragment.checkCollapsingUIStatus();
        // Strict checking ends up true after the check, regardless of its earlier value.
        BaseCollapsingMainFragment.setStrictCheck(parent.parent.fragment, true);
        parent.parent.fragment.mSlidingTabLayout.scrollToTab(BaseCollapsingMainFragment.getDefaultTabPositionOf(parent.parent.fragment));
        // On a false result nothing else changes.
        if(isCalled) {
            BaseCollapsingMainFragment.setRefreshSuppressed(parent.parent.fragment, true);
            if(BaseCollapsingMainFragment.getCollapsingViewOf(parent.parent.fragment) != null) {
                BaseCollapsingMainFragment.getCollapsingViewOf(parent.parent.fragment).setVisibility(View.VISIBLE);
            }
        }
    }

    final CollapsingTabPreDrawRunnable parent;
}

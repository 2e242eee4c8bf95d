/*
 * Prepares the collapsing header's tab strip. It sets up the background and tab position now and
 * queues a scroll-and-check step for the strip's global layout, with a retry argument of 3. Tab
 * translation is started in this same run, without waiting for the queued step.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingMainFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public
class CollapsingSetupRunnable
implements Runnable
{
    public
    CollapsingSetupRunnable(
            final BaseCollapsingMainFragment fragment
    )
    {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        fragment.initCollapsingBackground();
        // The tab strip is used with no null check and must exist when this runs.
        fragment.mSlidingTabLayout.initTabPosition();

        ViewUtils.addOnGlobalLayoutListenerRetry(
                fragment.mSlidingTabLayout,
                new CollapsingTabScrollRunnable(
                        this
                ),
                3);

        fragment.initTranslateTab();

    }

    final BaseCollapsingMainFragment fragment;
}

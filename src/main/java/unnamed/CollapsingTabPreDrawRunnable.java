/*
 * Pre-draw step of the paged header setup. Through its parent it reaches the fragment, sets the
 * background and tab position, and queues the nested scroll-and-check step on the tab strip's
 * global layout with a retry argument of 3. It then starts tab translation.
 */
package unnamed;

import com.lanleno.simba.android.framework.utilities.ViewUtils;

class CollapsingTabPreDrawRunnable
implements Runnable
{
    CollapsingTabPreDrawRunnable(
            final CollapsingLayoutUpdateRunnable parent
    )
    {
        this.parent = parent;
    }

    @Override
    public void run() {

        parent.fragment.initCollapsingBackground();
        parent.fragment.mSlidingTabLayout.initTabPosition();

        ViewUtils.addOnGlobalLayoutListenerRetry(
                parent.fragment.mSlidingTabLayout,
                new NestedCollapsingTabScrollRunnable(
                        this
                ),
                3);

        parent.fragment.initTranslateTab();
    }

    final CollapsingLayoutUpdateRunnable parent;
}

/*
 * Pre-draw step of the single-list header. It sets up the background, resets the tab offset to 0,
 * and queues the scroll step on the fixed container's global layout with a retry argument of 3. It
 * then starts tab translation.
 */
package unnamed;

import com.lanleno.simba.android.framework.utilities.ViewUtils;

class SingleCollapsingPreDrawRunnable
implements Runnable
{
    SingleCollapsingPreDrawRunnable(
            final SingleCollapsingLayoutRunnable parent
    )
    {

        this.parent = parent;
    }

    @Override
    public void run() {

        parent.fragment.initCollapsingBackground();
        parent.fragment.translateTab(0);
        ViewUtils.addOnGlobalLayoutListenerRetry(
                parent.fragment.mCollapsingFixContainer,
                new SingleCollapsingScrollRunnable(this),
                3);

        parent.fragment.initTranslateTab();

    }

    final SingleCollapsingLayoutRunnable parent;
}

/*
 * Defers a tab change until the ViewPager's next pre-draw pass: run registers a
 * TabScrollPreDrawRunnable through ViewUtils.addOnPreDrawListener, and that runnable applies the
 * position and smooth flag.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class TabScrollRunnable implements Runnable {
    final SlideTabViewPager pager;
    final int position;
    final boolean smooth;

    public TabScrollRunnable(SlideTabViewPager pager, int position, boolean smooth) {
        this.pager = pager;
        this.position = position;
        this.smooth = smooth;
    }

    @Override
    public void run() {
        // With no ViewPager nothing is registered and the request is dropped.
        if (SlideTabViewPager.getViewPager(this.pager) != null) {
            ViewUtils.addOnPreDrawListener(SlideTabViewPager.getViewPager(this.pager), new TabScrollPreDrawRunnable(this));
        }
    }
}

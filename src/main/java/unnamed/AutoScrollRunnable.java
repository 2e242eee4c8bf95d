/*
 * Advances a ViewPagerIndicator's pager by one page each time it runs while scrolling is enabled,
 * then hands postAnimationOf a 2-second interval; after the last child it wraps to index 1.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.component.ViewPagerIndicator;

import java.util.concurrent.TimeUnit;

public class AutoScrollRunnable implements Runnable {
    final ViewPagerIndicator indicator;

    public AutoScrollRunnable(ViewPagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void run()
    {
        long interval = TimeUnit.SECONDS.toMillis(2L);
        if (indicator.isEnabledScroll()) {
            // Example: with 4 children and page 2 selected, 2 < 3 gives 3; with page 3 selected
            // the test fails and index 1 is chosen.
            int nextIndex = ViewPagerIndicator.pageSelectedOf(indicator) < ViewPagerIndicator.pagerOf(indicator).getChildCount() - 1
                    ? ViewPagerIndicator.pageSelectedOf(indicator) + 1 : 1;
            indicator.setPagerPosition(nextIndex, true);

            ViewPagerIndicator.postAnimationOf(indicator, interval);
        }
    }
}

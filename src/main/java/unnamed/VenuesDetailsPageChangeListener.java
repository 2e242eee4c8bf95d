/*
 * Passes the selected page index of the venue-details ViewPager to the activity's controller.
 * Scroll offsets and scroll-state changes are ignored, so only page selections reach the
 * controller.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.dorbenor.internetcheckapp.spectators.view.activity.VenuesDetailsActivity;

public class VenuesDetailsPageChangeListener implements ViewPager.OnPageChangeListener {

    final VenuesDetailsActivity activity;

    public VenuesDetailsPageChangeListener(VenuesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //empty method.
    }

    @Override
    public void onPageSelected(int position) {
        VenuesDetailsActivity.controllerOf(activity).onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //empty method.
    }
}

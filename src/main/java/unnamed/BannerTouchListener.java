/*
 * Calls disableBanner on the given BannerActivity for any touch on the view this listener is
 * attached to.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.BannerActivity;

public class BannerTouchListener implements View.OnTouchListener {

    final BannerActivity activity;

    public BannerTouchListener(BannerActivity bannerActivity) {
        activity = bannerActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.disableBanner();

        // Returning false leaves the touch unconsumed, so the view still gets its normal touch
        // handling.
        return false;
    }

}

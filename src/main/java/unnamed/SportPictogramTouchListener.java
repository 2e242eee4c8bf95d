/*
 * Touch listener that gives ImageView pictograms pressed feedback by dimming them to 30% opacity
 * on touch down and restoring full opacity on release or cancel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.spectators.view.component.SportPictogramView;

public class SportPictogramTouchListener implements View.OnTouchListener {
    final SportPictogramView view;

    public SportPictogramTouchListener(SportPictogramView view) {
        this.view = view;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Views that are not ImageViews are left unchanged.
        if (v instanceof ImageView)
        {
            ImageView view = (ImageView) v;

            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    view.setAlpha(0.3F);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    view.setAlpha(1.0F);
                    break;
            }
        }

        // Returning false leaves the event unconsumed, so the view's click listener still receives
        // the tap.
        return false;
    }
}

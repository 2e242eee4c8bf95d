/*
 * Touch listener that SportsDetailInfoHolder installs on its venue scroll view, toggling whether
 * the item view's parent may intercept the touch stream.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailInfoFragment;

class ParentTouchListener implements View.OnTouchListener {
    final SportsDetailInfoHolder holder;
    final TabletSportsDetailInfoFragment tabletSportsDetailInfoFragment;

    ParentTouchListener(SportsDetailInfoHolder holder, TabletSportsDetailInfoFragment tabletSportsDetailInfoFragment) {
        this.holder = holder;
        this.tabletSportsDetailInfoFragment = tabletSportsDetailInfoFragment;
    }

    // Keeps the parent from intercepting touches while the inner scroll view is being touched
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Asking on ACTION_DOWN stops the parent from intercepting from the very start of
                // the gesture, so the rest of it reaches the scroll view.
                this.holder.itemView.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                // Released on ACTION_UP so the next gesture starts with interception allowed
                // again; other actions leave the flag as it is.
                this.holder.itemView.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Returning false leaves the event unconsumed, so the ScrollView still handles it itself.
        return false;
    }
}

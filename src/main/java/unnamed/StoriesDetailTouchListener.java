/*
 * On any touch of the view it is attached to, hides the banner of the fragment's parent
 * CustomDialogFragment, if one exists, and records on the fragment that the banner is hidden.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.news.StoriesDetailFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogFragment;

public class StoriesDetailTouchListener implements View.OnTouchListener {

    final StoriesDetailFragment fragment;

    public StoriesDetailTouchListener(StoriesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        CustomDialogFragment parent = StoriesDetailFragment.getParentDialog(this.fragment);
        if(parent != null) {
            StoriesDetailFragment.setBannerHidden(fragment, true);
            parent.hideBannerView();
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}

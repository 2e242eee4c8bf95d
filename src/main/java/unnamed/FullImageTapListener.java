/*
 * Forwards a tap on a full-size photo view to the touch listener held by the owner's adapter; the
 * tap position and the view are ignored.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.photoimage.adapter.FullViewPagerAdapter;

import uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener;

class FullImageTapListener implements OnViewTapListener {
    /**
     * Source of the adapter whose touch listener receives each tap.
     */
    final PhotoLoadListener owner;

    FullImageTapListener(PhotoLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onViewTap(View view, float v, float v1) {
        FullViewPagerAdapter.getTouchListener(this.owner.adapter).onFullImageTouch();
    }
}

/*
 * On a click allowed by ViewUtils.isCanClick, tells the full-screen pager adapter's touch listener
 * that the full image was touched.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.photoimage.adapter.FullViewPagerAdapter;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class FullImageClickListener implements View.OnClickListener {
    final FullViewPagerAdapter adapter;

    public FullImageClickListener(FullViewPagerAdapter fullViewPagerAdapter) {
        this.adapter = fullViewPagerAdapter;
    }

    @Override
    public void onClick(View view) {
        if (ViewUtils.isCanClick()) {
            // The touch listener is looked up from the adapter at click time, not stored here.
            FullViewPagerAdapter.getTouchListener(adapter).onFullImageTouch();
        }
    }
}

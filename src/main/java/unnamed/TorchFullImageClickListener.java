/*
 * Click listener on a full-screen pager image. When ViewUtils.isCanClick() allows the tap, it
 * forwards the tap to the adapter's listener through onFullImageTouch.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.torchrelay.ui.home.adapters.FullViewPagerAdapter;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class TorchFullImageClickListener implements View.OnClickListener {
    /**
     * The adapter whose listener, fetched on each tap, receives the touch.
     */
    final FullViewPagerAdapter adapter;

    public TorchFullImageClickListener(FullViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Without a listener the tap does nothing.
        if (ViewUtils.isCanClick() && FullViewPagerAdapter.getListener(this.adapter) != null) {
            FullViewPagerAdapter.getListener(this.adapter).onFullImageTouch();
        }
    }
}

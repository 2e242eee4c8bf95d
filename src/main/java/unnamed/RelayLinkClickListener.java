package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.slidingmenu.AbstractActivity;
import com.dorbenor.internetcheckapp.torchrelay.ui.about.TorchRelayFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * The relay link of the About screen opens the cities of the route (menu entry 1006).
 */
public class RelayLinkClickListener implements View.OnClickListener {
    final TorchRelayFragment fragment;

    public RelayLinkClickListener(TorchRelayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick() && this.fragment.mActivity instanceof AbstractActivity) {
            ((AbstractActivity) this.fragment.mActivity).selectItem(1006);
        }
    }
}

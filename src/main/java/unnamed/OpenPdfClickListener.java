/*
 * On a tap that ViewUtils.isCanClick permits, hands over to the sports detail fragment's own
 * PDF-opening routine. A refused tap does nothing.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.TorchSportsDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * Opens the downloaded PDF guide.
 */
public class OpenPdfClickListener implements View.OnClickListener {
    final TorchSportsDetailFragment fragment;

    public OpenPdfClickListener(TorchSportsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            TorchSportsDetailFragment.callOpenPdf(this.fragment);
        }
    }
}

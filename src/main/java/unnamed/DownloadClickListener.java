/*
 * Click handler on the sport detail screen that starts the download through the fragment once the
 * shared click guard in ViewUtils allows the tap.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.TorchSportsDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * Starts downloading the sport's PDF guide.
 */
public class DownloadClickListener implements View.OnClickListener {
    final TorchSportsDetailFragment fragment;

    public DownloadClickListener(TorchSportsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When isCanClick returns false, the tap is dropped and no download starts.
        if (ViewUtils.isCanClick()) {
            TorchSportsDetailFragment.callStartDownload(this.fragment);
        }
    }
}

package unnamed;

import android.content.DialogInterface;

import com.dorbenor.internetcheckapp.torchrelay.ui.settings.SettingLicenseFragment;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.model.PostRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;

/**
 * Sends the failed terms request again, by the way it was first sent: a POST to the main server
 * or a GET to the torch server.
 */
public class RetryClickListener implements DialogInterface.OnClickListener {
    final SettingLicenseFragment fragment;
    final RequestDataBase request;

    public RetryClickListener(SettingLicenseFragment fragment, RequestDataBase request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.showProgress();
        if (this.request instanceof PostRequestData) {
            RequestHelper.getInstance().requestPostData(this.request);
        } else {
            RequestHelper.getInstance().requestGetTorchData(this.request);
        }
    }
}

/*
 * Dialog button handler that shows the fragment's progress indicator and then posts the stored
 * request through the shared RequestHelper instance.
 */
package unnamed;

import android.content.DialogInterface;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardLicenseFragment;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;

public class LicenseRequestClickListener implements DialogInterface.OnClickListener
{
    final WizardLicenseFragment fragment;
    final RequestDataBase request;

    public LicenseRequestClickListener(WizardLicenseFragment fragment, RequestDataBase request ) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // Progress is shown before posting so it is visible while the request runs; the clicked
        // dialog and button index are ignored.
        this.fragment.showProgress();
        RequestHelper.getInstance().requestPostData(this.request);
    }
}

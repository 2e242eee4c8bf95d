/*
 * Dialog button handler for the favourite wizard that resends the stored request: it shows the
 * fragment's progress indicator and posts the request through the shared RequestHelper.
 */
package unnamed;

import android.content.DialogInterface;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardFavouriteFragment;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;

public class RequestRetryClickListener implements DialogInterface.OnClickListener
{
	final WizardFavouriteFragment fragment;
    final RequestDataBase request;

    public RequestRetryClickListener(WizardFavouriteFragment fragment, RequestDataBase request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // The same request object is posted again on each click, so repeated taps send it
        // repeatedly.
        this.fragment.showProgress();
        RequestHelper.getInstance().requestPostData(this.request);
    }
}

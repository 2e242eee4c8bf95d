/*
 * Cancel button handler that closes the fragment's activity and reports RESULT_CANCELED to
 * whatever started it for a result.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.countries.ContinentsFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class ContinentsCancelClickListener implements View.OnClickListener {
    final ContinentsFragment fragment;

    public ContinentsCancelClickListener(ContinentsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        if(ViewUtils.isCanClick()) {
            // The result is set before finish so the caller receives the cancel code.
            this.fragment.mActivity.setResult(Activity.RESULT_CANCELED);
            this.fragment.mActivity.finish();
        }

    }
}

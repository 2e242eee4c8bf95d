/*
 * Cancel handler for SubCategorySelectFragment: on a tap that ViewUtils.isCanClick() allows, it
 * sets RESULT_CANCELED on the hosting activity and finishes it, so a caller that started it for a
 * result receives a cancel.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.translate.samsung.SubCategorySelectFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class SubCategoryCancelClickListener implements View.OnClickListener {

    final SubCategorySelectFragment fragment;

    public SubCategoryCancelClickListener(SubCategorySelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (ViewUtils.isCanClick()) {
            fragment.getActivity().setResult(Activity.RESULT_CANCELED);
            fragment.getActivity().finish();
        }
    }
}

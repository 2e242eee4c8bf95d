/*
 * Handles the cancel button of the discipline picker. When ViewUtils.isCanClick allows the tap, it
 * finishes the host activity with RESULT_CANCELED.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.athletes.InfoDisciplineCategoryFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class InfoDisciplineCancelListener implements View.OnClickListener {
	final InfoDisciplineCategoryFragment fragment;

	public InfoDisciplineCancelListener(InfoDisciplineCategoryFragment fragment) {
		this.fragment = fragment;
	}



	@Override
	public void onClick(View v) {
		if(ViewUtils.isCanClick()) {
			fragment.getActivity().setResult(Activity.RESULT_CANCELED);
			fragment.getActivity().finish();
		}
	}

}

/*
 * Click handler for a header chip that removes the clicked view, forwards the click, and resets
 * the header once it is empty.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardHeaderView;

public class ChipRemoveListener implements View.OnClickListener
{
	final WizardHeaderView header;
	final View.OnClickListener listener;

	public ChipRemoveListener(WizardHeaderView view, View.OnClickListener listener) {
		header = view;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		WizardHeaderView.getItemContainer(header).removeView(v);

		if(listener != null) {
			listener.onClick(v);
		}

		// The count is read after removal, so removing the last chip leaves zero and calls the
		// header update with false.
		if(WizardHeaderView.getItemContainer(header).getChildCount() <= 0) {
			WizardHeaderView.updateHeaderByType(header, false);
		}
	}
}

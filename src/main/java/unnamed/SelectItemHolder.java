/*
 * Holds the title view and radio button of one row in a selectable list dialog, together with its
 * adapter; the two view fields start null and are set from outside.
 */
package unnamed;

import android.widget.RadioButton;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.dialog.CustomSelectListDialogAdapter;

public class SelectItemHolder {
	public CustomTextView titleView;
	public RadioButton radioButton;
	final CustomSelectListDialogAdapter adapter;

	public SelectItemHolder(CustomSelectListDialogAdapter customSelectListDialogAdapter) {
		this.adapter = customSelectListDialogAdapter;
	}
}

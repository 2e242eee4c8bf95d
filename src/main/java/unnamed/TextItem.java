/*
 * Pairs a text view with its label and a checked flag that starts false and changes only through
 * setChecked.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;

public class TextItem
{
	CustomTextView textView;
	String label;
	boolean checked;

	public TextItem(CustomTextView textView, String label) {
		this.textView = textView;
		this.label = label;
	}

	public CustomTextView getTextView() {
		return textView;
	}

	public String getLabel() {
		return label;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}

/*
 * Pairs a country label view with its item index and a checked flag; the flag starts false and
 * changes only through setChecked.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;

public class WizardCountryItemState {
    CustomTextView label;
    int index;
    boolean checked;

    public WizardCountryItemState(CustomTextView view, int itemIndex) {
        label = view;
        index = itemIndex;
    }

    public CustomTextView getLabel() {
        return label;
    }

    public int getIndex() {
        return index;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean isChecked) {
        checked = isChecked;
    }
}

/*
 * Keeps the delete button's visibility in step with the field's content after every edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dorbenor.internetcheckapp.torchrelay.ui.search.CustomSearchEditText;

/**
 * Shows the delete button while the field holds text.
 */
public class TorchSearchTextWatcher2 implements TextWatcher {
    final CustomSearchEditText searchEditText;

    public TorchSearchTextWatcher2(CustomSearchEditText searchEditText) {
        this.searchEditText = searchEditText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the field does not
        // shift when the last character is removed or the first one is typed.
        CustomSearchEditText.getDeleteButton(this.searchEditText).setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}

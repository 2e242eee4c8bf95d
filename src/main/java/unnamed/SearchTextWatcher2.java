package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dorbenor.internetcheckapp.result.common.search.CustomSearchEditText;

/**
 * Shows the delete button of a search field while its trimmed text is not empty, and hides it
 * when the text is cleared.
 */
public class SearchTextWatcher2 implements TextWatcher {
    final CustomSearchEditText editText;

    public SearchTextWatcher2(CustomSearchEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        CustomSearchEditText.getDeleteButton(editText).setVisibility(editText.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}

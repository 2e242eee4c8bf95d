/*
 * Watches the athlete search field: toggles the clear control, strips punctuation and symbols from
 * the typed text, and debounces searches by posting a what-1000 message to the fragment's handler
 * 300 ms later. Clearing the field cancels a pending search and empties the list.
 */
package unnamed;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardAthletesFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WizardAthletesSearchWatcher implements TextWatcher {
    final WizardAthletesFragment fragment;

    public WizardAthletesSearchWatcher(WizardAthletesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, final int before, int count) {
        // Nothing happens until both the edit text and the clear layout exist.
        if (WizardAthletesFragment.getSearchEditText(fragment) != null && WizardAthletesFragment.getSearchDeleteLayout(fragment) != null) {
            Editable editable = WizardAthletesFragment.getSearchEditText(fragment).getText();
            int len = editable.length();

            if (len > 0) {
                WizardAthletesFragment.getSearchDeleteLayout(fragment).setVisibility(View.VISIBLE);
                // Trailing whitespace collapses to one space, so "ab   " becomes "ab ".
                final String search = s.toString().replaceAll("\\s+$", " ");
                String nonpatternStrginfull = "[\"'\\{\\}\\[\\]/?.,;:|\\)\\(&*~`!^\\-_+<>@#$%\\\\=]";
                Pattern p = Pattern.compile(nonpatternStrginfull);
                Matcher m = p.matcher(s);
                // The check runs on the raw text s, while the replacement below works on the
                // whitespace-collapsed copy.
                boolean specialCharaterFound = m.find();
                if (specialCharaterFound) {
                    String newString = search.replaceAll("[\"'\\{\\}\\[\\]/?.,;:|\\)\\(&*~`!^\\-_+<>@#$%\\\\=]", "");
                    // setText fires this watcher again, and the second pass finds no special
                    // characters and posts the search; "a.b" becomes "ab", while "." becomes empty
                    // and takes the empty-field branch.
                    WizardAthletesFragment.getSearchEditText(fragment).setText(newString);
                    // Puts the cursor at the end of the cleaned text after setText replaces the
                    // content.
                    WizardAthletesFragment.getSearchEditText(fragment).setSelection(WizardAthletesFragment.getSearchEditText(fragment).getText().length());
                } else {
                    // debounce the search request
                    Message message = new Message();
                    message.what = 1000;
                    message.obj = search;
                    // Any pending message is removed first, so only the last edit within 300 ms
                    // leads to a search.
                    if (WizardAthletesFragment.getHandler(fragment).hasMessages(1000)) {
                        WizardAthletesFragment.getHandler(fragment).removeMessages(1000);
                    }
                    WizardAthletesFragment.getHandler(fragment).sendMessageDelayed(message, 300);
                }
            } else {
                // An empty field cancels the pending search, drops the adapter's cursor and hides
                // the empty view.
                if (WizardAthletesFragment.getHandler(fragment).hasMessages(1000)) {
                    WizardAthletesFragment.getHandler(fragment).removeMessages(1000);
                }
                WizardAthletesFragment.getSearchDeleteLayout(fragment).setVisibility(View.INVISIBLE);
                if (WizardAthletesFragment.getAdapter(fragment) != null) {
                    WizardAthletesFragment.getAdapter(fragment).changeCursor(null);
                }
                WizardAthletesFragment.getEmptyView(fragment).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

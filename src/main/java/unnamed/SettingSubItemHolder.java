/*
 * Caches a settings row's title, check button and root layout; SettingSubItemAdapter fills these
 * fields when it inflates the row.
 */
package unnamed;

import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.customview.CustomCheckButton;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;

class SettingSubItemHolder {
    CustomTextView titleText;
    CustomCheckButton checkButton;
    LinearLayout rootView;
    final SettingSubItemAdapter adapter;

    SettingSubItemHolder(SettingSubItemAdapter adapter) {
        this.adapter = adapter;
    }
}

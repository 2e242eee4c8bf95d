/*
 * ArrayAdapter over the option list that SettingGeneralFragment.getOptionItems returns at
 * construction. Each row shows either the locale's display language or a string resource, and its
 * check button follows the item's checked state. Binding a checked row writes its position back
 * into the fragment. Rows alternate between two background drawables by even and odd position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dorbenor.internetcheckapp.integration.customview.CustomCheckButton;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.settings.SettingGeneralFragment;

/**
 * Rows of the torch language or time zone picker: the option's name and a check button that
 * carries the option in its tag. The checked row is the fragment's selected position.
 */
public class SettingOptionAdapter extends ArrayAdapter<SettingItem> {
    final SettingGeneralFragment fragment;

    public SettingOptionAdapter(SettingGeneralFragment fragment) {
        // Resource id 0 is passed because getView inflates its own layout and never uses
        // ArrayAdapter's default one.
        super(fragment.mActivity, 0, SettingGeneralFragment.getOptionItems(fragment));
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and every field below is rewritten so nothing carries
        // over from its earlier item.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.tc_settings_sub_item_layout, parent, false);
        }
        SettingItem item = getItem(position);
        CustomTextView titleText = (CustomTextView) convertView.findViewById(R.id.settings_sub_item_text);
        if (item.hasLanguageCode) {
            titleText.setText(SettingItem.getLanguageCode(item).getDisplayLanguage());
        } else {
            titleText.setText(item.textResId);
        }
        CustomCheckButton checkButton = (CustomCheckButton) convertView.findViewById(R.id.settings_sub_item_check);
        checkButton.setSelected(SettingItem.isChecked(item));
        checkButton.setTag(item);
        // Only the binding of a checked row updates the fragment's selected position, and this
        // adapter never clears it for unchecked rows.
        if (SettingItem.isChecked(item)) {
            SettingGeneralFragment.setSelectedPosition(this.fragment, position);
        }
        convertView.setBackgroundResource(position % 2 == 0 ? R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4 : R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
        return convertView;
    }
}

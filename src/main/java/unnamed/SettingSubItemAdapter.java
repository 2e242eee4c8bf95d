/*
 * ArrayAdapter for the general settings option list; each row shows a language name or a string
 * resource, a check button reflecting the item's checked flag, and a striped background. Drawing a
 * checked row also reports its position back to the fragment as the selected one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.customview.CustomCheckButton;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.setting.SettingGeneralFragment;

public class SettingSubItemAdapter extends ArrayAdapter<SettingItem> {
    final SettingGeneralFragment fragment;

    public SettingSubItemAdapter(SettingGeneralFragment fragment) {
        // The resource id 0 is never inflated because getView inflates its own row layout; items
        // come from the fragment's option list.
        super(fragment.mActivity, 0, SettingGeneralFragment.getOptionItems(fragment));
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SettingSubItemHolder holder;
        // A new row inflates the layout and caches its views in a holder stored as the row's tag;
        // a recycled row reuses that holder.
        if (convertView == null) {
            holder = new SettingSubItemHolder(this);
            convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.settings_sub_item_layout, null, false);
            holder.titleText = (CustomTextView) convertView.findViewById(R.id.settings_sub_item_text);
            holder.checkButton = (CustomCheckButton) convertView.findViewById(R.id.settings_sub_item_check);
            holder.rootView = (LinearLayout) convertView.findViewById(R.id.settings_sub_item_layout);
            convertView.setTag(holder);
        } else {
            holder = (SettingSubItemHolder) convertView.getTag();
        }

        SettingItem item = getItem(position);
        if (item.hasLanguageCode) {
            LangCode langCode = SettingItem.getLanguageCode(item);
            holder.titleText.setText(langCode.getDisplayLanguage());
        } else {
            holder.titleText.setText(item.textResId);
        }
        holder.checkButton.setSelected(SettingItem.isChecked(item));
        // The item itself is kept as the check button's tag.
        holder.checkButton.setTag(item);

        // The selected position is updated only as checked rows are drawn, so it follows what
        // getView has rendered.
        if (SettingItem.isChecked(item)) {
            SettingGeneralFragment.setSelectedPosition(fragment, position);
        }

        // Alternate row backgrounds
        if (position % 2 == 0) {
            holder.rootView.setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
        } else {
            holder.rootView.setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
        }

        return convertView;
    }
}

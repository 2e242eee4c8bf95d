/*
 * Holds the header views of the sports list: a count text, a subtitle and an icon. They are found
 * once in the constructor so the adapter can fill them on each bind. The count view has package
 * access, while the subtitle and icon are public.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.adapter.MainSportsListAdapter;

public class MainSportsHeaderViewHolder extends RecyclerView.ViewHolder {
    public MainSportsHeaderViewHolder(MainSportsListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.countView = (CustomTextView) view.findViewById(R.id.sports_header_sports_count);
        this.subTitleView = (CustomTextView) view.findViewById(R.id.sports_header_sub_title);
        this.iconView = (ImageView) view.findViewById(R.id.sports_header_icon);
    }

    public ImageView iconView;
    final MainSportsListAdapter adapter;
    CustomTextView countView;
    public CustomTextView subTitleView;
}

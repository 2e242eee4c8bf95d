/*
 * Looks up the count text, subtitle text and sports icon of a header row in the tablet main sports
 * list once, at construction, and keeps them with the adapter reference. Unlike the detail header,
 * it has no flag icon and does not change any view's visibility.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.adapter.TabletMainSportsListAdapter;

public class TabletMainHeaderHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public CustomTextView subtitleText;
    final TabletMainSportsListAdapter adapter;
    CustomTextView countText;

    public TabletMainHeaderHolder(TabletMainSportsListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.countText = ((CustomTextView) view.findViewById(R.id.sports_header_sports_count));
        this.subtitleText = ((CustomTextView) view.findViewById(R.id.sports_header_sub_title));
        this.icon = ((ImageView) view.findViewById(R.id.sports_header_icon));
    }
}

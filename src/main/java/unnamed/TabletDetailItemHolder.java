/*
 * Caches the divider, title, icon and favorite container of one sport row in the tablet detail
 * list. The constructor finds each by id, so binding code can reuse the public fields instead of
 * searching the view tree each time. The adapter that created the holder is kept alongside them.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.adapter.TabletDetailSportsListAdapter;

public class TabletDetailItemHolder extends RecyclerView.ViewHolder {
    public FrameLayout favoriteContainer;
    public ImageView icon;
    final TabletDetailSportsListAdapter adapter;
    public View dividerLine;
    public CustomTextView titleText;

    public TabletDetailItemHolder(TabletDetailSportsListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.dividerLine = view.findViewById(R.id.sports_iv_item_line);
        this.titleText = ((CustomTextView) view.findViewById(R.id.sports_tv_item_title));
        this.icon = ((ImageView) view.findViewById(R.id.sports_iv_item_icon));
        this.favoriteContainer = ((FrameLayout) view.findViewById(R.id.sports_iv_item_favorite));
    }
}

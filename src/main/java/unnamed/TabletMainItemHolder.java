/*
 * Caches the title, icon and favorite container of one sport tile in the tablet main list, finding
 * each by id when the holder is built. The title is cast to AutofitTextView, so the item layout
 * must use that view type for the title id, or construction throws ClassCastException.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.customview.autofitText.AutofitTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.adapter.TabletMainSportsListAdapter;

public class TabletMainItemHolder extends RecyclerView.ViewHolder {
    final TabletMainSportsListAdapter adapter;
    ImageView icon;
    FrameLayout favoriteContainer;
    AutofitTextView titleText;


    public TabletMainItemHolder(TabletMainSportsListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleText = ((AutofitTextView) view.findViewById(R.id.sports_tv_item_title));
        this.icon = ((ImageView) view.findViewById(R.id.sports_iv_item_icon));
        this.favoriteContainer = ((FrameLayout) view.findViewById(R.id.sports_iv_item_favorite));
    }
}

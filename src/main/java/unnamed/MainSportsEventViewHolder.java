/*
 * Holds the views of one sports event row for a RecyclerView. They are looked up once, when the
 * holder is built, so binding code can reuse them without searching the row again. The adapter
 * that created the holder is kept alongside them.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.adapter.MainSportsListAdapter;

public class MainSportsEventViewHolder extends RecyclerView.ViewHolder {

    public MainSportsEventViewHolder(MainSportsListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // The line view is kept as a plain View with no cast, so any view class with that id works
        // here. The other three views are cast, so a different view class in the layout throws
        // ClassCastException at construction.
        this.lineView = view.findViewById(R.id.sports_iv_item_line);
        this.titleView = (CustomTextView) view.findViewById(R.id.sports_tv_item_title);
        this.iconView = (ImageView) view.findViewById(R.id.sports_iv_item_icon);
        this.favoriteView = (FrameLayout) view.findViewById(R.id.sports_iv_item_favorite);
    }

    public View lineView;
    final MainSportsListAdapter adapter;
    public FrameLayout favoriteView;
    public ImageView iconView;
    public CustomTextView titleView;
}

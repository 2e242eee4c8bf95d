/*
 * RecyclerView view holder for a notification list row. It looks up the row's container, title
 * image, title text, time text, push icon and event text once, so the adapter can fill them when
 * binding without calling findViewById again.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.favorites.adapters.NotificationsAdapter;

public class NotificationViewHolder extends RecyclerView.ViewHolder {
    final NotificationsAdapter adapter;
    public RelativeLayout container;
    public ImageView titleImage;
    public CustomTextView titleText;
    public CustomTextView timeText;
    public ImageView pushIcon;
    public CustomTextView eventText;

    /**
     * Each cast assumes the item layout has that id with that view type; a missing id leaves the
     * field null, and a different type throws ClassCastException.
     */
    public NotificationViewHolder(NotificationsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        container = (RelativeLayout) itemView.findViewById(R.id.favourite_container);
        titleImage = (ImageView) itemView.findViewById(R.id.favorite_list_item_title_img);
        titleText = (CustomTextView) itemView.findViewById(R.id.favorite_list_item_title_text);
        timeText = (CustomTextView) itemView.findViewById(R.id.favorite_list_item_time_text);
        pushIcon = (ImageView) itemView.findViewById(R.id.favorite_list_item_push_icon);
        eventText = (CustomTextView) itemView.findViewById(R.id.favorite_list_item_event_text);
    }
}

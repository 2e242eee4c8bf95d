/*
 * Holds the views of the header row in a broadcaster RecyclerView list. The constructor looks up a
 * map image and four text views once, so code in this package can reach them through the fields
 * without repeating the lookups.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.broadcaster.BroadcasterFragment;

public class BroadcasterHeaderViewHolder extends RecyclerView.ViewHolder {
    /**
     * The owning fragment is kept so code in this package can reach it through the holder.
     */
    final BroadcasterFragment fragment;
    ImageView mapView;
    CustomTextView noTitle;
    CustomTextView topStories;
    CustomTextView videos;
    CustomTextView photos;

    public BroadcasterHeaderViewHolder(BroadcasterFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        // findViewById returns null when the inflated layout lacks the id, and each cast assumes
        // the layout declares that view type.
        this.mapView = (ImageView)view.findViewById(R.id.broadcaster_map);
        this.noTitle = (CustomTextView)view.findViewById(R.id.broadcaster_no_title);
        this.topStories = (CustomTextView)view.findViewById(R.id.broadcaster_top_stories);
        this.videos = (CustomTextView)view.findViewById(R.id.broadcaster_videos);
        this.photos = (CustomTextView)view.findViewById(R.id.broadcaster_photos);
    }
}

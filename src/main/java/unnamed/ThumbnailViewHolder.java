/*
 * RecyclerView holder for a thumbnail item that looks up the item's image view and selector view
 * once, when it is built, so binding code can reach them through the static getters.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.R;

public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
    public static ImageView getImageView(ThumbnailViewHolder thumbnailViewHolder) {
        return thumbnailViewHolder.imageView;
    }

    public static View getSelectorView(ThumbnailViewHolder thumbnailViewHolder) {
        return thumbnailViewHolder.selectorView;
    }

    /**
     * Adapter that created this holder.
     */
    final RecyclerView.Adapter adapter;
    private ImageView imageView;
    private View selectorView;

    public ThumbnailViewHolder(RecyclerView.Adapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Both lookups run on the item view passed to super. If an id is missing from the layout,
        // that field is null and its getter returns null.
        this.imageView = (ImageView) view.findViewById(R.id.news_photos_image_detail_thumbnail_item_image);
        this.selectorView = view.findViewById(R.id.news_photos_image_detail_thumbnail_item_selector);
    }
}

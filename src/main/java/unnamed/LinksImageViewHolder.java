/*
 * Caches the one image view of an image row in the links list, so the links adapter can set its
 * picture through getImage. The private constructor does the lookup and the public one delegates
 * to it.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.links.adapter.LinksAdapter;

public class LinksImageViewHolder extends RecyclerView.ViewHolder {
    private ImageView image;

    final LinksAdapter adapter;

    public LinksImageViewHolder(LinksAdapter adapter, View view, LinksItemClickListener accessMarker) {
        this(adapter, view);
    }

    public static ImageView getImage(final LinksImageViewHolder holder) {
        return holder.image;
    }

    private LinksImageViewHolder(LinksAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.image = (ImageView) view.findViewById(R.id.links_image_item);
    }
}

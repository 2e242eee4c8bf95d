/*
 * Holds the icon and text views of a single-entry row in the links list. They are found by id
 * once, so the links adapter can fill them without repeated lookups.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.ui.phone.links.adapter.LinksAdapter;

public class LinksDefaultItemViewHolder extends RecyclerView.ViewHolder {
    private ImageView icon;
    private CustomTextView text;

    final LinksAdapter adapter;

    /**
     * Public entry point; it delegates to the private constructor, which does the view lookups.
     */
    public LinksDefaultItemViewHolder(LinksAdapter adapter, View view, LinksItemClickListener accessMarker) {
        this(adapter, view);
    }

    /**
     * These static accessors let code outside the holder read the private views. Either view may
     * be null if the row layout lacks its id.
     */
    public static ImageView getIcon(final LinksDefaultItemViewHolder holder) {
        return holder.icon;
    }

    public static CustomTextView getText(final LinksDefaultItemViewHolder holder) {
        return holder.text;
    }

    private LinksDefaultItemViewHolder(LinksAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.icon = (ImageView) view.findViewById(com.dorbenor.internetcheckapp.result.R.id.links_default_item_icon);
        this.text = (CustomTextView) view.findViewById(com.dorbenor.internetcheckapp.result.R.id.links_default_item_text);
    }
}

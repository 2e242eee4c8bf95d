/*
 * Caches the views of a links row that holds one left entry (container, icon and text) plus one
 * more LinearLayout. The links adapter fills them through the static accessors without repeated
 * lookups.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.links.adapter.LinksAdapter;

public class LinksDefaultSingleViewHolder extends RecyclerView.ViewHolder {
    private ImageView leftIcon;
    private CustomTextView leftText;
    private LinearLayout leftContainer;
    private LinearLayout dynamicContainer;

    final LinksAdapter adapter;

    public LinksDefaultSingleViewHolder(LinksAdapter adapter, View view, LinksItemClickListener accessMarker) {
        this(adapter, view);
    }

    public static ImageView getLeftIcon(final LinksDefaultSingleViewHolder holder) {
        return holder.leftIcon;
    }

    public static CustomTextView getLeftText(final LinksDefaultSingleViewHolder holder) {
        return holder.leftText;
    }

    public static LinearLayout getLeftContainer(final LinksDefaultSingleViewHolder holder) {
        return holder.leftContainer;
    }

    /**
     * Returns the extra container. It is found under its own id, while the other three reuse the
     * ids of the two-column row layout.
     */
    public static LinearLayout getDynamicContainer(final LinksDefaultSingleViewHolder holder) {
        return holder.dynamicContainer;
    }

    /**
     * Does every lookup once. A missing id leaves that field null, and a view of another type
     * fails the cast.
     */
    private LinksDefaultSingleViewHolder(LinksAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.leftContainer = (LinearLayout) view.findViewById(R.id.links_default_items_left);
        this.leftIcon = (ImageView) view.findViewById(R.id.links_default_items_left_icon);
        this.leftText = (CustomTextView) view.findViewById(R.id.links_default_items_left_text);
        this.dynamicContainer = (LinearLayout) view.findViewById(R.id.links_default_item_dynamic_view);
    }
}

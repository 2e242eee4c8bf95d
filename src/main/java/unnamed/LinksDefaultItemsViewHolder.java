/*
 * Caches the views of a two-column links row, where each side has a container, an icon and a text,
 * so the links adapter can fill both halves from one holder. The views are found by id once in the
 * private constructor. The public constructor delegates to it, and static accessors hand the views
 * to outside code.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.links.adapter.LinksAdapter;

public class LinksDefaultItemsViewHolder extends RecyclerView.ViewHolder {
    /**
     * The left and right fields mirror each other. Each may be null when the inflated layout lacks
     * the matching id.
     */
    private ImageView leftIcon;
    private ImageView rightIcon;
    private CustomTextView leftText;
    private CustomTextView rightText;
    private LinearLayout leftContainer;
    private LinearLayout rightContainer;

    final LinksAdapter adapter;

    public LinksDefaultItemsViewHolder(LinksAdapter adapter, View view, LinksItemClickListener accessMarker) {
        this(adapter, view);
    }

    /**
     * The containers are exposed apart from the icon and text, so a caller can address a whole
     * half of the row as one view.
     */
    public static LinearLayout getLeftContainer(final LinksDefaultItemsViewHolder holder) {
        return holder.leftContainer;
    }

    public static ImageView getLeftIcon(final LinksDefaultItemsViewHolder holder) {
        return holder.leftIcon;
    }

    public static CustomTextView getLeftText(final LinksDefaultItemsViewHolder holder) {
        return holder.leftText;
    }

    public static LinearLayout getRightContainer(final LinksDefaultItemsViewHolder holder) {
        return holder.rightContainer;
    }

    public static ImageView getRightIcon(final LinksDefaultItemsViewHolder holder) {
        return holder.rightIcon;
    }

    public static CustomTextView getRightText(final LinksDefaultItemsViewHolder holder) {
        return holder.rightText;
    }

    private LinksDefaultItemsViewHolder(LinksAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // These casts throw ClassCastException if a found view is not of the declared widget type.
        this.leftContainer = (LinearLayout) view.findViewById(R.id.links_default_items_left);
        this.rightContainer = (LinearLayout) view.findViewById(R.id.links_default_items_right);
        this.leftIcon = (ImageView) view.findViewById(R.id.links_default_items_left_icon);
        this.rightIcon = (ImageView) view.findViewById(R.id.links_default_items_right_icon);
        this.leftText = (CustomTextView) view.findViewById(R.id.links_default_items_left_text);
        this.rightText = (CustomTextView) view.findViewById(R.id.links_default_items_right_text);
    }
}

/*
 * Caches the text view and the top margin view of a links-list header row. They are found by id
 * once, so the links adapter can set them through the static accessors.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.links.adapter.LinksAdapter;

public class LinksHeaderItemViewHolder extends RecyclerView.ViewHolder {
    private CustomTextView text;
    private View marginTop;

    final LinksAdapter adapter;

    public LinksHeaderItemViewHolder(LinksAdapter adapter, View view, LinksItemClickListener accessMarker) {
        this(adapter, view);
    }

    public static CustomTextView getText(final LinksHeaderItemViewHolder holder) {
        return holder.text;
    }

    /**
     * Returns the view found under the margin-top id. It is typed as a plain View, so no cast can
     * fail, and it is null if the id is absent.
     */
    public static View getMarginTop(final LinksHeaderItemViewHolder holder) {
        return holder.marginTop;
    }

    private LinksHeaderItemViewHolder(LinksAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.marginTop = view.findViewById(R.id.links_header_item_margin_top);
        this.text = (CustomTextView) view.findViewById(R.id.links_header_item_text);
    }
}

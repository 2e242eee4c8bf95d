/*
 * Holds the single divider view of a divider row in the links list, found by id once and exposed
 * through a static accessor. The public constructor delegates to the private one, which does the
 * lookup.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.links.adapter.LinksAdapter;

public class LinksDividerViewHolder extends RecyclerView.ViewHolder {
    private View divider;

    final LinksAdapter adapter;

    public LinksDividerViewHolder(LinksAdapter adapter, View view, LinksItemClickListener accessMarker) {
        this(adapter, view);
    }

    public static View getDivider(final LinksDividerViewHolder holder) {
        return holder.divider;
    }

    private LinksDividerViewHolder(LinksAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.divider = view.findViewById(R.id.links_black_divider);
    }
}

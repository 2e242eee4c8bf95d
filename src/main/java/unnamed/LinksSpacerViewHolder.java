/*
 * Holder for a spacer row in the links list that keeps only the adapter reference. It caches no
 * child views, so the row shows its inflated layout as is. The public constructor delegates to the
 * private one.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.links.adapter.LinksAdapter;

public class LinksSpacerViewHolder extends RecyclerView.ViewHolder {

    final LinksAdapter adapter;

    public LinksSpacerViewHolder(LinksAdapter adapter, View view, LinksItemClickListener accessMarker) {
        this(adapter, view);
    }

    private LinksSpacerViewHolder(LinksAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}

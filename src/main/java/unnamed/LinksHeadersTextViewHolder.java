/*
 * Caches the left and right text views of a links row that carries two header labels side by side,
 * found by id once. The public constructor delegates to the private one, and the static accessors
 * give the links adapter the views to fill.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.links.adapter.LinksAdapter;

public class LinksHeadersTextViewHolder extends RecyclerView.ViewHolder {
    private CustomTextView leftText;
    private CustomTextView rightText;

    final LinksAdapter adapter;

    public LinksHeadersTextViewHolder(LinksAdapter adapter, View view, LinksItemClickListener accessMarker) {
        this(adapter, view);
    }

    public static CustomTextView getLeftText(final LinksHeadersTextViewHolder holder) {
        return holder.leftText;
    }

    public static CustomTextView getRightText(final LinksHeadersTextViewHolder holder) {
        return holder.rightText;
    }

    /**
     * Either field is null if the layout lacks its id. A non-text view under the id fails the
     * cast.
     */
    private LinksHeadersTextViewHolder(LinksAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.leftText = (CustomTextView) view.findViewById(R.id.links_headers_item_text_left);
        this.rightText = (CustomTextView) view.findViewById(R.id.links_headers_item_text_right);
    }
}

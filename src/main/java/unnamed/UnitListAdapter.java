/*
 * Shows each sports Event as a row with its trimmed event name and its document code in
 * parentheses. A new row is inflated and gets a UnitListItemHolder stored in its tag; a recycled
 * row gets its holder back from that tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.UnitListFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsEventElement.Event;

public class UnitListAdapter extends ArrayAdapter<Event> {

    public UnitListAdapter(UnitListFragment fragment, Context context) {
        // Resource id 0 is given because getView inflates sports_unit_item itself and never uses
        // ArrayAdapter's default row view.
        super(context, 0);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        UnitListItemHolder holder;
        String docCodeText;
        String titleText;
        if (view == null) {
            holder = new UnitListItemHolder(this);
            view = LayoutInflater.from(getContext()).inflate(R.layout.sports_unit_item, parent, false);
            holder.titleView = (CustomTextView) view.findViewById(R.id.title);
            holder.docCodeView = (CustomTextView) view.findViewById(R.id.doc_code);
            view.setTag(holder);
        } else {
            holder = (UnitListItemHolder) view.getTag();
        }

        Event event = getItem(position);
        docCodeText = "";
        titleText = "";
        if (event != null) {
            titleText = event.event_nm != null ? event.event_nm.trim() : "";

            // Example: a code " ABC " shows as "(ABC)". A null code, or a null event, leaves the
            // text empty, which also clears text left over from a recycled row.
            docCodeText = event.document_code != null ? (new StringBuilder()).append("(").append(event.document_code.trim()).append(")").toString() : "";
        }
        holder.titleView.setText(titleText);
        holder.docCodeView.setText(docCodeText);
        return view;
    }

    final UnitListFragment fragment;
}

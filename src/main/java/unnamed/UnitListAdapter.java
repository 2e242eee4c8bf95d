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

/**
 * Lists events as a title plus a document code in parentheses. The list starts empty until callers
 * add items.
 */
public class UnitListAdapter extends ArrayAdapter<Event> {

    public UnitListAdapter(UnitListFragment fragment, Context context) {
        // No layout resource is given because getView inflates its own row.
        super(context, 0);
        this.fragment = fragment;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        UnitListItemHolder holder;
        String s;
        String s1;
        // The holder kept in the row's tag is reused, so findViewById runs only once per row.
        if (view == null) {
            holder = new UnitListItemHolder(this);
            view = LayoutInflater.from(getContext()).inflate(R.layout.sports_unit_item, viewgroup, false);
            holder.titleView = (CustomTextView) view.findViewById(R.id.title);
            holder.docCodeView = (CustomTextView) view.findViewById(R.id.doc_code);
            view.setTag(holder);
        } else {
            holder = (UnitListItemHolder) view.getTag();
        }

        Event event = (Event) getItem(i);
        s = "";
        s1 = "";
        // A null event or null field gives empty text, so a recycled row never shows old values.
        // For example, code " ABC " shows as "(ABC)".
        if (event != null) {
            s1 = event.event_nm != null ? event.event_nm.trim() : "";

            s = event.document_code != null ? (new StringBuilder()).append("(").append(event.document_code.trim()).append(")").toString() : "";
        }
        holder.titleView.setText(s1);
        holder.docCodeView.setText(s);
        return view;
    }

    final UnitListFragment fragment;
}

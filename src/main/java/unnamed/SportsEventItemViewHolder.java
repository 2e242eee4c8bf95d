/*
 * Event row: shows the trimmed event name, picks a background from the event's isBakWhite flag set
 * by SportsEventAdapter.setEvents, and wires a click that opens the event's detail.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailEventFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsEventElement;

public class SportsEventItemViewHolder extends BaseItemViewHolder {
    private CustomTextView titleText;
    final SportsDetailEventFragment fragment;

    @Override
    public void setBindViewHolder(Object data, int position, Object[] datas) {
        this.bindEvent((SportsEventElement.Event) data, position, datas);
    }

    public SportsEventItemViewHolder(SportsDetailEventFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.titleText = (CustomTextView) itemView.findViewById(R.id.sports_detail_event_item_title);
    }

    public void bindEvent(SportsEventElement.Event event, int index, Object... datas) {
        // A null event leaves the row as it was, so a reused row keeps its old content.
        if (event != null) {
            String name = "";
            if (event.event_nm != null) {
                name = event.event_nm.trim();
            }

            this.titleText.setText(name);
            if (event.isBakWhite) {
                this.itemView.setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
            } else {
                this.itemView.setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
            }

            // A new listener is attached on each bind, so a recycled row opens the event bound
            // last.
            this.itemView.setOnClickListener(new EventItemClickListener(this, event));
        }

    }
}

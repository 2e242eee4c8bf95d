/*
 * Caches the date, name and medal views of one event row. The adapter calls bind with the event
 * and its list position; bind fills the views and picks the row's background.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.adapters.TorchDisciplineBriefListAdapter;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchDisciplineElement;

/**
 * One event of a discipline's schedule: its day, its name and a medal marker for a medal event.
 */
public class BriefDetailItemHolder extends RecyclerView.ViewHolder {
    final TorchDisciplineBriefListAdapter adapter;
    public CustomTextView dateText;
    public CustomTextView nameText;
    public View medal;

    public BriefDetailItemHolder(TorchDisciplineBriefListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.dateText = (CustomTextView) view.findViewById(R.id.date_text);
        this.nameText = (CustomTextView) view.findViewById(R.id.tc_events_item_title);
        this.medal = view.findViewById(R.id.tc_brief_detail_medal);
    }

    public void bind(TorchDisciplineElement.BriefScheduleElement element, int position) {
        // The event date goes through TimeUtility with the DATE_FORMAT_WEEK_ONEDAY pattern before
        // display.
        dateText.setText(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_WEEK_ONEDAY.format(), element.date));
        nameText.setText(element.eventName);
        // A null or empty medal field hides the marker with GONE, so it takes no space; any
        // non-empty text shows it.
        medal.setVisibility(element.medal != null && element.medal.length() > 0 ? View.VISIBLE : View.GONE);
        // Backgrounds alternate by position parity: positions 0, 2, 4 get the ffffff-based
        // drawable and 1, 3, 5 the fbfbfb one, so neighbouring rows differ.
        itemView.setBackgroundResource(position % 2 == 0 ? R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4 : R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
    }
}

/*
 * Caches the views of one discipline row of InfoDisciplineCategoryListAdapter. Each view is looked
 * up once by id in the constructor, so binding can set sport, event and layout state through the
 * fields without searching the row again.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters.InfoDisciplineCategoryListAdapter;

public class InfoDisciplineViewHolder extends RecyclerView.ViewHolder {
    /**
     * This field is package-private, unlike the other view fields, so only code in this package
     * can reach it.
     */
    View line;
    public ImageView sportImage;
    public RelativeLayout moreLayout;
    public CustomTextView sportText;
    public CustomTextView eventCount;
    public CustomTextView eventText;
    final InfoDisciplineCategoryListAdapter adapter;

    public InfoDisciplineViewHolder(final InfoDisciplineCategoryListAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        // A view id absent from the row layout leaves its field null. A cast fails only if a view
        // is found with a different type.
        this.line = view.findViewById(R.id.listView_item_line);
        this.sportImage = (ImageView)view.findViewById(R.id.athlete_info_sport_img);
        this.moreLayout = (RelativeLayout)view.findViewById(R.id.athlete_discipline_more);
        this.sportText = (CustomTextView)view.findViewById(R.id.athlete_info_sport_txt);
        this.eventCount = (CustomTextView)view.findViewById(R.id.athlete_info_event_count);
        this.eventText = (CustomTextView)view.findViewById(R.id.athlete_info_event);
    }
}

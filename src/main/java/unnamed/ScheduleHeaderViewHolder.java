/*
 * Binds the schedule list header: the favourite/all tab buttons and an optional sports selector.
 * Each bind reads the adapter's list type to decide which tab is selected. In favourite mode it
 * disables and fades the selector. It labels the selector with the selected discipline's name or
 * the all-sports text, and attaches click listeners that use this holder's views and adapter.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.EventScheduleListAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.EventScheduleListAdapter.ListType;

public class ScheduleHeaderViewHolder extends BaseItemViewHolder {

    final EventScheduleListAdapter adapter;

    /**
     * Package-private so the tab click listeners can change these buttons' selection directly.
     */
    LinearLayout favouriteButton;
    LinearLayout allButton;
    CustomTextView sportsText;
    ImageView sportsIcon;
    LinearLayout sportsContainer;

    public ScheduleHeaderViewHolder(EventScheduleListAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        favouriteButton = (LinearLayout) itemView.findViewById(R.id.schedule_btn_favourite);
        allButton = (LinearLayout) itemView.findViewById(R.id.schedule_btn_all);
        sportsText = (CustomTextView) itemView.findViewById(R.id.schedule_btn_sports_text);
        sportsIcon = (ImageView) itemView.findViewById(R.id.schedule_btn_sports_icon);
        sportsContainer = (LinearLayout) itemView.findViewById(R.id.schedule_btn_sports_container);
    }

    @Override
    public void setBindViewHolder(Object data, int position, Object... obj) {

        // favorite, all 선택
        if(ListType.Favorite.equals(EventScheduleListAdapter.getItemTypeOf(adapter))) {
            favouriteButton.setSelected(true);
            allButton.setSelected(false);
        } else {
            favouriteButton.setSelected(false);
            allButton.setSelected(true);
        }

        // The sports selector is optional in the layout, and its icon is styled only when the
        // container and the text both exist.
        if (sportsContainer != null && sportsText != null) {
            sportsContainer.setEnabled(!ListType.Favorite.equals(EventScheduleListAdapter.getItemTypeOf(adapter)));

            if (sportsIcon != null) {
                // Example: in favourite mode the container is disabled and the icon drawn at alpha
                // 0.5; in any other mode it is enabled at full alpha.
                sportsIcon.setAlpha(ListType.Favorite.equals(EventScheduleListAdapter.getItemTypeOf(adapter)) ?
                        0.5F : 1.0F);
            }

            // 종목 이름 표시
            if (adapter.mSelectedDisciplineCode != null && !adapter.mSelectedDisciplineCode.isEmpty()) {
                String sportsName = SportsUtil.getDisciplineName(adapter.mSelectedDisciplineCode);
                sportsText.setText(sportsName);
            } else {
                sportsText.setText(R.string.schedule_all_sports);
            }

            sportsContainer.setOnClickListener(new ScheduleSportsClickListener(this));
        }

        // A listener is attached only to the tab that is unselected at bind time. The selected tab
        // keeps whatever listener an earlier bind gave it, or none.
        if(!favouriteButton.isSelected()) {
            favouriteButton.setOnClickListener(new FavouriteClickListener2(this));
        }

        if(!allButton.isSelected()) {
            allButton.setOnClickListener(new AllSportsClickListener(this));
        }
    }

}

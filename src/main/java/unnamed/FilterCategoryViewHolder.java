/*
 * Binds the sports filter row of the schedule list. It shows either a prompt or the name of the
 * discipline selected in the adapter, and sets a click listener that asks the adapter's tab
 * listener to open category selection.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.EventScheduleListAdapter;
import com.lanleno.simba.android.framework.module.database.command.DisciplineCmd;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;

import java.util.ArrayList;

/**
 * The Class FilterCategoryViewHolder.
 */
public class FilterCategoryViewHolder extends BaseItemViewHolder {

	final EventScheduleListAdapter adapter;

	/**
	 * Instantiates a new filter category view holder.
	 *
	 * @param    adapter    the adapter
	 */
	public FilterCategoryViewHolder(EventScheduleListAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		categoryText = (CustomTextView) itemView.findViewById(R.id.schedule_filter_category);
	}

	/** The category text. */
	CustomTextView categoryText;

	@Override
	public void setBindViewHolder(Object data, int position, Object... extras) {


		// An empty discipline code means no filter, so the row is unselected and shows the prompt
		// text. The code is dereferenced directly, so it must not be null.
		if (adapter.mSelectedDisciplineCode.isEmpty()) {
			itemView.setSelected(false);
			categoryText.setText(adapter.mContext.getString(R.string.schedule_filter_select_sports));
		} else {
			itemView.setSelected(true);
			DBRequestData dbRequestData = new DBRequestData();
			dbRequestData.disciplineCode = adapter.mSelectedDisciplineCode;
			DisciplineCmd disciplineCmd = new DisciplineCmd();

			// The discipline is looked up synchronously during bind. Only the first row of the
			// result is used, and an empty or null result clears the text while the row stays
			// selected.
			ArrayList<DisciplineTable> list = disciplineCmd.selectCompetitionDiscipline(dbRequestData);
			if (list != null && list.size() > 0) {

				DisciplineTable item = list.get(0);
				categoryText.setText(item.getDisciplineCurrentLanguageName());
			} else {
				categoryText.setText("");
			}
		}

		// A new listener is attached on every bind, replacing the previous one.
		itemView.setOnClickListener(new FilterCategoryClickListener(this));
	}
}

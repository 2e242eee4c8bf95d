package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.EventScheduleListAdapter;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * Click listener that opens the sports category selection.
 */
class FilterCategoryClickListener implements View.OnClickListener {

	final FilterCategoryViewHolder holder;

	/**
	 * Instantiates a new filter category click listener.
	 *
	 */
	FilterCategoryClickListener(FilterCategoryViewHolder filterCategoryViewHolder) {
		this.holder = filterCategoryViewHolder;
	}

	@Override
	public void onClick(View v) {
		// Taps are ignored without a tab click listener or when ViewUtils.isCanClick() refuses
		// them.
		if (ViewUtils.isCanClick() && EventScheduleListAdapter.getTabClickListener(holder.adapter) != null) {
			EventScheduleListAdapter.getTabClickListener(holder.adapter).onSportsCategoryClick();
		}
	}
}

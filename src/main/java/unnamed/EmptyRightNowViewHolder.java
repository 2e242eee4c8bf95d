/*
 * Shows or hides the empty "right now" message row of the schedule list, based on the adapter's
 * empty flag and whether the build targets a tablet.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.EventScheduleListAdapter;

public class EmptyRightNowViewHolder extends BaseItemViewHolder {

	final EventScheduleListAdapter adapter;

	private View dividerView;

	private LinearLayout emptyRightNowContainer;

	public EmptyRightNowViewHolder(EventScheduleListAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		dividerView = itemView.findViewById(R.id.schedule_item_divider);
		emptyRightNowContainer = (LinearLayout) itemView.findViewById(R.id.schedule_empty_right_now_container);
	}

	@Override
	public void setBindViewHolder(Object data, int position, Object... extras) {
		// The message container is visible only when the adapter reports nothing right now and the
		// build is a tablet; on phones it stays hidden even when the list is empty. The divider is
		// hidden in both branches.
		if (EventScheduleListAdapter.isEmptyRightNow(adapter) && BuildConst.IS_TABLET) {
			dividerView.setVisibility(View.GONE);
			emptyRightNowContainer.setVisibility(View.VISIBLE);
		} else {
			dividerView.setVisibility(View.GONE);
			emptyRightNowContainer.setVisibility(View.GONE);
		}
	}
}

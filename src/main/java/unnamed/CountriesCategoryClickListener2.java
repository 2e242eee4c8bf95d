/*
 * Makes the country list single-select. A tap on an unchecked row moves the checked state from the
 * adapter's selected NOC code to the tapped row's code, both on the visible check buttons, with
 * animation, and in the adapter's discipline info list. The new code is then recorded on the
 * adapter, and rows outside the visible range are refreshed with notifyItemRangeChanged so they
 * rebind from the updated data. Whether or not the selection changed, the adapter's listener then
 * receives onClickCategory with the tapped info, which may be null.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.customview.CustomCheckButton;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters.CountriesCategoryListAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.CountriesCategoryDisciplineInfo;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class CountriesCategoryClickListener2 implements View.OnClickListener {

    final CountriesCategoryListAdapter adapter;
    /**
     * The holder of the row this listener was created for. Only its favouriteCheck is used, after
     * the selection update.
     */
    final CountriesCategoryViewHolder holder;

    public CountriesCategoryClickListener2(final CountriesCategoryListAdapter adapter, final CountriesCategoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(final View view) {
        if (ViewUtils.isCanClick()) {
            // Row data is stored under the R.id.id_data_tag key. A row without it skips the
            // selection update but still reaches the listener.
            final CountriesCategoryDisciplineInfo tappedInfo = (CountriesCategoryDisciplineInfo)view.getTag(R.id.id_data_tag);
            if (tappedInfo != null) {
                final String nocCode = tappedInfo.getNocCode();
                // Tapping the row that is already checked changes no state.
                if (!tappedInfo.isChecked()) {
                    // The clicked view must be a direct child of the RecyclerView, because its
                    // parent is cast to one.
                    final RecyclerView recyclerView = (RecyclerView)view.getParent();
                    // Both positions stay at -1 when the RecyclerView has no children, and the
                    // first check in the refresh condition then blocks the refresh.
                    int firstVisibleItemPosition = -1;
                    int lastVisibleItemPosition = -1;
                    // Update the check buttons of the visible rows and remember the visible position range
                    for (int i = 0; i < recyclerView.getChildCount(); ++i) {
                        final View child = recyclerView.getChildAt(i);
                        final CustomCheckButton customCheckButton = (CustomCheckButton)child.findViewById(R.id.listView_item_favourite_check);
                        final CountriesCategoryDisciplineInfo childInfo = (CountriesCategoryDisciplineInfo)child.getTag(R.id.id_data_tag);
                        // The previously selected row animates off first, and only then is the
                        // tapped row's code checked. A row matching neither code is left alone.
                        if (!TextUtils.isEmpty(CountriesCategoryListAdapter.getSelectedNocCode(this.adapter)) && CountriesCategoryListAdapter.getSelectedNocCode(this.adapter).equals(childInfo.getNocCode())) {
                            customCheckButton.setSelectedAnimation(false);
                        }
                        else if (nocCode.equals(childInfo.getNocCode())) {
                            customCheckButton.setSelectedAnimation(true);
                        }
                        // Only the first and last children's layout positions are recorded. Middle
                        // children skip ahead once their buttons have been updated.
                        if (i == 0) {
                            firstVisibleItemPosition = recyclerView.getChildLayoutPosition(child);
                        }
                        else {
                            if (i != recyclerView.getChildCount() - 1) {
                                continue;
                            }
                            lastVisibleItemPosition = recyclerView.getChildLayoutPosition(child);
                        }
                    }
                    // The same two updates are applied to the full data list, so rows bound later
                    // show the new selection.
                    for (final CountriesCategoryDisciplineInfo disciplineInfo : CountriesCategoryListAdapter.getDisciplineInfos(this.adapter)) {
                        if (!TextUtils.isEmpty(CountriesCategoryListAdapter.getSelectedNocCode(this.adapter)) && CountriesCategoryListAdapter.getSelectedNocCode(this.adapter).equals(disciplineInfo.getNocCode())) {
                            disciplineInfo.setIsChecked(false);
                        }
                        else {
                            if (!nocCode.equals(disciplineInfo.getNocCode())) {
                                continue;
                            }
                            disciplineInfo.setIsChecked(true);
                        }
                    }
                    // Refresh only the rows outside the visible range
                    final int itemCount = this.adapter.getItemCount();
                    // With first 4, last 11 and 30 items, positions 0–4 and 12–29 are notified.
                    // When no rows are visible, nothing is notified.
                    if (firstVisibleItemPosition >= 0 && firstVisibleItemPosition != lastVisibleItemPosition && itemCount > lastVisibleItemPosition - firstVisibleItemPosition) {
                        // The first range has a count of firstVisibleItemPosition + 1, so the
                        // first visible row is rebound as well.
                        this.adapter.notifyItemRangeChanged(0, firstVisibleItemPosition + 1);
                        this.adapter.notifyItemRangeChanged(lastVisibleItemPosition + 1, itemCount - (lastVisibleItemPosition + 1));
                    }
                    // The new code is recorded only after both loops, because both loops compare
                    // each row against the previous selected code.
                    CountriesCategoryListAdapter.setSelectedNocCode(this.adapter, nocCode);
                    // The tapped row's own button is set checked with animation, whatever the loop
                    // did for it.
                    holder.favouriteCheck.setSelectedAnimation(true);
                }
            }
            // The listener hears every tap that ViewUtils.isCanClick() accepts, including taps on
            // the already checked row.
            if (CountriesCategoryListAdapter.getListener(this.adapter) != null) {
                CountriesCategoryListAdapter.getListener(this.adapter).onClickCategory(tappedInfo);
            }
        }
    }
}

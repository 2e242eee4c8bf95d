/*
 * Handles a tap on a row of a single-selection sports-category list. If the tapped item is not yet
 * checked, it animates the old visible selection off and the new one on, and moves the checked
 * flag in the adapter's discipline list. It then refreshes rows outside the visible window so they
 * rebind with the new state, and records the new code. Every tap that ViewUtils.isCanClick()
 * allows then reaches the adapter's category listener, including taps on an already checked row.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.customview.CustomCheckButton;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.SportsCategoryFragment.ScheduleCategoryDisciplineInfo;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.SportsCategoryListAdapter;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class CategoryItemClickListener implements View.OnClickListener {

    final SportsCategoryListAdapter adapter;
    final SportsCategoryViewHolder holder;

    public CategoryItemClickListener(SportsCategoryListAdapter adapter, SportsCategoryViewHolder holder) {

        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        if (!ViewUtils.isCanClick()) {
            return;
        }

        ScheduleCategoryDisciplineInfo info = (ScheduleCategoryDisciplineInfo) v.getTag(R.id.id_data_tag);
        if (info != null) {
            String code = info.getDisciplineCode();

            if (!info.isChecked()) {
                // 보이는 item 들 중 이전 code 는 선택 해제, 신규 code 는 선택 상태로 갱신

                // item count 조정에 이용하기 위해 FIRST, LAST VIEW 의 INDEX 관리
                int firstIndex = -1;
                int lastIndex = -1;

                // The clicked view's parent is cast to RecyclerView, so this listener must sit on
                // a row's root view, not on a nested child.
                RecyclerView parent = (RecyclerView) v.getParent();
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View view = parent.getChildAt(i);
                    CustomCheckButton childCheckButton = (CustomCheckButton) view.findViewById(R.id.listView_item_favourite_check);
                    ScheduleCategoryDisciplineInfo childInfo = (ScheduleCategoryDisciplineInfo) view.getTag(R.id.id_data_tag);
                    // Only visible rows are animated here. When no code was selected before, none
                    // of them changes in this loop, and the clicked row is animated through holder
                    // at the end.
                    if (!TextUtils.isEmpty(SportsCategoryListAdapter.getSelectedCode(adapter))) {
                        if (SportsCategoryListAdapter.getSelectedCode(adapter).equals(childInfo.getDisciplineCode())) {
                            childCheckButton.setSelectedAnimation(false);
                        } else {
                            if (code.equals(childInfo.getDisciplineCode())) {
                                childCheckButton.setSelectedAnimation(true);
                            }
                        }
                    }

                    // FIRST, LAST VIEW 의 INDEX 수집
                    if (i == 0) {
                        firstIndex = parent.getChildLayoutPosition(view);
                    } else if (i == parent.getChildCount() - 1) {
                        lastIndex = parent.getChildLayoutPosition(view);
                    }
                }

                // Every model item, visible or not, is updated so that rows bound later show the
                // new selection: the old code is unchecked and the new code is checked.
                for (ScheduleCategoryDisciplineInfo item : SportsCategoryListAdapter.getDisciplineList(adapter)) {
                    if (!TextUtils.isEmpty(SportsCategoryListAdapter.getSelectedCode(adapter)) && SportsCategoryListAdapter.getSelectedCode(adapter).equals(item.getDisciplineCode())) {
                        item.setIsChecked(false);
                    } else {
                        if (code.equals(item.getDisciplineCode())) {
                            item.setIsChecked(true);
                        }
                    }
                }

                int childCnt = adapter.getItemCount();
                // Refreshes the rows outside the visible window in two ranges. Example: 20 items
                // with positions 5 to 12 visible gives (0, 6), covering 0–5, and (13, 7), covering
                // 13–19. Skipped when the indices are equal or the visible span is not smaller
                // than the item count.
                if (firstIndex != lastIndex && childCnt > (lastIndex - firstIndex)) {
                    adapter.notifyItemRangeChanged(0, firstIndex + 1);
                    adapter.notifyItemRangeChanged(lastIndex + 1, childCnt - (lastIndex + 1));
                }
                // The code is stored only after both loops, because those loops compare against
                // the previous selection.
                SportsCategoryListAdapter.setSelectedCode(adapter, code);
                holder.checkButton.setSelectedAnimation(true);
            }
        }

        // Also reached for an already checked item or a row with no tag, so the listener can
        // receive null.
        if (SportsCategoryListAdapter.getListener(adapter) != null) {
            SportsCategoryListAdapter.getListener(adapter).onClickCategory(info);
        }
    }
}

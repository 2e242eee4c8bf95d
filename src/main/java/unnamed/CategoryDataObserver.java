package unnamed;

import android.support.v7.widget.RecyclerView;

import com.dorbenor.internetcheckapp.result.ui.phone.schedule.SportsCategoryFragment.ScheduleCategoryDisciplineInfo;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.SportsCategoryListAdapter;

/**
 * Keeps the adapter's selected code in step with the checked item whenever a full data change is
 * notified.
 */
public class CategoryDataObserver extends RecyclerView.AdapterDataObserver {

    final SportsCategoryListAdapter adapter;

    public CategoryDataObserver(SportsCategoryListAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        // DATA CHANGED 호출 시에는
        // SELECTED 종목 CODE 재설정할 수 있도록 그 시점의 CHECK 된 상태의 종목 CODE 를 저장
        for (ScheduleCategoryDisciplineInfo item : SportsCategoryListAdapter.getDisciplineList(adapter)) {
            // Only the first checked item counts. If no item is checked, the earlier selected code
            // stays.
            if (item.isChecked()) {
                SportsCategoryListAdapter.setSelectedCode(adapter, item.getDisciplineCode());
                break;
            }
        }
    }
}

/*
 * Keeps the adapter's selected NOC code in step with its data: after a full data-set change, the
 * first checked discipline info supplies the selected code.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters.CountriesCategoryListAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.CountriesCategoryDisciplineInfo;

public class CountriesCategoryDataObserver extends RecyclerView.AdapterDataObserver {

    final CountriesCategoryListAdapter adapter;

    public CountriesCategoryDataObserver(final CountriesCategoryListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        for (final CountriesCategoryDisciplineInfo e : CountriesCategoryListAdapter.getDisciplineInfos(this.adapter)) {
            if (e.isChecked()) {
                CountriesCategoryListAdapter.setSelectedNocCode(this.adapter, e.getNocCode());
                break;
            }
        }
    }
}

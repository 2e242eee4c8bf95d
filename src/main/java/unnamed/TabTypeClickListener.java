/*
 * Opens country detail for one item code, but only when the adapter's mTabType is one of four
 * values. mTabType is read at click time, so a change after construction affects whether the click
 * acts.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.common.sports.results.adapter.ResultsDetailItemAdapter;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class TabTypeClickListener implements View.OnClickListener {
    public TabTypeClickListener(ResultsDetailItemAdapter adapter, String itemCode) {
        super();
        this.adapter = adapter;
        this.itemCode = itemCode;
    }

    final ResultsDetailItemAdapter adapter;
    final String itemCode;

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            // only these tab types react to the click
            if (adapter.mTabType == 955
                    || adapter.mTabType == 960
                    || adapter.mTabType == 961
                    || adapter.mTabType == 957) {
                // startCountryDetail receives the adapter and the item code captured when this
                // listener was built.
                ResultsDetailItemAdapter.startCountryDetail(adapter, itemCode);
            }
        }
    }
}

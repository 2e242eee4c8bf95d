/*
 * Opens athlete detail for one item code by calling ResultsDetailItemAdapter.startAthleteDetail
 * with the adapter, a Context and the stored code.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.common.sports.results.adapter.ResultsDetailItemAdapter;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class ItemContextClickListener implements View.OnClickListener {
    public ItemContextClickListener(ResultsDetailItemAdapter adapter, View view, String itemCode) {
        super();
        this.adapter = adapter;
        this.view = view;
        this.itemCode = itemCode;
    }

    final ResultsDetailItemAdapter adapter;
    final View view;
    final String itemCode;

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            // The Context comes from the view captured at construction, not from the clicked view
            // v, so the two views need not be the same.
            ResultsDetailItemAdapter.startAthleteDetail(adapter, this.view.getContext(), itemCode);
        }
    }
}

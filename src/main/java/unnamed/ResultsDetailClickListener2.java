/*
 * Handles a click by asking the results-detail fragment to load its document through its static
 * triggerLoadDocument. This happens only when the shared ViewUtils click check allows it.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.sports.results.ResultsDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class ResultsDetailClickListener2 implements android.view.View.OnClickListener {
    public ResultsDetailClickListener2(ResultsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if(ViewUtils.isCanClick()) {
            ResultsDetailFragment.triggerLoadDocument(fragment);
        }
    }

    final ResultsDetailFragment fragment;
}

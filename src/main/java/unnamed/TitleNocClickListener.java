/*
 * Asks the NOC title holder's adapter to expand the table at the position fixed at construction.
 * mAdapter is read at click time, and an accepted click with no adapter does nothing.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.common.sports.results.adapter.TitleNocViewHolder;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class TitleNocClickListener implements View.OnClickListener {
    public TitleNocClickListener(TitleNocViewHolder viewHolder, int position) {
        super();
        this.viewHolder = viewHolder;
        this.position = position;
    }

    final TitleNocViewHolder viewHolder;
    final int position;

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            if (viewHolder.mAdapter != null) {
                viewHolder.mAdapter.expandTable(position);
            }
        }
    }
}

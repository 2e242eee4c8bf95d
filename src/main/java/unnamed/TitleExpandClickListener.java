/*
 * Asks the holder's adapter to expand the table at the position fixed at construction. mAdapter is
 * read at click time, and an accepted click with no adapter is ignored.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.common.sports.results.adapter.TitleExpandViewHolder;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class TitleExpandClickListener implements View.OnClickListener {
    public TitleExpandClickListener(TitleExpandViewHolder viewHolder, int position) {
        super();
        this.viewHolder = viewHolder;
        this.position = position;
    }

    final TitleExpandViewHolder viewHolder;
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

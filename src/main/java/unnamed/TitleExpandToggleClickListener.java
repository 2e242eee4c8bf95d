/*
 * On an accepted click, sets the bottom text's visibility from the visible flag captured at
 * construction and then calls the adapter's expandTables with the stored position. The flag never
 * changes, so every click through one listener sets the same state: true always hides the text and
 * false always shows it.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.common.sports.results.adapter.TitleExpandViewHolder;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class TitleExpandToggleClickListener implements View.OnClickListener {
    public TitleExpandToggleClickListener(TitleExpandViewHolder viewHolder, boolean visible, int position) {
        super();
        this.viewHolder = viewHolder;
        this.visible = visible;
        this.position = position;
    }

    final TitleExpandViewHolder viewHolder;
    final boolean visible;
    final int position;

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            if (viewHolder.mAdapter != null) {
                // The bottom text is optional; expandTables still runs when it is null, but
                // nothing runs at all without an adapter.
                if (TitleExpandViewHolder.getBottomText(viewHolder) != null) {
                    if (visible) {
                        TitleExpandViewHolder.getBottomText(viewHolder).setVisibility(View.GONE);
                    } else {
                        TitleExpandViewHolder.getBottomText(viewHolder).setVisibility(View.VISIBLE);
                    }
                }
                viewHolder.mAdapter.expandTables(position);
            }
        }
    }
}

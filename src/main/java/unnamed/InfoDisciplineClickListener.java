/*
 * Turns a tap on a discipline row into an onClickCategory call on the adapter's listener. It
 * passes the discipline code of the EventCountElement stored under R.id.id_data_tag on the tapped
 * view.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters.InfoDisciplineCategoryListAdapter;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventCountElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class InfoDisciplineClickListener implements View.OnClickListener {

    final InfoDisciplineCategoryListAdapter adapter;

    public InfoDisciplineClickListener(final InfoDisciplineCategoryListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View view) {
        if (ViewUtils.isCanClick()) {
            // The tag is read before the listener check. When a listener is set, the row must
            // carry an EventCountElement under this key, because discipline_code is read from it
            // directly.
            final EventCountElement eventCountElement = (EventCountElement)view.getTag(R.id.id_data_tag);
            if (InfoDisciplineCategoryListAdapter.getListener(this.adapter) != null) {
                InfoDisciplineCategoryListAdapter.getListener(this.adapter).onClickCategory(eventCountElement.discipline_code);
            }
        }
    }
}

/*
 * Minimal row holder for TeamsRecyclerAdapter that keeps only its item view and the adapter, and
 * looks up no child views.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters.TeamsRecyclerAdapter;

public class TeamViewHolder2 extends RecyclerView.ViewHolder {

    final TeamsRecyclerAdapter adapter;

    public TeamViewHolder2(final TeamsRecyclerAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
    }
}

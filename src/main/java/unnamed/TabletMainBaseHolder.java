/*
 * Plain RecyclerView view holder for the tablet main sports list. It keeps only its item view and
 * a reference to the adapter that created it.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.tablet.sports.adapter.TabletMainSportsListAdapter;

public class TabletMainBaseHolder extends RecyclerView.ViewHolder {
    final TabletMainSportsListAdapter adapter;

    public TabletMainBaseHolder(TabletMainSportsListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}

/*
 * Plain row holder for a continent list that keeps only the item view and its adapter; it looks up
 * no child views.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.countries.adapters.ContinentsRecyclerAdapter;

public class ContinentViewHolder extends RecyclerView.ViewHolder {
    final ContinentsRecyclerAdapter adapter;

    public ContinentViewHolder(ContinentsRecyclerAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
    }
}

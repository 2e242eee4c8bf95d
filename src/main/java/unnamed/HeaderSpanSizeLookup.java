/*
 * Grid span lookup for the free-entrance sports list: header rows from the adapter span the full
 * grid, and every other item takes one cell.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

import com.dorbenor.internetcheckapp.spectators.view.adapter.FreeEntranceSportsAdapter;
import com.dorbenor.internetcheckapp.spectators.view.fragment.FreeEntranceSportFragment;

public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final FreeEntranceSportFragment fragment;
    final FreeEntranceSportsAdapter adapter;
    final LinearLayoutManager layoutManager;

    public HeaderSpanSizeLookup(FreeEntranceSportFragment fragment, FreeEntranceSportsAdapter adapter, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    /**
     * The layout manager is stored as a LinearLayoutManager but cast to GridLayoutManager to read
     * the span count, so it must be a grid manager; e.g. with 3 spans a header returns 3 and any
     * other item returns 1.
     */
    @Override
    public int getSpanSize(int position)
    {
        // Headers take the whole row
        return adapter.isHeader(position) ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }
}

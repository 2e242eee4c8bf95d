/*
 * Adapter for torchbearer keyword-search results that reuses BearersListAdapter's holder and
 * bearer list layout. The fragment supplies a TorchBearersElement through setData. Clicks are
 * forwarded to the static BearersListAdapter.openBearer with the tapped view.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.search.TorchKeywordTabFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchBearersElement;

/**
 * The torchbearers found by a keyword search; a tap opens the torchbearer popup.
 */
public class TorchBearerAdapter extends RecyclerView.Adapter<BearersListAdapter.BearerHolder> implements View.OnClickListener {
    final TorchKeywordTabFragment fragment;
    final Activity activity;
    private TorchBearersElement data;

    public TorchBearerAdapter(TorchKeywordTabFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    public void setData(TorchBearersElement data) {
        // setData makes no notify call, so the caller must refresh the list after setting data.
        this.data = data;
    }

    @Override
    public BearersListAdapter.BearerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BearersListAdapter.BearerHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.tc_bearer_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BearersListAdapter.BearerHolder holder, int position) {
        // Binding is left to the holder, which gets the item and its position. data is not
        // null-checked here because getItemCount returns 0 until data and its items exist.
        holder.setBindViewHolder(data.items.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Null data or null items count as an empty list.
        return (data != null && data.items != null) ? data.items.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // Unlike the other listeners here, onClick has no ViewUtils.isCanClick() check of its own.
        BearersListAdapter.openBearer(v);
    }
}

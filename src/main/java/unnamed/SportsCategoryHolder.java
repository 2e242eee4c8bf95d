/*
 * View holder that looks up the title text view of a category row once, at construction, so the
 * torch sports list adapter can set it on each bind without searching again.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.adapters.TorchSportsListAdapter;

/**
 * Category row of the torch sports list.
 */
public class SportsCategoryHolder extends RecyclerView.ViewHolder {
    final TorchSportsListAdapter adapter;
    public CustomTextView titleText;

    public SportsCategoryHolder(TorchSportsListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // The cast needs the inflated layout to hold a CustomTextView with id
        // tc_sports_category_title; another view class there throws ClassCastException.
        this.titleText = (CustomTextView) view.findViewById(R.id.tc_sports_category_title);
    }
}

/*
 * Holds the title view of a category row, looked up once when the adapter creates the row, so
 * binding can set the text directly.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.adapters.TorchBriefListAdapter;

/**
 * Category row of the competition schedule.
 */
public class BriefCategoryHolder extends RecyclerView.ViewHolder {
    final TorchBriefListAdapter adapter;
    public CustomTextView titleText;

    public BriefCategoryHolder(TorchBriefListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // The cast assumes tc_sports_category_title is a CustomTextView; a layout without that id
        // leaves titleText null.
        this.titleText = (CustomTextView) view.findViewById(R.id.tc_sports_category_title);
    }
}

/*
 * Holds one NOC row of a broadcaster list. The constructor looks up the flag image and name text
 * views once, so code in this package can fill them through the fields.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.broadcaster.BroadcasterFragment;

public class NocItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * The fragment is kept alongside the views for code in this package that works with the row.
     */
    final BroadcasterFragment fragment;
    FlagImageView flagView;
    CustomTextView nameView;

    public NocItemViewHolder(BroadcasterFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        // A missing id yields null, and a mismatched view type fails at the cast.
        this.flagView = (FlagImageView)view.findViewById(R.id.noc_flag);
        this.nameView = (CustomTextView)view.findViewById(R.id.noc_name);
    }
}

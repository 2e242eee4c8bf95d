/*
 * Holds the views of one athlete list row, looked up once by id when the holder is created so that
 * binding can reuse them without searching the view tree again.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.customview.ProfileImageView;
import com.dorbenor.internetcheckapp.result.R;

class AthleteItemViewHolder2 extends RecyclerView.ViewHolder {
    final AthleteListAdapter2 owner;
    View lineView;
    CustomTextView nocView;
    CustomTextView nameView;
    CustomTextView sportsView;
    FlagImageView flagView;
    FrameLayout favouriteView;
    ProfileImageView profileView;

    public AthleteItemViewHolder2(AthleteListAdapter2 adapter, View view) {
        super(view);
        owner = adapter;
        lineView = view.findViewById(R.id.sports_iv_item_line);
        nocView = (CustomTextView) view.findViewById(R.id.sports_tv_item_noc);
        nameView = (CustomTextView) view.findViewById(R.id.sports_tv_item_name);
        sportsView = (CustomTextView) view.findViewById(R.id.sports_tv_item_sports);
        flagView = (FlagImageView) view.findViewById(R.id.sports_iv_item_flag);
        favouriteView = (FrameLayout) view.findViewById(R.id.sports_iv_item_favorite);
        // Each lookup yields null if the inflated layout lacks that id, and the holder stores the
        // result as it is, so binding code must check for null.
        profileView = (ProfileImageView) view.findViewById(R.id.sports_iv_item_profile);
    }
}

/*
 * Holds the child views of one athlete row, each looked up once by id from the inflated row so
 * that binding code can set them without searching again. It also keeps the AthleteListAdapter
 * that created it.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.customview.ProfileImageView;
import com.dorbenor.internetcheckapp.result.R;

class AthleteItemViewHolder extends RecyclerView.ViewHolder {
    final AthleteListAdapter adapter;

    View lineView;
    CustomTextView nocView,  nameView, sportsView;
    FlagImageView flagView;
    FrameLayout favoriteView;
    ProfileImageView profileView;

    /**
     * parent is the inflated row passed to the RecyclerView.ViewHolder constructor, which keeps it
     * as itemView. A field stays null when its id is missing from that layout, so binding code has
     * to check each field before using it.
     */
    public AthleteItemViewHolder(AthleteListAdapter athleteListAdapter, View parent) {
        super(parent);
        this.adapter = athleteListAdapter;

        lineView = parent.findViewById(R.id.sports_iv_item_line);
        nocView = (CustomTextView) parent.findViewById(R.id.sports_tv_item_noc);
        nameView = (CustomTextView) parent.findViewById(R.id.sports_tv_item_name);
        sportsView = (CustomTextView) parent.findViewById(R.id.sports_tv_item_sports);
        flagView = (FlagImageView) parent.findViewById(R.id.sports_iv_item_flag);
        favoriteView = (FrameLayout) parent.findViewById(R.id.sports_iv_item_favorite);
        profileView = (ProfileImageView) parent.findViewById(R.id.sports_iv_item_profile);
    }
}

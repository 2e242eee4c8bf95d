/*
 * Holds the header of the athlete list and picks its icon mode once, when it is created. If the
 * fragment has a NOC code, the header shows a flag; otherwise it shows the sports icon. The unused
 * icon view is hidden, and its field is left null.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailInfoAthleteListFragment;

class SportsDetailHeaderViewHolder extends RecyclerView.ViewHolder {
    final AthleteListAdapter adapter;

    CustomTextView sportsCountView;
    CustomTextView subTitleView;
    ImageView iconView;
    FlagImageView nocIconView;

    public SportsDetailHeaderViewHolder(AthleteListAdapter athleteListAdapter, View parent) {
        super(parent);
        this.adapter = athleteListAdapter;

        sportsCountView = (CustomTextView) parent.findViewById(R.id.sports_header_sports_count);
        subTitleView = (CustomTextView) parent.findViewById(R.id.sports_header_sub_title);

        // With a NOC code the header shows the flag instead of the sports icon
        if (!TextUtils.isEmpty(SportsDetailInfoAthleteListFragment.getNocCode(athleteListAdapter.fragment))) {
            // Only one of nocIconView and iconView is assigned per holder. Binding code must know
            // which mode applies, because the other field is null.
            nocIconView = (FlagImageView) parent.findViewById(R.id.noc_header_icon);
            ImageView tempIconView = (ImageView) parent.findViewById(R.id.sports_header_icon);
            tempIconView.setVisibility(View.GONE);
            nocIconView.setVisibility(View.VISIBLE);
        } else {
            iconView = (ImageView) parent.findViewById(R.id.sports_header_icon);
            // This local view is only looked up so it can be hidden. Both header ids must exist in
            // the layout.
            FlagImageView tempFlagImageView = (FlagImageView) parent.findViewById(R.id.noc_header_icon);
            tempFlagImageView.setVisibility(View.GONE);
            iconView.setVisibility(View.VISIBLE);
        }
    }
}

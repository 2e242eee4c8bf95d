/*
 * Caches the header row views of the athlete list and picks its icon once, when the holder is
 * created: the flag icon when the fragment has a NOC code, the sports icon otherwise.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailInfoAthleteListFragment;

class AthleteHeaderViewHolder extends RecyclerView.ViewHolder {
    final AthleteListAdapter2 owner;
    CustomTextView sportsCountView;
    CustomTextView subTitleView;
    FlagImageView flagIconView;
    ImageView sportsIconView;

    public AthleteHeaderViewHolder(AthleteListAdapter2 adapter, View view) {
        super(view);
        owner = adapter;
        sportsCountView = (CustomTextView) view.findViewById(R.id.sports_header_sports_count);
        subTitleView = (CustomTextView) view.findViewById(R.id.sports_header_sub_title);
        // a NOC filter shows the flag icon, otherwise the sports icon
        if (!TextUtils.isEmpty(TabletSportsDetailInfoAthleteListFragment.getNocCode(adapter.fragment))) {
            // Only one of flagIconView and sportsIconView is ever assigned and the other stays
            // null, so binding code must check which one is set before using it.
            flagIconView = (FlagImageView) view.findViewById(R.id.noc_header_icon);
            ((ImageView) view.findViewById(R.id.sports_header_icon)).setVisibility(View.GONE);
            flagIconView.setVisibility(View.VISIBLE);
        } else {
            sportsIconView = (ImageView) view.findViewById(R.id.sports_header_icon);
            ((FlagImageView) view.findViewById(R.id.noc_header_icon)).setVisibility(View.GONE);
            sportsIconView.setVisibility(View.VISIBLE);
        }
    }
}

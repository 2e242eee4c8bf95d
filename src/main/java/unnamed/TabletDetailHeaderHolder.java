/*
 * Holds the views of a header row in the tablet detail sports list and looks them up by id once,
 * when the holder is created. If the adapter has a non-empty country code, the header hides the
 * sports icon and shows the flag icon. Otherwise flagIcon and icon stay null, so any code that
 * uses them must check for null first.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.adapter.TabletDetailSportsListAdapter;

public class TabletDetailHeaderHolder extends RecyclerView.ViewHolder {
    public CustomTextView countText;
    public FlagImageView flagIcon;
    ImageView icon;
    final TabletDetailSportsListAdapter adapter;
    CustomTextView subtitleText;

    public TabletDetailHeaderHolder(TabletDetailSportsListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        this.countText = ((CustomTextView) view.findViewById(R.id.sports_header_sports_count));
        this.subtitleText = ((CustomTextView) view.findViewById(R.id.sports_header_sub_title));

        // With a country code the header shows the flag instead of the sports icon
        if (!TextUtils.isEmpty(TabletDetailSportsListAdapter.getCountryCode(adapter))) {
            // A null country code counts as empty in TextUtils.isEmpty, so it keeps the default
            // layout, in which these views are neither looked up nor changed.
            this.flagIcon = ((FlagImageView) view.findViewById(R.id.noc_header_icon));
            this.icon = ((ImageView) view.findViewById(R.id.sports_header_icon));
            ((ImageView) view.findViewById(R.id.sports_header_icon)).setVisibility(View.GONE);
            icon.setVisibility(View.GONE);
            flagIcon.setVisibility(View.VISIBLE);
        }
    }
}

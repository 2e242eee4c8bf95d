/*
 * Swaps a given layout into the rank-brackets fragment's additional empty container and resizes
 * the fragment's empty text around it. It runs only while the fragment is added and both views
 * exist. Tablet and phone builds size the empty text differently. On phones, a positive
 * layoutIndex also fixes the empty text's height and records the index in the text's tag.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.rankbrackets.RankBracketsTabFragment;

public class RankBracketsLayoutUpdater implements Runnable {
    public RankBracketsLayoutUpdater(RankBracketsTabFragment fragment, LinearLayout layout, int layoutIndex) {
        this.fragment = fragment;
        this.layout = layout;
        this.layoutIndex = layoutIndex;
    }

    @Override
    public void run() {
        if(fragment.isAdded() && fragment.mEmptyText != null && RankBracketsTabFragment.getAdditionalEmptyContainer(fragment) != null) {
            android.view.ViewGroup.LayoutParams layoutParams = fragment.mEmptyText.getLayoutParams();
            // The casts below require the empty text to sit in a LinearLayout.
            layoutParams.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            // On tablets, height 0 with weight 1 fills the remaining space. On phones,
            // WRAP_CONTENT with no weight.
            if(BuildConst.IS_TABLET) {
                layoutParams.height = 0;
                ((android.widget.LinearLayout.LayoutParams)layoutParams).weight = 1.0F;
            } else {
                layoutParams.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
                ((android.widget.LinearLayout.LayoutParams)layoutParams).weight = 0.0F;
            }
            fragment.mEmptyText.setLayoutParams(layoutParams);
            // The container is cleared first so it only ever holds this one layout. Android's
            // addView throws IllegalStateException if the layout still belongs to another parent.
            RankBracketsTabFragment.getAdditionalEmptyContainer(fragment).removeAllViews();
            RankBracketsTabFragment.getAdditionalEmptyContainer(fragment).addView(layout);
            RankBracketsTabFragment.getAdditionalEmptyContainer(fragment).setVisibility(View.VISIBLE);
            // A layoutIndex of 0 or below leaves the height set by the layout params above
            // unchanged.
            if(!BuildConst.IS_TABLET && layoutIndex > 0) {
                // Example: a max scroll height of 1200 and a layoutIndex of 300 give an empty text
                // 900 pixels tall. The index is then stored as an Integer under id_data_tag.
                fragment.mEmptyText.setHeight(fragment.getMaxScrollHeight() - layoutIndex);
                fragment.mEmptyText.setTag(R.id.id_data_tag, Integer.valueOf(layoutIndex));
            }
        }
    }

    final RankBracketsTabFragment fragment;
    final LinearLayout layout;
    final int layoutIndex;
}

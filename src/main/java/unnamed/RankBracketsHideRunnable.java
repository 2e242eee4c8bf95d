package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.sports.rankbrackets.RankBracketsTabFragment;

public class RankBracketsHideRunnable implements Runnable {
    public RankBracketsHideRunnable(RankBracketsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Empties and hides the container; GONE, so it takes no space. Skipped when the
        // fragment is not added.
        if(fragment.isAdded() && RankBracketsTabFragment.getAdditionalEmptyContainer(fragment) != null) {
            RankBracketsTabFragment.getAdditionalEmptyContainer(fragment).removeAllViews();
            RankBracketsTabFragment.getAdditionalEmptyContainer(fragment).setVisibility(View.GONE);
        }
    }

    final RankBracketsTabFragment fragment;
}

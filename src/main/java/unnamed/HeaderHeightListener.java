/*
 * Adds each item height change into the fragment's mCurrentItemHeight and returns
 * calculateItemHeightFor applied to the new total.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.listener.CollapsingAdapterEventListener;

// 아이템 높이 변경점 감지
public class HeaderHeightListener implements CollapsingAdapterEventListener {

    final BaseCollapsingSubFragment fragment;

    public HeaderHeightListener(final BaseCollapsingSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int onItemHeightChanged(int deltaHeight) {
        // E.g. a current height of 300 and a delta of -40 leaves 260, which is what gets passed
        // on.
        fragment.mCurrentItemHeight += deltaHeight;
        return BaseCollapsingSubFragment.calculateItemHeightFor(fragment, fragment.mCurrentItemHeight);
    }
}

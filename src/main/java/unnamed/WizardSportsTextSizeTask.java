/*
 * Runnable that sizes a sports item's title by the number of lines it wraps to, reading the title
 * through WizardSportsItemViews.getTitleView. getLineCount reflects wrapping only after the title
 * has been laid out.
 */
package unnamed;

import android.util.TypedValue;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.adapter.WizardSportsAdapter;

public class WizardSportsTextSizeTask implements Runnable {
    final WizardSportsAdapter adapter;
    final WizardSportsItemViews itemHolder;

    public WizardSportsTextSizeTask(WizardSportsAdapter adapter, WizardSportsItemViews itemViews) {
        this.adapter = adapter;
        itemHolder = itemViews;
    }

    @Override
    public void run() {
        // Before layout getLineCount returns 0, which falls into the branch for two lines or
        // fewer.
        int lines = WizardSportsItemViews.getTitleView(itemHolder).getLineCount();
        // Tablets only change the text size, using _18px for titles over two lines and _16px
        // otherwise.
        if (BuildConst.IS_TABLET) {
            if (lines > 2) {
                // Sizes use COMPLEX_UNIT_PX because getDimensionPixelSize has already converted
                // the dimension to pixels.
                WizardSportsItemViews.getTitleView(itemHolder)
                        .setTextSize(TypedValue.COMPLEX_UNIT_PX, WizardSportsAdapter.getAdapterContext(adapter).getResources()
                                .getDimensionPixelSize(R.dimen._18px));
            } else {
                WizardSportsItemViews.getTitleView(itemHolder)
                        .setTextSize(TypedValue.COMPLEX_UNIT_PX, WizardSportsAdapter.getAdapterContext(adapter).getResources()
                                .getDimensionPixelSize(R.dimen._16px));
            }
        } else {
            // On phones a title of three or more lines gets _36px text and _3px extra spacing,
            // while a one- or two-line title gets _39px and _6px.
            if (lines > 2) {
                WizardSportsItemViews.getTitleView(itemHolder)
                        .setTextSize(TypedValue.COMPLEX_UNIT_PX, WizardSportsAdapter.getAdapterContext(adapter).getResources()
                                .getDimensionPixelSize(R.dimen._36px));
                // setLineSpacing adds the dimension as extra pixels between lines with a
                // multiplier of 1, so only the added gap changes.
                WizardSportsItemViews.getTitleView(itemHolder)
                        .setLineSpacing(WizardSportsAdapter.getAdapterContext(adapter).getResources()
                                .getDimensionPixelSize(R.dimen._3px), 1);
            } else {
                WizardSportsItemViews.getTitleView(itemHolder)
                        .setTextSize(TypedValue.COMPLEX_UNIT_PX, WizardSportsAdapter.getAdapterContext(adapter).getResources()
                                .getDimensionPixelSize(R.dimen._39px));
                WizardSportsItemViews.getTitleView(itemHolder)
                        .setLineSpacing(WizardSportsAdapter.getAdapterContext(adapter).getResources()
                                .getDimensionPixelSize(R.dimen._6px), 1);
            }
        }
    }
}

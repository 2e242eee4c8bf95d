/*
 * Handles a tap on one sub-category row. It moves the check mark to that row and records the new
 * button and position on the shared adapter. It then schedules SubCategoryResultRunnable to return
 * the choice and close the activity. The delay equals the summed frame durations of the
 * checkbox_on animation, so the check animation plays before the screen closes.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.translate.samsung.PresetPhrasesData;
import com.dorbenor.internetcheckapp.integration.translate.samsung.SubCategorySelectFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class SubCategoryItemClickListener implements View.OnClickListener {
    final SubCategoryListAdapter adapter;
    final int position;
    final SubCategoryViewHolder holder;

    SubCategoryItemClickListener(SubCategoryListAdapter adapter, int position, SubCategoryViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored when ViewUtils.isCanClick refuses them, or when the row has no
        // SubCategory tag, which onBindViewHolder sets.
        if (ViewUtils.isCanClick() && ((PresetPhrasesData.SubCategory) view.getTag(R.id.id_data_tag)) != null) {
            int selectedPosition = adapter.selectedPosition;
            int currentPosition = this.position;
            // Tapping the row that is already selected skips the animation swap but still returns
            // the result.
            if (selectedPosition != currentPosition) {
                this.holder.checkButton.setSelectedAnimation(true);
                // Only a previous button that is still selected is animated off.
                if (adapter.selectedButton != null && adapter.selectedButton.isSelected()) {
                    adapter.selectedButton.setSelectedAnimation(false);
                }
                adapter.selectedButton = this.holder.checkButton;
                adapter.selectedPosition = this.position;
            }
            if (adapter.fragment.mActivity != null) {
                AnimationDrawable drawable = (AnimationDrawable) RioBaseApplication.getContext().getResources().getDrawable(R.drawable.checkbox_on);
                if (drawable != null) {
                    // Finish only after the check animation has played through
                    int duration = 0;
                    // For example, four frames of 50 ms each give a 200 ms delay.
                    for (int index = 0; index < drawable.getNumberOfFrames(); index++) {
                        duration += drawable.getDuration(index);
                    }
                    view.postDelayed(new SubCategoryResultRunnable(this), duration);
                }
            }
        }
    }
}

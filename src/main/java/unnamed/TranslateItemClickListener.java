/*
 * Click handler for a language row. It makes the clicked item the single checked one. After the
 * length of the check animation, it posts a TranslateResultRunnable that returns the choice. The
 * adapter's selectedView and selectedPosition record the current check, and this listener moves
 * them from the old row to the new one.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.translate.samsung.LanguagesSelectFragment;
import com.dorbenor.internetcheckapp.integration.translate.samsung.TranslateItem;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class TranslateItemClickListener implements View.OnClickListener {
  TranslateItemClickListener(TranslateListAdapter adapter, TranslateItemViewHolder holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }
  
  final TranslateListAdapter adapter;
  final TranslateItemViewHolder holder;
  final int position;
  @Override
  public void onClick(View v) {
    if (ViewUtils.isCanClick()) {
      // The item comes from the view tag set when the row was bound.
      final TranslateItem translateItem = (TranslateItem) v.getTag(R.id.id_data_tag);
      if (translateItem != null) {
        // Clicking an item that is already checked skips re-checking but still returns the result.
        if (translateItem.isChecked != true) {
          holder.checkButton.setSelectedAnimation(true);
          translateItem.isChecked = true;
          
          // Unchecks the previous item's data and animates its button off if it is still selected.
          if (adapter.selectedView != null) {
            adapter.items.get(adapter.selectedPosition).isChecked = false;
            if (adapter.selectedView.isSelected()) {
              adapter.selectedView.setSelectedAnimation(false);
            }
          }
          adapter.selectedView = holder.checkButton;
          adapter.selectedPosition = position;
        }
        
        // Nothing is posted when the fragment has no host activity.
        if (LanguagesSelectFragment.getHostActivity(adapter.fragment) != null) {
          // Sums the duration of every frame of the check drawable, so three 50 ms frames give a
          // 150 ms delay and the result waits for the animation.
          AnimationDrawable checkDrawable = (AnimationDrawable) RioBaseApplication.getContext().getResources().getDrawable(R.drawable.checkbox_on);
          int totalDuration = 0;
          for (int i = 0; i < checkDrawable.getNumberOfFrames(); i++) {
            totalDuration += checkDrawable.getDuration(i);
          }
          v.postDelayed(new TranslateResultRunnable(this, translateItem), totalDuration);
        }
      }
    }
  }
}

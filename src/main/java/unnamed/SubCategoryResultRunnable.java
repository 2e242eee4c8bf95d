/*
 * Runs after the check-animation delay. It returns the adapter's selectedPosition as the
 * select_position_data extra with RESULT_OK, then finishes the fragment's activity. The activity
 * is not null-checked here; the click listener checked it before posting.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.dorbenor.internetcheckapp.integration.translate.samsung.SubCategorySelectFragment;

class SubCategoryResultRunnable implements Runnable {
    final SubCategoryItemClickListener clickHandler;

    SubCategoryResultRunnable(SubCategoryItemClickListener clickHandler) {
        this.clickHandler = clickHandler;

    }

    @Override
    public void run() {

        Intent intent = new Intent();
        intent.putExtra("select_position_data", this.clickHandler.adapter.selectedPosition);
        this.clickHandler.adapter.fragment.mActivity.setResult(Activity.RESULT_OK, intent);
        this.clickHandler.adapter.fragment.mActivity.finish();
    }
}

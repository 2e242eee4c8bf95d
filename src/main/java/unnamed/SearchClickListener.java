/*
 * Click listener shared by two list screens. The constructor overload records which search
 * fragment name to open, and onClick starts SubActivity with that name as both the fragmentName
 * and the fragmentTag extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.torchrelay.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.torchrelay.ui.celebration.TorchCelebrationFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.schedule.TorchSearchScheduleFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * The toolbar's search icon opens the search screen of the list it sits on: celebrations or
 * the route schedule.
 */
public class SearchClickListener implements View.OnClickListener {
    final BaseFragment fragment;
    /**
     * The celebration constructor sets TORCH_CELEBRATIONS_SEARCH and the schedule constructor sets
     * TORCH_SCHEDULE_SEARCH.
     */
    final String searchFragmentName;

    public SearchClickListener(TorchCelebrationFragment fragment) {
        this.fragment = fragment;
        this.searchFragmentName = SubMenuConsts.TORCH_CELEBRATIONS_SEARCH;
    }

    public SearchClickListener(TorchSearchScheduleFragment fragment) {
        this.fragment = fragment;
        this.searchFragmentName = SubMenuConsts.TORCH_SCHEDULE_SEARCH;
    }

    @Override
    public void onClick(View v) {
        // With mActivity null there is no context to build the Intent from, so the click is
        // dropped, just as it is when isCanClick refuses it.
        if (ViewUtils.isCanClick() && this.fragment.mActivity != null) {
            Intent intent = new Intent(this.fragment.mActivity, SubActivity.class);
            intent.putExtra("fragmentName", this.searchFragmentName);
            intent.putExtra("fragmentTag", this.searchFragmentName);
            this.fragment.mActivity.startActivity(intent);
        }
    }
}

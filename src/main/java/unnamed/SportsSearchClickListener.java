/*
 * Opens the sports search screen in SubActivity when the search control is tapped. The fragment's
 * mActivity serves both as the intent context and as the launcher.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * Click listener for search
 */
public class SportsSearchClickListener implements View.OnClickListener {

    final SportsFragment fragment;

    public SportsSearchClickListener(SportsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        //Check multi click
        if (ViewUtils.isCanClick()) {
            // Only the fragmentName key is sent; unlike the detail listeners, no sport data is
            // attached.
            Intent intent = new Intent(fragment.mActivity, SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.SPORTS_SEARCH);
            fragment.mActivity.startActivity(intent);
            }
        }
}

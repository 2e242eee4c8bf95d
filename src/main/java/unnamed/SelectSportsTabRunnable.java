/*
 * Asks the host activity to select menu item 206. It forwards the "tab" string from the activity's
 * own launching intent in a bundle.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.result.common.TabletMainActivity;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsFragment;

/**
 * Select sports tab
 */
public class SelectSportsTabRunnable implements Runnable {

    final Intent intent;
    final SportsFragment fragment;

    public SelectSportsTabRunnable(SportsFragment fragment, Intent intent){
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void run() {
        // The stored intent only decides whether anything runs. The tab value itself is read from
        // fragment.mActivity.getIntent(), not from the stored intent.
        if (intent != null) {
            Bundle bundle = new Bundle();
            bundle.putString("tab", fragment.mActivity.getIntent().getStringExtra("tab"));
            // Both activity types receive the same call with the same bundle. A host that is
            // neither type gets no call at all.
            if (fragment.mActivity instanceof TabletMainActivity) {
                ((TabletMainActivity) fragment.mActivity).selectItem(206, bundle);
            } else if (fragment.mActivity instanceof MainActivity) {
                ((MainActivity) fragment.mActivity).selectItem(206, bundle);
            }
        }
    }
}

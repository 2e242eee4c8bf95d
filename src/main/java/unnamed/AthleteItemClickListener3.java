/*
 * Click handler for an athlete row that opens SubActivity on the athlete detail screen and passes
 * the row's athlete code under the "athletecode" key.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class AthleteItemClickListener3 implements View.OnClickListener {
    final AthleteListAdapter2 adapter;
    final AthleteItem athlete;

    AthleteItemClickListener3(AthleteListAdapter2 listAdapter, AthleteItem item) {
        adapter = listAdapter;
        athlete = item;
    }

    @Override
    public void onClick(View view) {
        // A tap does nothing unless ViewUtils.isCanClick() returns true, so a rejected tap starts
        // no activity.
        if (ViewUtils.isCanClick()) {
            Intent intent = new Intent(adapter.fragment.getActivity(), SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.TABLET_ATHLETES_DETAIL);
            intent.putExtra("athletecode", athlete.athlete_code);
            // The intent is built from the fragment's activity but is started through the
            // adapter's context.
            adapter.context.startActivity(intent);
        }
    }
}

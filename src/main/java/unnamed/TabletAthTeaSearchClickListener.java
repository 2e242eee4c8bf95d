/*
 * Opens the athlete search page. After the click check, it starts SubActivity with the search page
 * name, launched through the fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthTeaFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class TabletAthTeaSearchClickListener implements android.view.View.OnClickListener {
    public TabletAthTeaSearchClickListener(TabletAthTeaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (ViewUtils.isCanClick()) {
            Intent intent = new Intent(this.fragment.getActivity(), SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.ATHLETE_SEARCH);
            // Fragment.startActivity throws IllegalStateException if the fragment is not attached
            // to an activity.
            this.fragment.startActivity(intent);
        }
    }

    final TabletAthTeaFragment fragment;
}

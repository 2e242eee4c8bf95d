/*
 * Opens the athlete search screen by starting SubActivity from the fragment, with the extra
 * "fragmentName" set to SubMenuConsts.ATHLETE_SEARCH.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthTeaFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class AthleteSearchClickListener implements View.OnClickListener {
    public AthleteSearchClickListener(AthTeaFragment fragment) {
        super();
        this.fragment = fragment;
    }
    final AthTeaFragment fragment;

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            // getActivity() returns null while the fragment is detached, so this relies on the
            // click arriving while the fragment is attached.
            Intent intent = new Intent(fragment.getActivity(), SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.ATHLETE_SEARCH);
            fragment.startActivity(intent);
        }
    }
}

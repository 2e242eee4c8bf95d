/*
 * Click listener bound to one medal entry in the medal top view. When isCanClick() allows the tap,
 * it calls TabletMedalTopView.onCountryClicked with that view and the medal's noc_code.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.tablet.medals.TabletMedalTopView;
import com.lanleno.simba.android.framework.module.network.protocol.element.MedalListElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class MedalTopViewFirstClickListener implements View.OnClickListener {

    final TabletMedalTopView view;
    /**
     * The medal is fixed when the listener is created, so the listener always reports that medal's
     * noc_code, whichever view it is attached to.
     */
    final MedalListElement.Medal medal;

    public MedalTopViewFirstClickListener(TabletMedalTopView view, MedalListElement.Medal medal) {
        this.view = view;
        this.medal = medal;
    }

    @Override
    public void onClick(View v) {
        if(ViewUtils.isCanClick()){
            TabletMedalTopView.onCountryClicked(this.view, medal.noc_code);
        }
    }
}

/*
 * Click listener for a second medal entry in the medal top view. When isCanClick() allows the tap,
 * it calls TabletMedalTopView.onCountryClicked with the view and the noc_code of the captured
 * medal.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.tablet.medals.TabletMedalTopView;
import com.lanleno.simba.android.framework.module.network.protocol.element.MedalListElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class MedalTopViewSecondClickListener implements View.OnClickListener {

    final TabletMedalTopView view;
    /**
     * The medal is captured at construction, so the reported noc_code cannot change for the life
     * of this listener.
     */
    final MedalListElement.Medal medal;

    public MedalTopViewSecondClickListener(TabletMedalTopView view, MedalListElement.Medal medal) {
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

/*
 * Opens the event detail screen for a document code chosen from the athlete medals list.
 * onItemClick builds a SportsEventElement.Event from the discipline, event and gender codes that
 * SportsUtil derives from the code. It then starts SubActivity on the tablet event detail fragment
 * with the RANK_BRACKETS tab. onFavoriteClick returns false without doing anything.
 */
package unnamed;

import android.content.Intent;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.listeners.IAthletesTeamItemListener;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.EventDetailFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.medals.TabletMedalAthletesFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsEventElement;

public class MedalAthletesEventListener implements IAthletesTeamItemListener {

    final TabletMedalAthletesFragment fragment;

    public MedalAthletesEventListener(TabletMedalAthletesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(String documentCode) {
        // The document code is stored whole, alongside the three codes parsed from it.
        SportsEventElement.Event event = new SportsEventElement.Event();
        event.discipline_code = SportsUtil.getDisciplineCode(documentCode);
        event.document_code = documentCode;
        event.event_code = SportsUtil.getEventCode(documentCode);
        event.gender_code = SportsUtil.getGenderCode(documentCode);

        // The Intent is built with the activity from getAthletesActivity, and
        // getAthleteMedalsActivity supplies the activity that calls startActivity.
        Intent intent = new Intent(TabletMedalAthletesFragment.getAthletesActivity(fragment), SubActivity.class);
        intent.putExtra("fragmentName", SubMenuConsts.TABLET_SPORTS_EVENT_DETAIL);
        // Extras use the keys fragmentName, sports_data and tab_type. Passing Event to putExtra
        // requires it to be Serializable or Parcelable.
        intent.putExtra("sports_data", event);
        intent.putExtra("tab_type", EventDetailFragment.TabType.RANK_BRACKETS);
        TabletMedalAthletesFragment.getAthleteMedalsActivity(fragment).startActivity(intent);
    }

    @Override
    public boolean onFavoriteClick(String code) {

        return false;
    }
}

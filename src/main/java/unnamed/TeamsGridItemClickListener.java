/*
 * Opens the sport detail screen for a tapped grid cell. It reads the WizardSportsData at the
 * tapped position from the fragment's sports list, then passes its image resource and localized
 * discipline name, together with the detail fragment's name, to the sub activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.TeamsGridFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.models.WizardSportsData;

public class TeamsGridItemClickListener implements AdapterView.OnItemClickListener {
	final TeamsGridFragment fragment;

	public TeamsGridItemClickListener(TeamsGridFragment fragment) {
		this.fragment = fragment;
	}




	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), SubActivity.class);
		// Position indexes the fragment's sports list directly, so the list must match the grid
		// adapter's order.
		intent.putExtra("image_resource", ((WizardSportsData)TeamsGridFragment.getSports(fragment).get(position)).sportsImageRes);
		intent.putExtra("sports_name", ((WizardSportsData)TeamsGridFragment.getSports(fragment).get(position)).getDisciplineCurrentLanguageName());
		intent.putExtra("fragmentName", SubMenuConsts.SPORTS_DETAIL);
		fragment.startActivity(intent);
	}

}

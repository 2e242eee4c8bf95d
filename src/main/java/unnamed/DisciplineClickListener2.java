/*
 * Opens the sport detail screen on tab "2" for the discipline shown in a team's discipline row. It
 * passes the detail fragment's name and tag plus the discipline code to the sub activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class DisciplineClickListener2 implements View.OnClickListener {
	final TeamInfoViewHolder holder;
	final String disciplineCode;

	DisciplineClickListener2(TeamInfoViewHolder holder, String disciplineCode) {
		this.holder = holder;
		this.disciplineCode = disciplineCode;
	}



	@Override
	public void onClick(View v) {
		// A tap that ViewUtils.isCanClick rejects starts nothing.
		if(ViewUtils.isCanClick()) {
			Intent intent = new Intent(holder.fragment.getActivity(), SubActivity.class);
			intent.putExtra("fragmentName", SubMenuConsts.SPORTS_DETAIL);
			intent.putExtra("fragmentTag", SubMenuConsts.SPORTS_DETAIL);
			intent.putExtra("discipline_code", disciplineCode);
			intent.putExtra("tab", "2" );
			holder.fragment.getActivity().startActivity(intent);
		}
	}

}

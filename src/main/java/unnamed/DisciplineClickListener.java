/*
 * Opens SubActivity on the sports-detail screen for one discipline when the single-discipline link
 * is tapped, passing the discipline code captured when the row was bound.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class DisciplineClickListener implements View.OnClickListener {
    final AthleteInfoViewHolder holder;
    final String disciplineCode;

    DisciplineClickListener(AthleteInfoViewHolder holder, String disciplineCode) {
        this.holder = holder;
        this.disciplineCode = disciplineCode;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            // Needs the holder's fragment to be attached to an activity at tap time. The tab value
            // is put as a String, so a reader must use getStringExtra.
            Intent intent = new Intent(holder.fragment.getActivity(), SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.SPORTS_DETAIL);
            intent.putExtra("fragmentTag", SubMenuConsts.SPORTS_DETAIL);
            intent.putExtra("discipline_code", disciplineCode);
            intent.putExtra("tab", "2");

            holder.fragment.getActivity().startActivity(intent);
        }
    }
}

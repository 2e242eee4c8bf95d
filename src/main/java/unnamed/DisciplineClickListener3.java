/*
 * Click handler built by AthleteInfoViewHolder3 for a single discipline. It opens SubActivity on
 * the tablet sports detail screen for the stored discipline code, with "tab" set to "1". The
 * activity comes from the holder's owning fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class DisciplineClickListener3 implements View.OnClickListener{
    final AthleteInfoViewHolder3 holder;
    final String disciplineCode;
    DisciplineClickListener3(AthleteInfoViewHolder3 holder, String disciplineCode){
        this.holder = holder;
        this.disciplineCode = disciplineCode;
    }

    @Override
    public void onClick(View v) {
        if(ViewUtils.isCanClick()) {
            // Both the Intent and startActivity use the holder fragment's activity, so the click
            // must happen while that fragment is attached.
            Intent i = new Intent(holder.fragment.getActivity(), SubActivity.class);
            i.putExtra("fragmentName", SubMenuConsts.TABLET_SPORTS_DETAIL);
            i.putExtra("fragmentTag", SubMenuConsts.TABLET_SPORTS_DETAIL);
            i.putExtra("discipline_code", disciplineCode);
            i.putExtra("tab", "1");
            holder.fragment.getActivity().startActivity(i);
        }
    }
}

/*
 * Opens the tablet sports detail screen for one discipline when the team info discipline row is
 * clicked and ViewUtils.isCanClick() allows it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class SportsDisciplineClickListener implements View.OnClickListener {

    final TeamInfoViewHolder2 holder;

    final String disciplineCode;

    SportsDisciplineClickListener(TeamInfoViewHolder2 holder, String disciplineCode) {

        this.holder = holder;
        this.disciplineCode = disciplineCode;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            // SubActivity gets the fragment to show by name and tag, both set to the tablet sports
            // detail constant.
            Intent intent = new Intent(holder.fragment.getActivity(), SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.TABLET_SPORTS_DETAIL);
            intent.putExtra("fragmentTag", SubMenuConsts.TABLET_SPORTS_DETAIL);
            intent.putExtra("discipline_code", disciplineCode);
            // The tab is passed as the string "1", not an int, so the receiver must read it as a
            // string extra.
            intent.putExtra("tab", "1");
            // getActivity() is used without a null check, so the fragment must still be attached
            // when the click arrives.
            holder.fragment.getActivity().startActivity(intent);
        }

    }
}

/*
 * Opens the rank-bracket detail screen from a row click. It starts SubActivity from the holder's
 * activity and passes the page name, the holder's sport name under the "document_code" key, and
 * the string captured when the listener was built.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.rankbrackets.RankBracketsItemViewHolder;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class RankBracketsOpenDetailListener implements android.view.View.OnClickListener {
    public RankBracketsOpenDetailListener(RankBracketsItemViewHolder holder, String stringData) {
        this.holder = holder;
        // The string is passed through unchanged as the "string_data" extra, so a null here
        // arrives as null.
        this.stringData = stringData;
    }

    @Override
    public void onClick(View view) {
        if(ViewUtils.isCanClick()) {
            Intent intent = new Intent(RankBracketsItemViewHolder.getActivity(holder), SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.SPORTS_RANK_BRACKET_DETAIL);
            intent.putExtra("document_code", RankBracketsItemViewHolder.getSportName(holder));
            intent.putExtra("string_data", stringData);
            RankBracketsItemViewHolder.getActivity(holder).startActivity(intent);
        }
    }

    final RankBracketsItemViewHolder holder;
    final String stringData;
}

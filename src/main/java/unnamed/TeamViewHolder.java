/*
 * Holds the title and subtitle views of one team result row, found once by the same ids
 * AthleteViewHolder uses, so both work with the same layouts; AthleteTeamCursorAdapter fills them.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;

class TeamViewHolder extends RecyclerView.ViewHolder {
    CustomTextView subTitleView;
    CustomTextView titleView;
    final AthleteTeamCursorAdapter adapter;


    public TeamViewHolder(AthleteTeamCursorAdapter adapter,View itemView) {
        super(itemView);
        this.adapter = adapter;
        subTitleView = ((CustomTextView) itemView.findViewById(R.id.search_history_item_sub_title));
        titleView = ((CustomTextView) itemView.findViewById(R.id.search_history_item_title));
    }
}

/*
 * Holds the title and subtitle text views of one athlete result row, looked up once by id from the
 * inflated item layout; AthleteTeamCursorAdapter fills them when binding.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;

class AthleteViewHolder extends RecyclerView.ViewHolder{

    CustomTextView titleView;
    CustomTextView subTitleView;
    final AthleteTeamCursorAdapter adapter;

    public AthleteViewHolder(AthleteTeamCursorAdapter adapter,View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleView = ((CustomTextView) itemView.findViewById(R.id.search_history_item_title));
        subTitleView = ((CustomTextView) itemView.findViewById(R.id.search_history_item_sub_title));
    }
}

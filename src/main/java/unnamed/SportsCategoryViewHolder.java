/*
 * Holds the views of one sports-category row, each looked up once by id when the holder is
 * created, so binding and click handling can use them without searching again.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.customview.CustomCheckButton;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.SportsCategoryListAdapter;

public class SportsCategoryViewHolder extends RecyclerView.ViewHolder {

    final SportsCategoryListAdapter adapter;

    public View lineView;
    public ImageView favouriteIcon;
    public ImageView imageView;
    public RelativeLayout container;
    public CustomTextView titleText;
    /**
     * CategoryItemClickListener animates this button on the tapped row after updating the
     * selection, and during that click it looks up the same id on the other visible rows.
     */
    public CustomCheckButton checkButton;

    public SportsCategoryViewHolder(SportsCategoryListAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        lineView = itemView.findViewById(R.id.listView_item_line);
        favouriteIcon = (ImageView) itemView.findViewById(R.id.listView_item_favourite);
        imageView = (ImageView) itemView.findViewById(R.id.listView_item_image);
        container = (RelativeLayout) itemView.findViewById(R.id.listView_item_container);
        titleText = (CustomTextView) itemView.findViewById(R.id.listView_item_favourite_title);
        checkButton = (CustomCheckButton) itemView.findViewById(R.id.listView_item_favourite_check);
    }
}

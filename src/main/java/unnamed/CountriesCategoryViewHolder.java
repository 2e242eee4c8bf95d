/*
 * Holds the views of one country row for CountriesCategoryListAdapter. Each view is found once by
 * id when the holder is created, and binding and CountriesCategoryClickListener2 then reach them
 * through public fields.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.customview.CustomCheckButton;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters.CountriesCategoryListAdapter;

public class CountriesCategoryViewHolder extends RecyclerView.ViewHolder {
    public FlagImageView flagImage;
    public ImageView favouriteIcon;
    public CustomTextView favouriteTitle;
    /**
     * CountriesCategoryClickListener2 also finds this same view by id on visible rows and animates
     * it through setSelectedAnimation when the selection moves.
     */
    public CustomCheckButton favouriteCheck;
    final CountriesCategoryListAdapter adapter;

    public CountriesCategoryViewHolder(final CountriesCategoryListAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        // Any of these ids missing from the inflated layout leaves its field null. A cast fails
        // only if a view is found with a different type.
        this.flagImage = (FlagImageView)view.findViewById(R.id.listView_item_image);
        this.favouriteIcon = (ImageView)view.findViewById(R.id.listView_item_favourite);
        this.favouriteTitle = (CustomTextView)view.findViewById(R.id.listView_item_favourite_title);
        this.favouriteCheck = (CustomCheckButton)view.findViewById(R.id.listView_item_favourite_check);
    }
}

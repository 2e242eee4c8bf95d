/*
 * Holds the views of one country row in one of two layouts. On a tablet in landscape the row shows
 * two countries side by side, each with a container, flag, title and check. Otherwise it shows one
 * country plus the location icon. The layout is chosen once, at construction, from
 * BuildConst.IS_TABLET and the adapter's landscape flag.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.adapter.WizardCountryAdapter;

public class WizardCountryItemHolder extends RecyclerView.ViewHolder {
    final WizardCountryAdapter adapter;
    /**
     * leftContainer is set only in the two-column layout, while leftFlag, leftTitle and leftCheck
     * are set in both.
     */
    public LinearLayout leftContainer;
    public FlagImageView leftFlag;
    public CustomTextView leftTitle;
    public ImageView leftCheck;

    //The view is for my location
    public ImageView locationIcon;
    /**
     * The right-side fields are set only in the two-column layout and stay null otherwise.
     */
    public LinearLayout rightContainer;
    public FlagImageView rightFlag;
    public CustomTextView rightTitle;
    public ImageView rightCheck;

    public WizardCountryItemHolder(WizardCountryAdapter adapter, final View v) {
        super(v);
        this.adapter = adapter;
        if (BuildConst.IS_TABLET && WizardCountryAdapter.isLandscape(adapter)) {
            leftContainer = ((LinearLayout) v.findViewById(R.id.wizard_country_item_left));
            leftFlag = ((FlagImageView) v.findViewById(R.id.wizard_country_item_country_flag_left));
            leftTitle = ((CustomTextView) v.findViewById(R.id.wizard_country_item_country_title_left));
            // The left check uses the same id as the single-column check, while the right check
            // has its own _right id.
            leftCheck = ((ImageView) v.findViewById(R.id.wizard_country_item_check));
            rightContainer = (LinearLayout) v.findViewById(R.id.wizard_country_item_right);
            rightFlag = (FlagImageView) v.findViewById(R.id.wizard_country_item_country_flag_right);
            rightTitle = (CustomTextView) v.findViewById(R.id.wizard_country_item_country_title_right);
            rightCheck = (ImageView) v.findViewById(R.id.wizard_country_item_check_right);
        } else {
            // In the single-column layout locationIcon is set and the containers and right-side
            // fields stay null, so binding code has to check the layout before using them.
            locationIcon = (ImageView) v.findViewById(R.id.wizard_country_item_my_location);
            leftFlag = (FlagImageView) v.findViewById(R.id.wizard_country_item_country_flag);
            leftTitle = (CustomTextView) v.findViewById(R.id.wizard_country_item_country_title);
            leftCheck = (ImageView) v.findViewById(R.id.wizard_country_item_check);
        }
    }
}

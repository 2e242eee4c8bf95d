/*
 * Holds the child views of one country medal row, so callers can fill in rank, flag, country code
 * and medal counts without repeated lookups. The constructor resolves ten children by id from the
 * given LinearLayout once. The getters then return those same references, and nothing in the class
 * reassigns them afterwards.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.result.R;

public class CountryMedalViewHolder {

    private LinearLayout root;
    private View topMargin;
    private RelativeLayout countryLayout;
    private CustomTextView index;
    private CustomTextView indexth;
    private FlagImageView countryIcon;
    private CustomTextView countryCode;
    private CustomTextView gold;
    private CustomTextView silver;
    private CustomTextView bronze;
    private CustomTextView total;

    /**
     * Each lookup is cast to the expected widget type, so a layout whose ids point at other view
     * classes fails here with a ClassCastException. An id missing from the layout leaves that
     * field null instead of failing.
     */
    public CountryMedalViewHolder(LinearLayout view) {
        this.root = view;
        // topMargin is the only child kept uncast, as a plain View.
        topMargin = view.findViewById(R.id.top_margin);
        countryLayout = (RelativeLayout) view.findViewById(R.id.country_layout);
        index = (CustomTextView) view.findViewById(R.id.index);
        indexth = (CustomTextView) view.findViewById(R.id.indexth);
        countryIcon = (FlagImageView) view.findViewById(R.id.country_icon);
        countryCode = (CustomTextView) view.findViewById(R.id.country_code);
        gold = (CustomTextView) view.findViewById(R.id.country_gold);
        silver = (CustomTextView) view.findViewById(R.id.country_silver);
        bronze = (CustomTextView) view.findViewById(R.id.country_bronze);
        total = (CustomTextView) view.findViewById(R.id.country_total);
    }

    /**
     * Returns the LinearLayout given to the constructor, typed as a View.
     */
    public View getRoot() {
        return root;
    }
    public View getTopMargin() {
        return topMargin;
    }
    public RelativeLayout getCountryLayout() {
        return countryLayout;
    }
    public CustomTextView getIndex() {
        return index;
    }
    public CustomTextView getIndexth() {
        return indexth;
    }
    public FlagImageView getCountryIcon() {
        return countryIcon;
    }
    public CustomTextView getCountryCode() {
        return countryCode;
    }
    public CustomTextView getGold() {
        return gold;
    }
    public CustomTextView getSilver() {
        return silver;
    }
    public CustomTextView getBronze() {
        return bronze;
    }
    public CustomTextView getTotal() {
        return total;
    }
}

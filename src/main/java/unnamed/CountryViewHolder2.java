/*
 * Binds one row of the country list and handles its favourite toggle. Binding checks the previous
 * row to decide whether a letter header shows, and records header positions in the adapter's
 * shared map. It then sets the name, flag and favourite icon, and shades the row by its distance
 * from its letter's header. The icon's tag stores whether toggling is allowed. toggleFavourite
 * reads that tag, flips the selection, saves the country through PreferenceHelper and asks the
 * fragment to refresh.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.countries.TabletCountriesFragment;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;

import java.util.ArrayList;

class CountryViewHolder2 extends BaseItemViewHolder {
    
    final CountriesListAdapter3 adapter;
    public LinearLayout titleRoot;
    public CustomTextView titleText;
    public LinearLayout countryRoot;
    public FlagImageView flagIcon;
    public CustomTextView nameText;
    public ImageView favoriteIcon;
    public LinearLayout favorLayout;
    
    public CountryViewHolder2(CountriesListAdapter3 owner, View itemView) {
        super(itemView);
        this.adapter = owner;
        titleRoot = (LinearLayout) itemView.findViewById(R.id.country_title_root);
        titleText = (CustomTextView) itemView.findViewById(R.id.country_title);
        countryRoot = (LinearLayout) itemView.findViewById(R.id.country_root);
        flagIcon = (FlagImageView) itemView.findViewById(R.id.country_icon);
        nameText = (CustomTextView) itemView.findViewById(R.id.country_name);
        favoriteIcon = (ImageView) itemView.findViewById(R.id.country_favorite_icon);
        favorLayout = (LinearLayout) itemView.findViewById(R.id.favor_layout);
    }

    @Override
    public void setBindViewHolder(Object obj, int position, Object... args) {
        bindCountry((NOCTable) obj, position, args);
    }
   
    public void bindCountry(NOCTable itemData, int position, Object... args) {
        
        if (itemData != null) {

            boolean isFav = CountriesUtil.checkCountriesFavorite(itemData);
            String firstChar = CountriesUtil.getFirstChar(itemData.convertShortName);
            // args[0] must be the full country list, which the adapter passes. setBindViewHolder
            // forwards its varargs unchanged, so a call without any throws
            // ArrayIndexOutOfBoundsException.
            ArrayList<NOCTable> countryList = (ArrayList<NOCTable>) args[0];

            // && binds tighter than ||. The header therefore hides for a favourite row, or for a
            // later row whose previous row is not a favourite and for which
            // CountriesUtil.compareText returns false on the two short names. A non-favourite row
            // 0, and the first row after a favourite, always show it.
            if (itemData.isFavorite || position != 0
                    && !countryList.get(position - 1).isFavorite
                    && !CountriesUtil.compareText(itemData.convertShortName,
                            countryList.get(position - 1).convertShortName)) {
                titleRoot.setVisibility(View.GONE);
                titleText.setText("");
            } else {
                titleRoot.setVisibility(View.VISIBLE);
                // Records this header's position for its character so the rows below can shade
                // relative to it. Rows bind in scroll order, so the map keeps the last header
                // bound for that character.
                adapter.firstCharPositions.put(firstChar, position);
                titleText.setText(firstChar);
            }

            nameText.setText(itemData.getNocShortCurrentLanguageName());

            favoriteIcon.setSelected(isFav);
            
            boolean activated;
            // Toggling is allowed when no wizard country is stored yet, or when this row is
            // already a favourite by either check. Other rows get false, and clicking them shows a
            // toast instead.
            if (TextUtils.isEmpty(PreferenceHelper.getInstance().getWizardCountry())
                    || isFav
                    || itemData.isFavorite) {
                activated = true;
            } else {
                activated = false;
            }
            favoriteIcon.setActivated(activated);
            // The tag carries the allowed flag to toggleFavourite, which reads it back rather than
            // recomputing it.
            favoriteIcon.setTag(R.id.id_data_tag, activated);
            favoriteIcon.setOnClickListener(new CountryFavoriteClickListener(this, itemData));
            favorLayout.setOnClickListener(new FavorLayoutClickListener(this, itemData));

            countryRoot.setOnClickListener(new CountryDetailClickListener3(this, itemData));

            flagIcon.setFlagImage(itemData.nocCode);

            if (itemData.isFavorite) {
                countryRoot.setBackgroundResource(R.drawable.bg_color_nor_fffeeb_sel_pre_fcfad9_dim_80fcfad9);
            } else {

                // A character with no recorded header position counts from 0.
                Object integer = adapter.firstCharPositions.get(firstChar);
                int y = 0;
                if (integer != null) {
                    y = ((Integer) integer).intValue();
                }

                // Shading alternates from the header row. With the header at position 4, rows 4
                // and 6 take the first background and row 5 the second.
                if ((position - y) % 2 == 0) {
                    countryRoot.setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
                } else {
                    countryRoot.setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
                }
            }
        }
    }
    
    void toggleFavourite(String nocCode) {

        // With no tag the row was never bound, and the click does nothing.
        if (favoriteIcon != null && favoriteIcon.getTag(R.id.id_data_tag) != null) {

            boolean isWizard = (Boolean) favoriteIcon.getTag(R.id.id_data_tag);

            if (isWizard) {

                boolean selected = favoriteIcon.isSelected();

                String country = nocCode;

                // A selected icon means this country is the favourite, so the click clears it by
                // storing ""; otherwise this code is stored.
                if (selected) {
                    country = "";
                }

                // The tag and the selection flip together, so a second click reverses the first
                // without a rebind.
                favoriteIcon.setTag(R.id.id_data_tag, !selected);
                favoriteIcon.setSelected(selected ? false : true);
                adapter.fragment.refreshFavourite(country);
                // Saving passes a CountryFavouriteRunnable, which calls
                // FavouriteUtil.requestFavourite for countries with the fragment's activity.
                PreferenceHelper.getInstance().setWizardCountry(country, 
                        new CountryFavouriteRunnable(this));

            } else {
                // Rows not allowed to toggle show a short toast, which is skipped when the
                // fragment has no activity.
                if (adapter.fragment.mActivity != null) {
                    Toast.makeText(adapter.fragment.mActivity,
                            adapter.fragment.mActivity
                                    .getResources()
                                    .getString(R.string.wizard_country_max_toast),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}

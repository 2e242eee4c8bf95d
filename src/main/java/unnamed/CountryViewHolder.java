package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesFragment;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;

import java.util.ArrayList;

/**
 * ViewHolder for each country on the country list
 * Holds country information (country title, flag icon, country name, country code, favourites, favorite icon);
 */
class CountryViewHolder extends BaseItemViewHolder {
    public FlagImageView flagIcon;          // Flag icon
    public CustomTextView titleText;
    public CustomTextView countryNameText;  // Country name
    public ImageView favoriteIcon;           // Favourites icon
    public LinearLayout favoriteLayout;
    public LinearLayout titleRoot;
    public LinearLayout countryRoot;
    /**
     * Adapter that owns this holder; binding and clicks read its indexMap, fragment and mContext.
     */
    final CountriesListAdapter owner;

    @Override
    public void setBindViewHolder(Object o, int itemPosition, Object... argObjs) {
        // The bound item must be a NOCTable, or this cast throws ClassCastException.
        final NOCTable countryData = (NOCTable) o;

        bindCountry(countryData, itemPosition, argObjs);
    }

    /**
     * Looks up the views of a country list item.
     */
    public CountryViewHolder(CountriesListAdapter owner, View itemView) {
        super(itemView);

        this.owner = owner;
        titleRoot = (LinearLayout) itemView.findViewById(R.id.country_title_root);
        titleText = (CustomTextView) itemView.findViewById(R.id.country_title);
        countryRoot = (LinearLayout) itemView.findViewById(R.id.country_root);
        flagIcon = (FlagImageView) itemView.findViewById(R.id.country_icon);
        countryNameText = (CustomTextView) itemView.findViewById(R.id.country_name);
        favoriteIcon = (ImageView) itemView.findViewById(R.id.country_favorite_icon);
        favoriteLayout = (LinearLayout) itemView.findViewById(R.id.favor_layout);
    }

    /**
     * Binds one row. argObjs[0] must be the full list the adapter shows, because the previous row
     * is read from it to decide whether this row opens a new title group.
     */
    public void bindCountry(final NOCTable countryData, int position, Object... argObjs) {
        if (countryData != null) {
            // Whether this country is the favorite country
            boolean isFavorite = CountriesUtil.checkCountriesFavorite(countryData);

            // On the list mark titles
            String title = CountriesUtil.getFirstChar(countryData.convertShortName);

            // Unchecked cast of argObjs[0]. The list is read at position-1 only when position is
            // not 0, because the || stops at the first true test.
            @SuppressWarnings("unchecked")
            ArrayList<NOCTable> nocList = (ArrayList<NOCTable>)argObjs[0];

            if (!countryData.isFavorite
                    && (position == 0
                    || nocList.get(position-1).isFavorite == true
                    || CountriesUtil.compareText(countryData.convertShortName, nocList.get(position-1).convertShortName)))   {
                // A non-favorite item shows a title when it is the first item, follows a favorite item,
                // or compareText holds against the previous item's name
                titleRoot.setVisibility(View.VISIBLE);
                // Records where this title group starts, so the later rows of the group can work
                // out their offset for the alternating background.
                owner.indexMap.put(title, position);
                titleText.setText(title);
            }
            else {
                titleRoot.setVisibility(View.GONE);
                // The title is cleared because a recycled holder may still show an earlier row's
                // title.
                titleText.setText("");
            }

            // Country name
            countryNameText.setText(countryData.getNocShortCurrentLanguageName());

            // Whether or not it is a favorite country checkbox
            favoriteIcon.setSelected(isFavorite);
            // The icon is active when no wizard country is stored yet or when this row is already
            // a favorite. The same flag is kept in the tag, and toggleFavorite reads it from
            // there.
            boolean isCheck = TextUtils.isEmpty(PreferenceHelper.getInstance().getWizardCountry()) || isFavorite || countryData.isFavorite;
            favoriteIcon.setActivated(isCheck);
            favoriteIcon.setTag(R.id.id_data_tag, isCheck);

            favoriteIcon.setOnClickListener(new FavoriteIconClickListener(this, countryData));

            favoriteLayout.setOnClickListener(new FavoriteLayoutClickListener(this, countryData));

            // Country item click listener
            countryRoot.setOnClickListener(new CountryDetailClickListener(this, countryData));

            // Flag icons
            flagIcon.setFlagImage(countryData.nocCode);

            // Draw the background according to the country.
            if (countryData.isFavorite == true){
                // Favorite rows get extra top padding. Other rows reset the padding to 0 because
                // holders are reused.
                itemView.setPadding(0, RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._90px), 0, 0);
                countryRoot.setBackgroundResource(R.drawable.bg_color_nor_fffeeb_sel_pre_fcfad9_dim_80fcfad9);
            } else {
                itemView.setPadding(0, 0, 0, 0);
                // indexMap must already hold this title, put there when the group's title row was
                // bound. The background alternates by distance from that row. For example, with
                // the title at 5, rows 5 and 7 get the first drawable and row 6 gets the second.
                if ((position - owner.indexMap.get(title)) % 2 == 0) {
                    countryRoot.setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
                } else {
                    countryRoot.setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
                }
            }
        }
    }

    /**
     * Modify the favorite status and connect the API if the favorite change is successful
     */
    void toggleFavorite (String countryCode) {
        // Acts only after bindCountry has set the tag.
        if (favoriteIcon != null && favoriteIcon.getTag(R.id.id_data_tag) != null) {
            // Favorite can be changed
            if ((Boolean)favoriteIcon.getTag(R.id.id_data_tag) == true) {
                // A selected icon marks this country as the stored favorite. Deselecting stores ""
                // and selecting stores countryCode, so at most one country is stored.
                boolean isSelected = favoriteIcon.isSelected();
                final String storedCountryVal = isSelected ? "" : countryCode;

                // Tag and selection flip before the fragment and preferences are updated.
                favoriteIcon.setTag(R.id.id_data_tag, !isSelected);
                favoriteIcon.setSelected(isSelected ? false : true);

                // The fragment is refreshed first. The preference store is then handed a
                // FavouriteRequestTask2 along with the new value.
                owner.fragment.refreshFavorite(storedCountryVal);

                PreferenceHelper.getInstance().setWizardCountry(
                        storedCountryVal,
                        new FavouriteRequestTask2(this)
                );
            } else if (owner.fragment.mActivity != null) {
                // On overlapping favorites, a toast message appears and favorites are
                // limited to one item.
                Toast.makeText(owner.fragment.mActivity,
                        owner.fragment.mActivity.getResources().getString(R.string.wizard_country_max_toast),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}

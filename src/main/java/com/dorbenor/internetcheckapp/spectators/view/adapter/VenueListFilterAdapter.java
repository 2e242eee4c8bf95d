/*
 * Binds the rows of a filter list whose options are either plain location names or sports;
 * setLocations and setSports each clear the other source. With favorites, the first
 * numberOfFavorites rows are favorites on their own background, the row at that index is a
 * disabled separator with its own height, and the remaining rows go through the base adapter with
 * a shifted sport index. Each bind resets and then sets the favorite styling, row height, option
 * text, selection state, sport image and click listener, since recycled views keep whatever an
 * earlier row set. Static accessors let code outside the class read the callback, handler,
 * context, current holder and option texts.
 */
package com.dorbenor.internetcheckapp.spectators.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.model.Sport;
import com.dorbenor.internetcheckapp.spectators.view.adapter.viewholder.VenueListFilterViewHolder;

import java.util.List;

import unnamed.VenueListFilterClickListener;

public class VenueListFilterAdapter extends GenericSpectatorsAdapter<VenueListFilterViewHolder> {

    private Context context;
    /**
     * Compared, ignoring case, with each row's text; the matching row is marked selected and
     * becomes currentHolder. A null option selects no row.
     */
    private String currentOption;
    /**
     * 0 means no favorites, so there is no separator row and no favorite row.
     */
    private int numberOfFavorites;
    private OnFilteringOptionClickCallback filteringOptionCallback;
    /**
     * Holder of the row last bound with the selected option; it can also be set through
     * setCurrentHolder.
     */
    private VenueListFilterViewHolder currentHolder;

    private List<String> locations;
    private List<Sport> sports;
    private final Handler handler;
    /**
     * When false, the selected row keeps the default text colour and only its check icon shows the
     * choice.
     */
    private final boolean highlightSelection;

    // Static accessors to the adapter's state
    public static int getSeparatorPosition(VenueListFilterAdapter adapter) {
        // Computed from numberOfFavorites on each call, not stored.
        return adapter.computeSeparatorPosition();
    }

    /**
     * Stores the given holder as the current one and returns that same holder.
     */
    public static VenueListFilterViewHolder setCurrentHolder(VenueListFilterAdapter adapter, VenueListFilterViewHolder holder) {
        adapter.currentHolder = holder;
        return holder;
    }

    public static String getOptionTextAt(VenueListFilterAdapter adapter, int optionIndex) {
        return adapter.getOptionText(optionIndex);
    }

    public static OnFilteringOptionClickCallback getFilteringOptionCallback(VenueListFilterAdapter adapter) {
        return adapter.filteringOptionCallback;
    }

    public static VenueListFilterViewHolder getCurrentHolder(VenueListFilterAdapter adapter) {
        return adapter.currentHolder;
    }

    public static Handler getHandler(VenueListFilterAdapter adapter) {
        return adapter.handler;
    }

    public static Context getAdapterContext(VenueListFilterAdapter adapter) {
        return adapter.context;
    }

    public VenueListFilterAdapter(Context context, Handler handler, boolean highlightSelection) {
        this.context = context;
        this.handler = handler;
        this.highlightSelection = highlightSelection;
    }

    @Override
    public int getItemCount() {
        return getOptionCount();
    }

    private int getOptionCount() {
        // Locations take precedence when set; with neither list set, the sports lookup fails, so
        // setLocations or setSports must run before the list is shown.
        return locations != null ? locations.size() : sports.size();
    }

    @Override
    public VenueListFilterViewHolder onCreateViewHolder(ViewGroup destinationList, int i) {
        // Inflates the view for a new item on the list
        View mainView = LayoutInflater.from(destinationList.getContext()).inflate(R.layout.venue_filtering_item, destinationList, false);
        return new VenueListFilterViewHolder(mainView);
    }

    private void bindFavoriteRow(VenueListFilterViewHolder venueListFilterViewHolder, int optionIndex) {
        venueListFilterViewHolder.getFavoriteIcon().setVisibility(View.GONE);
        // Rows before the separator are favorites: with 3 favorites, rows 0 to 2 get the favorite
        // background and icon and skip the base binding. Without favorites the separator is -1, so
        // every row takes the base path.
        if (optionIndex < computeSeparatorPosition()) {
            venueListFilterViewHolder.getItemContainer().setBackgroundResource(R.drawable.background_favourite_list);
            venueListFilterViewHolder.getFavoriteIcon().setVisibility(View.VISIBLE);
        } else {
            // The base adapter is given the sport index, not the row: with 3 favorites, row 5
            // becomes 1 and the separator row 3 becomes 0.
            super.onBindViewHolder(venueListFilterViewHolder, toSportIndex(optionIndex));
        }
    }

    @Override
    public void onBindViewHolder(VenueListFilterViewHolder venueListFilterViewHolder, int optionIndex) {
        bindFavoriteRow(venueListFilterViewHolder, optionIndex);
        bindItemHeight(venueListFilterViewHolder, optionIndex);

        String item = getOptionText(optionIndex);
        venueListFilterViewHolder.getFilteringOption().setText(item);
        boolean optionSelected = item.equalsIgnoreCase(currentOption);
        if (optionSelected) {
            // A matching row replaces currentHolder; an earlier holder is not cleared here.
            currentHolder = venueListFilterViewHolder;
        }
        venueListFilterViewHolder.getCheckIcon().setSelected(optionSelected);
        venueListFilterViewHolder.getFilteringOption().setTextColor(ContextCompat.getColor(getContext(), highlightSelection && optionSelected ? R.color.color_56a940 : R.color.color_555555));
        // Hidden on every bind; bindSportImage shows it again only between consecutive favorite
        // sports.
        venueListFilterViewHolder.getLineDivisorFavorites().setVisibility(View.GONE);

        bindSportImage(venueListFilterViewHolder, optionIndex);
        bindClickListener(venueListFilterViewHolder, optionIndex);

    }

    private void bindSportImage(VenueListFilterViewHolder venueListFilterViewHolder, int optionIndex) {
        // Location lists, the separator row and the row at getSportsStartIndex hide the image
        // container. With 3 favorites that is rows 3 and 4; without favorites it is row 0.
        if (sports != null && (optionIndex != getSportsStartIndex()) && (optionIndex != computeSeparatorPosition())) {

            // Indexed by row rather than by toSportIndex, so the sports list holds one entry for
            // every row.
            Sport sport = sports.get(optionIndex);
            String sportCode = sport.getCode();

            int iconId = SportsUtil.getSportsImgResource(sportCode, "color");
            Drawable dis = SportsUtil.getDisciplineImgSelectorDrawable(iconId, sportCode);
            // Both icon views are hidden first, so a recycled row never shows the icon of the
            // sport it held before.
            venueListFilterViewHolder.getSportIcon().setVisibility(View.GONE);
            venueListFilterViewHolder.getSportIconDefault().setVisibility(View.GONE);

            if (iconId == 0) {//No icon for this sport -> set default icon
                bindDefaultSportIcon(venueListFilterViewHolder);
            } else {
                bindSportIcon(venueListFilterViewHolder, dis);
            }
            venueListFilterViewHolder.getContainerImageSport().setVisibility(View.VISIBLE);

            if (sport.isFavorite()) {
                // A divider is drawn under a favorite sport only when the next entry is also a
                // favorite, so it separates runs of consecutive favorites.
                if ((optionIndex < sports.size()) && (optionIndex + 1 < sports.size())) {
                    if (sports.get(optionIndex + 1).isFavorite()) {
                        venueListFilterViewHolder.getLineDivisorFavorites().setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            venueListFilterViewHolder.getContainerImageSport().setVisibility(View.GONE);
        }
    }

    private void bindDefaultSportIcon(VenueListFilterViewHolder venueListFilterViewHolder) {
        // Uses the generic picture when isOlympicGame holds, otherwise one chosen by the app
        // language.
        int resDrawableDefaultSport = isOlympicGame ? R.drawable.rio_photo_small_default : getDefaultSportImageResource();
        venueListFilterViewHolder.getSportIconDefault().setImageResource(resDrawableDefaultSport);
        venueListFilterViewHolder.getSportIconDefault().setVisibility(View.VISIBLE);
        venueListFilterViewHolder.getContainerImageSport().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_e9e9e9));
    }

    private int getDefaultSportImageResource() {
        // The English picture is the default; a null or empty language code keeps it, and only the
        // Portuguese, French and Spanish codes replace it.
        int resDrawableDefaultSport = R.drawable.rio_photo_small_default_p_eng;
        String codeLenguage = null;
        if (RioBaseApplication.appLangCode != null) {
            codeLenguage = RioBaseApplication.appLangCode.getCode();
        }
        if (!TextUtils.isEmpty(codeLenguage)) {
            if (LangCode.POR.getCode().equals(codeLenguage)) {
                resDrawableDefaultSport = R.drawable.rio_photo_small_default_p_por;
            } else if (LangCode.FRA.getCode().equals(codeLenguage)) {
                resDrawableDefaultSport = R.drawable.rio_photo_small_default_p_fra;
            } else if (LangCode.ESP.getCode().equals(codeLenguage)) {
                resDrawableDefaultSport = R.drawable.rio_photo_small_default_p_spa;
            }
        }
        return resDrawableDefaultSport;
    }

    private void bindSportIcon(VenueListFilterViewHolder venueListFilterViewHolder, Drawable dis) {
        venueListFilterViewHolder.getSportIcon().setScaleType(ImageView.ScaleType.FIT_XY);
        venueListFilterViewHolder.getSportIcon().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparency));
        venueListFilterViewHolder.getSportIcon().setImageDrawable(dis);
        venueListFilterViewHolder.getSportIcon().setVisibility(View.VISIBLE);
        venueListFilterViewHolder.getContainerImageSport().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparency));
    }

    private String getOptionText(int optionIndex) {
        return locations != null ? locations.get(optionIndex) : sports.get(optionIndex).getName();
    }

    private void bindClickListener(VenueListFilterViewHolder venueListFilterViewHolder, int optionIndex) {
        View container = venueListFilterViewHolder.getItemContainer();
        VenueListFilterClickListener clickListener = new VenueListFilterClickListener(this, container, optionIndex, venueListFilterViewHolder);
        // The separator row is disabled, and every other row is enabled again on each bind, since
        // a recycled view may have been the separator.
        container.setEnabled(optionIndex != computeSeparatorPosition());
        container.setOnClickListener(clickListener);
    }

    /**
     * Sets the locations in the adapter
     *
     * @param locations locations to be shown
     */
    public void setLocations(List<String> locations) {
        // Clearing sports makes getOptionCount and getOptionText use locations; the adapter is not
        // notified here.
        this.locations = locations;
        this.sports = null;
    }

    /**
     * Sets the callback
     *
     * @param filteringOptionCallback the rule to be run upon clicking
     */
    public void setOnFilteringOptionClickCallback(OnFilteringOptionClickCallback filteringOptionCallback) {
        this.filteringOptionCallback = filteringOptionCallback;
    }

    public void setNumberOfFavorites(int numberOfFavorites) {
        // Set this before rows are bound, since the separator, the favorite rows and the sport
        // indexes all derive from it.
        this.numberOfFavorites = numberOfFavorites;
    }

    /**
     * Sets the current option selected
     *
     * @param option selected option
     */
    public void setCurrentOption(String option) {
        currentOption = option;
    }

    /**
     * Sets the sports into the adapter
     *
     * @param sports the sports
     */
    public void setSports(List<Sport> sports) {
        this.sports = sports;
        this.locations = null;
    }

    private void bindItemHeight(VenueListFilterViewHolder holder, int optionIndex) {
        if (optionIndex == computeSeparatorPosition()) {
            // Heights are written straight into the existing layout params; the separator row gets
            // its own height resource.
            holder.getItemContainer().getLayoutParams().height = getContext().getResources().getDimensionPixelSize(R.dimen.venues_filter_item_height_separator_option);
        } else {
            holder.getItemContainer().getLayoutParams().height = getContext().getResources().getDimensionPixelSize(R.dimen.venues_filter_item_height);
        }
    }

    private int getSportsStartIndex() {
        // The first row after the separator, or 0 without favorites: with 3 favorites this is 4.
        return numberOfFavorites > 0 ? numberOfFavorites + 1 : 0;
    }

    private int toSportIndex(int optionIndex) {
        int sportIndex = optionIndex;
        if (numberOfFavorites != 0) { // without favorites it's already the original sport index
            // Every row up to and including the separator maps to 0, and later rows drop the
            // favorites and the separator: with 2 favorites, row 3 maps to 0 and row 5 to 2.
            sportIndex = (optionIndex < numberOfFavorites + 1) ? 0 : (optionIndex - numberOfFavorites - 1);
        }
        return sportIndex;
    }

    private int computeSeparatorPosition() {
        // -1 matches no row, so without favorites no row is treated as the separator.
        return numberOfFavorites == 0 ? -1 : numberOfFavorites;
    }

    /**
     * Interface for handling the click on a filtering option
     */
    public interface OnFilteringOptionClickCallback {

        /**
         * Rule to be run upon option click
         *
         * @param optionTextClicked the option text clicked
         */
        public void onFilteringOptionClick(String optionTextClicked);
    }

}

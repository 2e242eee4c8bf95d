package com.dorbenor.internetcheckapp.result.ui.phone.athletes;

/**
 * Row types the country category list can tell apart.
 */
public enum CountriesCategoryFragment$CountriesCategoryItemType {
    Favourite, Default, FavouriteDefault,
}

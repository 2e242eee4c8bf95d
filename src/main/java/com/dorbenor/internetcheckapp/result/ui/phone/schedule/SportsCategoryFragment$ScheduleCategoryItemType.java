package com.dorbenor.internetcheckapp.result.ui.phone.schedule;

/**
 * Rows store ordinal(), so reordering constants changes existing view types.
 */
public enum SportsCategoryFragment$ScheduleCategoryItemType {
    Favourite, FavouriteDefault, Default,
}

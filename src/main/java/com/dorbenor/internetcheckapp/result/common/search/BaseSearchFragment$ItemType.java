package com.dorbenor.internetcheckapp.result.common.search;

/**
 * Ordinals follow declaration order, so reordering changes any stored ordinal.
 */
public enum BaseSearchFragment$ItemType {
    History, Search, Sports_Countries_tab
}

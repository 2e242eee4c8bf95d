package com.dorbenor.internetcheckapp.result.common.search;

/**
 * News picks the tablet news layout and the news edit-text style.
 */
public enum BaseSearchFragment$Style {
    Default, News
}

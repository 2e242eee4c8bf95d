package com.dorbenor.internetcheckapp.torchrelay.ui.search;

/**
 * The two search bar looks: News for the news search, Default for the rest.
 */
public enum CustomSearchEditText$Style {
    Default, News;
}

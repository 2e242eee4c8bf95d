package com.dorbenor.internetcheckapp.torchrelay.ui.search;

/**
 * Stored by setSearchStyle. Default applies until a subclass sets another.
 */
public enum BaseSearchFragment$Style {
    Default,
    News,
}

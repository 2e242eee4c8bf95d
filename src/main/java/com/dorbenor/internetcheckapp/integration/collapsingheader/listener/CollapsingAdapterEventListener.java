/*
 * Callback the adapter uses to get a footer spacer height for an item position.
 */
package com.dorbenor.internetcheckapp.integration.collapsingheader.listener;

public interface CollapsingAdapterEventListener {
    public int onItemHeightChanged(int position);
}

/*
 * Callback for a tab click, with the tab position and a menu-closed flag.
 */
package com.dorbenor.internetcheckapp.integration.slidingtab;

public interface SlidingTabListener {
    public void onTabClick(final int position, final boolean isMenuClosed);
}

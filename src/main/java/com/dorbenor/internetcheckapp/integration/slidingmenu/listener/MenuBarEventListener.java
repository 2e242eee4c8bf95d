/*
 * Callback interface that receives a single boolean state for a menu bar event.
 */
package com.dorbenor.internetcheckapp.integration.slidingmenu.listener;

public interface MenuBarEventListener {
    void onMenuBarEvent(boolean state);
}

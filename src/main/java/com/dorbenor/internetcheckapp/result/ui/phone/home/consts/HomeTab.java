/*
 * Picks the home tab labels for the language code held in RioBaseApplication.appLangCode, which is
 * read on every call. FRA, ESP and POR each have their own array, and any other code falls back to
 * the default array.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.home.consts;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;

public class HomeTab {
    private static String[] defaultTabs = new String[]{"Medals", "Now", "News"};
    private static String[] frenchTabs = new String[]{"Medals", "Now", "News"};
    private static String[] spanishTabs = new String[]{"Medals", "Now", "News"};
    private static String[] portugueseTabs = new String[]{"Medals", "Now", "News"};

    /**
     * Returns the shared static array itself, so a caller writing into it changes the labels for
     * every later call. The four arrays hold identical labels, so the branch chosen makes no
     * visible difference.
     */
    public static String[] getHomeTabs() {
        String[] result;
        switch (RioBaseApplication.appLangCode) {
            case FRA:
                result = frenchTabs;
                break;
            case ESP:
                result = spanishTabs;
                break;
            case POR:
                result = portugueseTabs;
                break;
            default:
                result = defaultTabs;
                break;
        }
        return result;
    }

}

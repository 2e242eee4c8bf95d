package com.dorbenor.internetcheckapp.spectators.util;

import java.util.Locale;

/**
 * The locale used to format and compare the spectators texts.
 */
public final class LocaleUtil {

    private static final LocaleUtil INSTANCE = new LocaleUtil();

    private LocaleUtil() {
    }

    public static LocaleUtil getInstance() {
        return INSTANCE;
    }

    public Locale getLocale() {
        return Locale.getDefault();
    }
}

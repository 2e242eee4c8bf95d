package com.dorbenor.internetcheckapp.spectators.view.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation at compile time, but the constants stay usable as asset
 * paths for getInstance.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SpectatorsFonts$Type {

        /**
         * Identifies the Roboto-Regular.ttf location at the Spectators assets folder.
         */
         String ROBOTO_REGULAR = "fonts/Roboto-Regular.ttf";

        /**
         * Identifies the Roboto-Bold.ttf location at the Spectators assets folder.
         */
         String ROBOTO_BOLD = "fonts/Roboto-Bold.ttf";

        /**
         * Identifies the Roboto-Light.ttf location at the Spectators assets folder.
         */
         String ROBOTO_LIGHT = "fonts/Roboto-Light.ttf";
}

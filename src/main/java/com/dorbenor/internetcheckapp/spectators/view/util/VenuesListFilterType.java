/*
 * Source-only annotation whose int constants name the venue-list filter kinds.
 */
package com.dorbenor.internetcheckapp.spectators.view.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VenuesListFilterType {

    int SPORT = 0;

    int CLUSTER = 1;
}

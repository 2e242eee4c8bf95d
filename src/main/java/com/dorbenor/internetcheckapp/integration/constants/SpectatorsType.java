/*
 * Six spectator-category int constants, 0 to 5, held in an annotation with source retention that
 * the compiler discards.
 */
package com.dorbenor.internetcheckapp.integration.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SpectatorsType {

	int FREE_ENTRANCE = 0;
	int NOC_HOUSES = 1;
	int LIVE_SITES = 2;
	int CULTURE_FESTIVAL = 3;
	int SPONSOR_ACTIVATION = 4;
	int SPORT_PRESENTATION = 5;

}

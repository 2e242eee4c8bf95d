/*
 * Plain data holder with public fields for home and away goal times and athlete codes, a title and
 * one flag; it has no methods.
 */
package com.dorbenor.internetcheckapp.result.ui.common.sports.results.model;

public class GameGoalData {

    public String title;
    public String homeGoalTime;
    public String homeAthleteCode;
    public String awayGoalTime;
    public String awayAthleteCode;
    public boolean isLastPosition;
}
